/*
 * Uses one fixed layout for every data row, so subclasses implement only onBindView; the view type
 * passed in is ignored.
 */
package com.lwkandroid.rcvadapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * 单一布局的列表适配器
 */
public abstract class RcvSingleAdapter<T> extends RcvMultiAdapter<T>
{
    private final int mLayoutId;

    public RcvSingleAdapter(Context context, @LayoutRes int layoutId, List<T> datas)
    {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType)
    {
        return mLayoutId;
    }
}
