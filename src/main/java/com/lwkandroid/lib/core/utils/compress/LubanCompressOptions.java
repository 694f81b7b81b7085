package com.lwkandroid.lib.core.utils.compress;

import android.graphics.Bitmap;

import com.lwkandroid.lib.core.utils.common.PathUtils;

import java.util.LinkedList;

/**
 * luban压缩选项参数类
 */
public class LubanCompressOptions
{
    public LubanCompressOptions()
    {
        PathUtils.getInternalCachePath();
        new LinkedList<>();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    }
}
