/*
 * CheckBox whose lwk_* background, border and text-color attributes, including the checked state,
 * are applied by an RTextViewHelper built in the constructor. The helper is not stored, so its
 * setters are not reachable through this class.
 */
package com.lwkandroid.lib.common.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.lwkandroid.lib.common.widgets.view.helper.RTextViewHelper;

/**
 * 支持lwk_*状态属性（含选中状态）的CheckBox
 */
public class RCheckBox extends AppCompatCheckBox
{
    public RCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new RTextViewHelper(this, context, attrs);
    }
}
