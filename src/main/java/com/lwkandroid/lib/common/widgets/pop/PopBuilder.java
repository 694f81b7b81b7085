/*
 * Collects popup settings through chained setters. build then creates a WingsPopupWindow in
 * whichever activity ActivityLifecycleHelper reports as top at that moment. Defaults are
 * wrap-content size, no custom animation, focusable and outside-touchable.
 */
package com.lwkandroid.lib.common.widgets.pop;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

import com.lwkandroid.lib.core.app.ActivityLifecycleHelper;

/**
 * WingsPopupWindow的构建器，浮层建在当前最上层的Activity中
 */
public class PopBuilder
{
    private final IPopUiController mController;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The value 0 leaves the PopupWindow's own animation in place, because WingsPopupWindow
     * applies only non-zero styles.
     */
    private int mAnimStyle;
    private boolean mFocusable = true;
    private boolean mOutsideTouchable = true;

    private PopBuilder(IPopUiController controller)
    {
        mController = controller;
    }

    public static PopBuilder create(IPopUiController controller)
    {
        return new PopBuilder(controller);
    }

    /**
     * 浮层宽高（像素或MATCH_PARENT/WRAP_CONTENT）
     */
    public PopBuilder size(int width, int height)
    {
        mWidth = width;
        mHeight = height;
        return this;
    }

    /**
     * 进出场动画样式
     */
    public PopBuilder setAnimationStyle(@StyleRes int animStyle)
    {
        mAnimStyle = animStyle;
        return this;
    }

    /**
     * 是否获取焦点（返回键可关闭）
     */
    public PopBuilder setFocusable(boolean focusable)
    {
        mFocusable = focusable;
        return this;
    }

    /**
     * 点击浮层外部是否关闭
     */
    public PopBuilder setOutsideTouchable(boolean outsideTouchable)
    {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    public WingsPopupWindow build()
    {
        // Read at build time rather than in create, so a builder kept across activity changes
        // targets the newest activity. The value is null when no activity is alive.
        Activity activity = ActivityLifecycleHelper.getInstance().getTopActivity();
        return new WingsPopupWindow(activity, mController, mWidth, mHeight, mAnimStyle, mFocusable, mOutsideTouchable);
    }
}
