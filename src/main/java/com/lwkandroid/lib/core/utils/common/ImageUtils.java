/*
 * Reads basic facts about an image file from its path: the pixel size from the header, and a
 * rotation angle from the EXIF orientation tag. Neither call loads the bitmap.
 */
package com.lwkandroid.lib.core.utils.common;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片工具
 */
public final class ImageUtils
{
    private ImageUtils()
    {
    }

    /**
     * {width, height} read from the file header without decoding pixels.
     */
    public static int[] getImageSize(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight while decodeFile returns no bitmap, so
        // no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270) from the EXIF orientation.
     */
    public static int getImageDegree(String path)
    {
        try
        {
            // A missing tag falls back to normal orientation, which the switch maps to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations also land here and report 0, because only
                // pure rotations are mapped.
                default:
                    return 0;
            }
        } catch (IOException e)
        {
            // An unreadable file counts as unrotated instead of failing the caller.
            return 0;
        }
    }
}
