/*
 * Holds the settings the compression engine reads, with defaults set in the constructor: the
 * internal cache directory, an empty source list, a 100 KB threshold, JPEG, the default renamer,
 * and no target size or maximum dimensions. Setters return this for chaining, and build hands this
 * same object to a new engine.
 */
package com.lwkandroid.lib.core.utils.compress;

import android.graphics.Bitmap;

import com.lwkandroid.lib.core.utils.common.PathUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片压缩选项参数类
 */
public class AdvanceCompressOptions
{
    private String outputDir;//默认使用内部缓存路径
    private List<File> sourceFiles;
    private long sizeThreshold;//默认超过100KB才启动压缩
    private Bitmap.CompressFormat format;//默认JEPG格式
    private ICompressImageRename renamer;//默认IMG前缀
    /**
     * -1 means unset; the engine applies only values above zero.
     */
    private long targetSize;//默认不设置target
    /**
     * -1 leaves the width unconstrained, as maxHeight does for height; only positive values cap a
     * dimension.
     */
    private int maxWidth;//默认不设置最大尺寸
    private int maxHeight;

    public AdvanceCompressOptions()
    {
        outputDir = PathUtils.getInternalCachePath();
        sourceFiles = new LinkedList<>();
        sizeThreshold = 100 * 1024;
        format = Bitmap.CompressFormat.JPEG;
        renamer = new DefaultImageRenameImpl();
        targetSize = -1;
        maxWidth = -1;
        maxHeight = -1;
    }

    /**
     * The engine keeps a reference to this object, so setters called after build still affect
     * later compression.
     */
    public AdvanceCompressEngine build()
    {
        return new AdvanceCompressEngine(this);
    }

    public String getOutputDir()
    {
        return outputDir;
    }

    public Bitmap.CompressFormat getFormat()
    {
        return format;
    }

    public List<File> getSourceFiles()
    {
        return sourceFiles;
    }

    public long getSizeThreshold()
    {
        return sizeThreshold;
    }

    public long getTargetSize()
    {
        return targetSize;
    }

    public int getMaxHeight()
    {
        return maxHeight;
    }

    public int getMaxWidth()
    {
        return maxWidth;
    }

    public ICompressImageRename getRenamer()
    {
        return renamer;
    }

    /**
     * 设置压缩结果输出目录
     */
    public AdvanceCompressOptions setOutputDir(String outputDir)
    {
        this.outputDir = outputDir;
        return this;
    }

    public AdvanceCompressOptions setSourceFiles(List<File> sourceFiles)
    {
        // Stores the list as given, without copying it.
        this.sourceFiles = sourceFiles;
        return this;
    }

    /**
     * 设置压缩目标值
     * 仅对JPEG、WEBP进行质量压缩有效,PNG格式只进行尺寸压缩
     *
     * @param targetSize 目标值，单位字节
     */
    public AdvanceCompressOptions setTargetSize(long targetSize)
    {
        this.targetSize = targetSize;
        return this;
    }
}
