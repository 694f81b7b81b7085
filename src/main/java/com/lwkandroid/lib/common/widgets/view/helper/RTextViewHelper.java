/*
 * Extends the background helper with per-state text colors. They are read in onReadAttributes and
 * turned into a ColorStateList with the same state order. It also offers a setter for the left
 * compound drawable.
 */
package com.lwkandroid.lib.common.widgets.view.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixralix.javacode.R;

/**
 * 文字类R控件的辅助：背景之外还按状态设置文字颜色，并可在文字左侧放置图标
 */
public class RTextViewHelper extends RBaseHelper<TextView>
{
    /**
     * Assigned in onReadAttributes, which runs inside the superclass constructor. It has no
     * initializer, because an initializer would run afterwards and replace the colors just read.
     */
    private Integer[] mTextColors;

    public RTextViewHelper(TextView view, Context context, AttributeSet attrs)
    {
        super(view, context, attrs);
        // Text colors are applied only when XML gave at least one, so otherwise the view keeps its
        // own text color.
        if (hasAny(mTextColors))
        {
            applyTextColor();
        }
    }

    @Override
    protected void onReadAttributes(TypedArray ta)
    {
        mTextColors = new Integer[4];
        readColors(ta, mTextColors, R.styleable.lwk_RView_lwk_text_color_normal,
                R.styleable.lwk_RView_lwk_text_color_pressed, R.styleable.lwk_RView_lwk_text_color_checked,
                R.styleable.lwk_RView_lwk_text_color_unable);
    }

    public void setTextColorNormal(int color)
    {
        mTextColors[NORMAL] = color;
        applyTextColor();
    }

    /**
     * 设置文字左侧的图标，null则移除
     */
    public void setLeftIcon(Drawable drawable)
    {
        Drawable[] current = mView.getCompoundDrawables();
        // The top, right and bottom drawables are kept, and the new drawable is sized to its
        // intrinsic bounds.
        mView.setCompoundDrawablesWithIntrinsicBounds(drawable, current[1], current[2], current[3]);
    }

    private void applyTextColor()
    {
        // Any state without a color, normal included, falls back to the view's current default
        // text color.
        int fallback = mView.getTextColors().getDefaultColor();
        int[] colors = new int[STATES.length];
        for (int i = 0; i < STATES.length; i++)
        {
            colors[i] = colorOf(mTextColors, STATE_ORDER[i], fallback);
        }
        mView.setTextColor(new ColorStateList(STATES, colors));
    }
}
