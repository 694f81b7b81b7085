/*
 * A RecyclerView that adds no behaviour: it only passes its two constructors to RecyclerView, so
 * layouts can name this class and get a plain list.
 */
package com.ixralix.javacode.widgets.menu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 消息列表使用的RecyclerView，列表项不带侧滑菜单
 */
public class SwipeMenuRecyclerView extends RecyclerView
{
    public SwipeMenuRecyclerView(Context context)
    {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }
}
