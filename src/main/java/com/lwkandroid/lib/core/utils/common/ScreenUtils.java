/*
 * Reads the current screen width and height in pixels from the display metrics of the AppContext
 * resources.
 */
package com.lwkandroid.lib.core.utils.common;

import com.lwkandroid.lib.core.context.AppContext;

/**
 * 屏幕尺寸
 */
public final class ScreenUtils
{
    private ScreenUtils()
    {
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight()
    {
        // The values follow the current orientation, so width and height swap after a rotation.
        return AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth()
    {
        return AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
