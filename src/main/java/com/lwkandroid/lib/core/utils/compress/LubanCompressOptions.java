/*
 * Declares an options class whose only member is an empty constructor.
 */
package com.lwkandroid.lib.core.utils.compress;

/**
 * luban压缩选项参数类
 */
public class LubanCompressOptions
{
    public LubanCompressOptions()
    {
    }
}
