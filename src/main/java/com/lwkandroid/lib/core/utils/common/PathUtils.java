/*
 * Resolves absolute paths to the app's cache and download directories from the AppContext context.
 * When the external directory cannot be obtained, it falls back to internal storage.
 */
package com.lwkandroid.lib.core.utils.common;

import android.content.Context;
import android.os.Environment;

import com.lwkandroid.lib.core.context.AppContext;

import java.io.File;

/**
 * 应用路径
 */
public final class PathUtils
{
    private PathUtils()
    {
    }

    public static String getInternalCachePath()
    {
        return AppContext.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * The app's external cache dir, or the internal one when external storage is unavailable.
     */
    public static String getExternalCachePath()
    {
        File dir = AppContext.getContext().getExternalCacheDir();
        // getExternalCacheDir gives null when external storage is unavailable, and this falls back
        // to the internal cache path.
        return dir != null ? dir.getAbsolutePath() : getInternalCachePath();
    }

    /**
     * The app's external download dir, or files/Download when external storage is unavailable.
     */
    public static String getDownloadPath()
    {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null)
        {
            // The fallback sits under the private files directory, giving <files>/Download.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // Creates the directory when it is missing. The result is ignored, so the path is returned
        // even if creation failed.
        FileUtils.isDirValid(dir.getAbsolutePath());
        return dir.getAbsolutePath();
    }
}
