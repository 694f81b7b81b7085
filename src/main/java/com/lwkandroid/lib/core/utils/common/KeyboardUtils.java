/*
 * Shows or hides the soft keyboard for a view through the input method system service. Both
 * methods do nothing when that service is unavailable.
 */
package com.lwkandroid.lib.core.utils.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public final class KeyboardUtils
{
    private KeyboardUtils()
    {
    }

    public static void showSoftInput(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view)
    {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            // Hiding is keyed to the view's window token, so the view should be attached to a
            // window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
