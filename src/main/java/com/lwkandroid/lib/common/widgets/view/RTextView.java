/*
 * TextView that applies lwk_* state attributes through an RTextViewHelper and keeps the helper.
 * getHelper exposes it so that colors and the left icon can also be changed in code after
 * inflation.
 */
package com.lwkandroid.lib.common.widgets.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lwkandroid.lib.common.widgets.view.helper.RTextViewHelper;

/**
 * 可在XML（lwk_*属性）或代码中按状态设置背景、边框、圆角和文字颜色的TextView
 */
public class RTextView extends AppCompatTextView
{
    private final RTextViewHelper mHelper;

    public RTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mHelper = new RTextViewHelper(this, context, attrs);
    }

    public RTextViewHelper getHelper()
    {
        return mHelper;
    }
}
