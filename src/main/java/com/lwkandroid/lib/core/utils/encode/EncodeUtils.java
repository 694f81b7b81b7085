/*
 * Exposes one shared Base64 codec that is created when the class loads, so every caller gets the
 * same object.
 */
package com.lwkandroid.lib.core.utils.encode;

/**
 * 编解码入口
 */
public final class EncodeUtils
{
    private static final IBase64Codec BASE64 = new AndroidBase64CodecImpl();

    private EncodeUtils()
    {
    }

    /**
     * Base64 without line breaks.
     */
    public static IBase64Codec getBase64Codec()
    {
        return BASE64;
    }
}
