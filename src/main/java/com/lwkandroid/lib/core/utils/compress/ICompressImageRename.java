/*
 * Strategy that turns a source path into an output file name without extension.
 */
package com.lwkandroid.lib.core.utils.compress;

/**
 * 压缩图片重命名接口
 */
public interface ICompressImageRename
{
    String rename(String filePath);
}
