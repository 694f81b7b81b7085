/*
 * Sets the status bar colour of an activity's window.
 */
package com.lwkandroid.lib.core.utils.common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * 状态栏
 */
public final class BarUtils
{
    private BarUtils()
    {
    }

    /**
     * Sets the status bar colour.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color)
    {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and the window must draw system bar
        // backgrounds for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
