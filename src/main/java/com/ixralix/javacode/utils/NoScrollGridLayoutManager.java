/*
 * A grid layout manager for a RecyclerView that keeps the span layout but answers no to vertical
 * scrolling, so the list itself does not scroll up or down.
 */
package com.ixralix.javacode.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager with the same span and attribute constructors; only canScrollVertically is overridden.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * RecyclerView uses this constructor when the layout manager is named in XML attributes.
     */
    public NoScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        //禁止滑动
        return false;
    }
}
