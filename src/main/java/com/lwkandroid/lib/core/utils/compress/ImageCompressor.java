/*
 * Static entry point that creates compression options preloaded with the given source files; it
 * cannot be instantiated.
 */
package com.lwkandroid.lib.core.utils.compress;

import java.io.File;
import java.util.List;

/**
 * 图片压缩api入口
 */
public final class ImageCompressor
{
    private ImageCompressor()
    {
        // Throws even when invoked by reflection, keeping the class static-only.
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

    /**
     * @return 高级压缩选项实例
     */
    public static AdvanceCompressOptions createOptions(List<File> srcFile)
    {
        AdvanceCompressOptions options = new AdvanceCompressOptions();
        options.setSourceFiles(srcFile);
        return options;
    }
}
