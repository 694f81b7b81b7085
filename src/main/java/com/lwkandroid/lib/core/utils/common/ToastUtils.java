/*
 * Shows short or long toasts from text or a string resource with the AppContext context. The toast
 * is always created and shown on the main thread, whichever thread calls.
 */
package com.lwkandroid.lib.core.utils.common;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.lwkandroid.lib.core.context.AppContext;

/**
 * Toast; safe to call from any thread.
 */
public final class ToastUtils
{
    private ToastUtils()
    {
    }

    public static void showShort(CharSequence text)
    {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text)
    {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShort(@StringRes int stringResId)
    {
        // The resource is resolved on the calling thread; only creating and showing the toast
        // moves to the main thread.
        showShort(AppContext.getContext().getString(stringResId));
    }

    private static void show(CharSequence text, int duration)
    {
        // Creating a Toast on a thread without a Looper throws, so calls from other threads are
        // posted to the main looper instead.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            Toast.makeText(AppContext.getContext(), text, duration).show();
        } else
        {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppContext.getContext(), text, duration).show());
        }
    }
}
