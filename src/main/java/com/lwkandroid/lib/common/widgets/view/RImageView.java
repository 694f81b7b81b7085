/*
 * ImageView that applies the lwk_* background and border through RBaseHelper. When a corner radius
 * is given, it clips drawing to the background's outline so the image gets the rounded corners
 * too.
 */
package com.lwkandroid.lib.common.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lwkandroid.lib.common.widgets.view.helper.RBaseHelper;

/**
 * 支持lwk_*背景、边框、圆角属性的ImageView；有圆角时图片按圆角裁剪
 */
public class RImageView extends AppCompatImageView
{
    public RImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        RBaseHelper<RImageView> helper = new RBaseHelper<>(this, context, attrs);
        setClipToOutline(helper.getCornerRadius() > 0);
    }
}
