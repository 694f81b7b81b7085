/*
 * Static shortcuts that resolve colors, dimensions, drawables and strings through the AppContext
 * context, so callers need no Context of their own.
 */
package com.lwkandroid.lib.core.utils.common;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.lwkandroid.lib.core.context.AppContext;

/**
 * 资源工具
 */
public final class ResourceUtils
{
    private ResourceUtils()
    {
    }

    public static int getColor(@ColorRes int colorResId)
    {
        // ContextCompat picks the framework call that suits the running API level.
        return ContextCompat.getColor(AppContext.getContext(), colorResId);
    }

    /**
     * Dimension in whole pixels.
     */
    public static int getDimensionPixelSize(@DimenRes int dimenResId)
    {
        // Rounds the scaled value to whole pixels. A nonzero dimension yields at least one pixel,
        // never 0.
        return AppContext.getContext().getResources().getDimensionPixelSize(dimenResId);
    }

    /**
     * Null for an id that names no resource, such as -1 for an unknown role.
     */
    public static Drawable getDrawable(@DrawableRes int drawableResId)
    {
        // Zero, the usual value for an absent resource, is filtered as well, so neither value ever
        // reaches ContextCompat.
        if (drawableResId == 0 || drawableResId == -1)
        {
            return null;
        }
        return ContextCompat.getDrawable(AppContext.getContext(), drawableResId);
    }

    public static String getString(@StringRes int stringResId)
    {
        return AppContext.getContext().getString(stringResId);
    }

    public static String getString(@StringRes int stringResId, Object... formatArgs)
    {
        // formatArgs fill the string's placeholders as in String.format.
        return AppContext.getContext().getString(stringResId, formatArgs);
    }

}
