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
    public static int a()
    {
        return AppContext.a().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width in pixels.
     */
    public static int b()
    {
        return AppContext.a().getResources().getDisplayMetrics().widthPixels;
    }
}
