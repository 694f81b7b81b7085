/*
 * Controller that only supplies a fixed layout id and does nothing when the view is created or
 * dismissed. It suits popups whose content needs no setup in code, or whose children are wired
 * afterwards through setOnChildClickListener.
 */
package com.lwkandroid.lib.common.widgets.pop;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * 只显示给定布局的浮层控制，各回调均不做处理
 */
public class PopUiControllerSimpleImpl implements IPopUiController
{
    private final int mLayoutId;

    public PopUiControllerSimpleImpl(@LayoutRes int layoutId)
    {
        mLayoutId = layoutId;
    }

    @Override
    public int getLayoutId()
    {
        return mLayoutId;
    }

    @Override
    public void onCreateView(ViewGroup contentView, WingsPopupWindow popupWindow)
    {
    }

    @Override
    public void onDismiss()
    {
    }
}
