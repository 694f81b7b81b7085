/*
 * Thin wrappers over android.util.Log under one fixed tag. String.valueOf turns a null message
 * into the text null.
 */
package com.lwkandroid.lib.core.log;

import android.util.Log;

/**
 * 日志
 */
public final class KLog
{
    private static final String TAG = "KLog";

    private KLog()
    {
    }

    public static void i(String msg)
    {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg)
    {
        Log.e(TAG, String.valueOf(msg));
    }
}
