/*
 * EditText whose lwk_* background, border and text-color attributes are applied by an
 * RTextViewHelper built in the constructor. The helper is not stored, so its setters are not
 * reachable through this class.
 */
package com.lwkandroid.lib.common.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lwkandroid.lib.common.widgets.view.helper.RTextViewHelper;

/**
 * 支持lwk_*状态属性的EditText
 */
public class REditText extends AppCompatEditText
{
    public REditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        new RTextViewHelper(this, context, attrs);
    }
}
