/*
 * Switches a FrameLayout between its XML children as content and an empty-state view. The empty
 * view is inflated on the first switch and kept as a child afterwards, so later switches only
 * toggle visibility.
 */
package com.lwkandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixralix.javacode.R;

/**
 * 在内容和空数据两种状态间切换的FrameLayout：XML里的子View是内容，空布局由lwk_empty_layout给出
 */
public class StateFrameLayout extends FrameLayout
{
    private final int mEmptyLayoutId;
    private View mEmptyView;

    public StateFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lwk_StateFrameLayout);
        // 0 means the attribute was not set; that is reported only when the empty state is first
        // requested.
        mEmptyLayoutId = ta.getResourceId(R.styleable.lwk_StateFrameLayout_lwk_empty_layout, 0);
        ta.recycle();
    }

    public void switchToEmptyState()
    {
        if (mEmptyView == null)
        {
            if (mEmptyLayoutId == 0)
            {
                throw new IllegalStateException("StateFrameLayout has no lwk_empty_layout");
            }
            // Inflated with this view as parent so the root gets FrameLayout params, but attached
            // separately below.
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyLayoutId, this, false);
            // Added last, so it draws above the content children.
            addView(mEmptyView);
        }
        showOnly(mEmptyView);
    }

    public void switchToContentState()
    {
        showOnly(null);
    }

    /**
     * 显示给定的状态View并隐藏其余子View；null表示显示内容
     */
    private void showOnly(View stateView)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Every child except the empty view counts as content, including children added later.
            boolean isContent = child != mEmptyView;
            child.setVisibility((stateView == null ? isContent : child == stateView) ? VISIBLE : GONE);
        }
    }
}
