/*
 * Reports the free space the app can write to. It prefers the app's external files directory and
 * falls back to internal files storage.
 */
package com.lwkandroid.lib.core.utils.common;

import android.os.Environment;

import com.lwkandroid.lib.core.context.AppContext;

import java.io.File;

/**
 * 存储空间
 */
public final class SDCardUtils
{
    private SDCardUtils()
    {
    }

    /**
     * Free bytes on external storage, or on internal storage when external is unmounted or
     * reports none.
     */
    public static long getAvailableBytes()
    {
        long size = 0;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            File dir = AppContext.getContext().getExternalFilesDir(null);
            if (dir != null)
            {
                // getUsableSpace counts only the bytes this app may use, and it returns 0 when the
                // path names no partition, which triggers the fallback below.
                size = dir.getUsableSpace();
            }
        }
        return size > 0 ? size : AppContext.getContext().getFilesDir().getUsableSpace();
    }
}
