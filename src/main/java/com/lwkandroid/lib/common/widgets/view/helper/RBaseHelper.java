/*
 * Turns per-state background and border colors, a border width and a corner radius from XML into a
 * StateListDrawable of rounded rectangles, set as the view's background. The constructor reads the
 * attributes and gives subclasses onReadAttributes to read more from the same TypedArray before it
 * is recycled. It applies the background only if any of these attributes was present. Later setter
 * calls rebuild the whole drawable from the stored state.
 */
package com.lwkandroid.lib.common.widgets.view.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixralix.javacode.R;

/**
 * R系列控件的背景辅助：按状态（普通、按下、选中、不可用）设置背景色、边框色，以及边框宽度和圆角
 */
public class RBaseHelper<V extends View>
{
    protected static final int NORMAL = 0;
    protected static final int PRESSED = 1;
    protected static final int CHECKED = 2;
    protected static final int UNABLE = 3;
    /**
     * StateListDrawable uses the first entry that matches the view's state. That is why disabled
     * comes first, pressed wins over checked, and the empty set comes last to catch every other
     * state.
     */
    protected static final int[][] STATES = {
            {-android.R.attr.state_enabled},
            {android.R.attr.state_pressed},
            {android.R.attr.state_checked},
            {}};
    //与STATES顺序一致的状态下标
    protected static final int[] STATE_ORDER = {UNABLE, PRESSED, CHECKED, NORMAL};

    protected final V mView;
    /**
     * Indexed by NORMAL, PRESSED, CHECKED and UNABLE; null means the state was not given and takes
     * the normal color.
     */
    private final Integer[] mBackgroundColors = new Integer[4];
    private final Integer[] mBorderColors = new Integer[4];
    private int mBorderWidth;
    private float mCornerRadius;
    /**
     * Becomes true once any attribute was given or a setter has run; it guards the first
     * applyBackground so views without lwk_* attributes keep their own background.
     */
    private boolean mBackgroundUsed;

    public RBaseHelper(V view, Context context, AttributeSet attrs)
    {
        mView = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.lwk_RView);
        readColors(ta, mBackgroundColors, R.styleable.lwk_RView_lwk_background_normal,
                R.styleable.lwk_RView_lwk_background_pressed, R.styleable.lwk_RView_lwk_background_checked,
                R.styleable.lwk_RView_lwk_background_unable);
        readColors(ta, mBorderColors, R.styleable.lwk_RView_lwk_border_color_normal,
                R.styleable.lwk_RView_lwk_border_color_pressed, R.styleable.lwk_RView_lwk_border_color_checked,
                R.styleable.lwk_RView_lwk_border_color_unable);
        mBorderWidth = ta.getDimensionPixelSize(R.styleable.lwk_RView_lwk_border_width, 0);
        mCornerRadius = ta.getDimension(R.styleable.lwk_RView_lwk_corner_radius, 0);
        // Presence decides, not value: a border width or radius of 0 written in XML still counts
        // and replaces the view's background.
        mBackgroundUsed = hasAny(mBackgroundColors) || hasAny(mBorderColors)
                || ta.hasValue(R.styleable.lwk_RView_lwk_border_width)
                || ta.hasValue(R.styleable.lwk_RView_lwk_corner_radius);
        // Subclasses must read their attributes in this hook because the TypedArray is recycled
        // right after. The hook runs inside the superclass constructor, before subclass field
        // initializers.
        onReadAttributes(ta);
        ta.recycle();
        if (mBackgroundUsed)
        {
            applyBackground();
        }
    }

    protected void onReadAttributes(TypedArray ta)
    {
    }

    /**
     * Copies only the attributes that are actually set into the matching slot (normal, pressed,
     * checked, unable). The other slots stay null so colorOf can tell a missing value from a real
     * color.
     */
    protected static void readColors(TypedArray ta, Integer[] target, int normal, int pressed, int checked, int unable)
    {
        int[] indexes = {normal, pressed, checked, unable};
        for (int i = 0; i < indexes.length; i++)
        {
            if (ta.hasValue(indexes[i]))
            {
                target[i] = ta.getColor(indexes[i], 0);
            }
        }
    }

    protected static boolean hasAny(Integer[] colors)
    {
        for (Integer c : colors)
        {
            if (c != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 某状态的颜色，未设置时取普通状态的颜色
     */
    protected static int colorOf(Integer[] colors, int state, int fallback)
    {
        // Example: with only a red normal color set, pressed, checked and unable all draw red.
        // With nothing set, the fallback is used, which is transparent for backgrounds and
        // borders.
        if (colors[state] != null)
        {
            return colors[state];
        }
        return colors[NORMAL] != null ? colors[NORMAL] : fallback;
    }

    public void setBackgroundColorNormal(int color)
    {
        mBackgroundColors[NORMAL] = color;
        applyBackground();
    }

    public void setBorderColorNormal(int color)
    {
        mBorderColors[NORMAL] = color;
        applyBackground();
    }

    /**
     * Builds one GradientDrawable per STATES entry and takes its colors from the matching
     * STATE_ORDER slot. A border is drawn only when the width is positive. The view's background
     * is always replaced.
     */
    protected void applyBackground()
    {
        mBackgroundUsed = true;
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < STATES.length; i++)
        {
            int state = STATE_ORDER[i];
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(mCornerRadius);
            shape.setColor(colorOf(mBackgroundColors, state, Color.TRANSPARENT));
            if (mBorderWidth > 0)
            {
                shape.setStroke(mBorderWidth, colorOf(mBorderColors, state, Color.TRANSPARENT));
            }
            drawable.addState(STATES[i], shape);
        }
        mView.setBackground(drawable);
    }

    /**
     * Radius in pixels as read from XML; RImageView uses it to decide whether to clip.
     */
    public float getCornerRadius()
    {
        return mCornerRadius;
    }
}
