/*
 * Builds the output path for a compressed image: the renamed file name inside the output
 * directory, plus an extension chosen by format.
 */
package com.lwkandroid.lib.core.utils.compress;

import android.graphics.Bitmap;

import com.lwkandroid.lib.core.utils.common.FileUtils;
import com.lwkandroid.lib.core.utils.common.PathUtils;

import java.io.File;

/**
 * 工具类
 */
final class Utils
{
    public static String buildOutputPath(String srcPath, String outputDir, ICompressImageRename renamer,
                                         Bitmap.CompressFormat format)
    {
        String fileName = renamer.rename(srcPath);
        // An invalid directory falls back to the internal cache path.
        if (!FileUtils.isDirValid(outputDir))
        {
            outputDir = PathUtils.getInternalCachePath();
        }
        // Adds a separator only when one is missing, so "/cache" becomes "/cache/IMG_x".
        fileName = (outputDir.endsWith(File.separator) ? outputDir : (outputDir + File.separator)) + fileName;
        // Any other format leaves the name without an extension.
        if (Bitmap.CompressFormat.JPEG == format)
        {
            fileName += ".jpg";
        } else if (Bitmap.CompressFormat.PNG == format)
        {
            fileName += ".png";
        } else if (Bitmap.CompressFormat.WEBP == format)
        {
            fileName += ".webp";
        }
        return fileName;
    }
}
