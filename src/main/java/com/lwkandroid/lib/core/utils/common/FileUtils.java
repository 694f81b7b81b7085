/*
 * Reports whether a path can be used as a directory, creating the directory and its missing
 * parents on first use.
 */
package com.lwkandroid.lib.core.utils.common;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils
{
    private FileUtils()
    {
    }

    /**
     * True when the path is a directory, creating it if missing.
     */
    public static boolean isDirValid(String dirPath)
    {
        if (dirPath == null || dirPath.trim().isEmpty())
        {
            return false;
        }
        File dir = new File(dirPath);
        // mkdirs runs only when the path is not already a directory, and it returns false if a
        // plain file occupies the path.
        return dir.isDirectory() || dir.mkdirs();
    }
}
