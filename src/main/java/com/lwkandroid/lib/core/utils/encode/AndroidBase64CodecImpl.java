/*
 * Base64 codec built on android.util.Base64 with NO_WRAP, so encoded output has no line breaks.
 * String input is turned into UTF-8 bytes before decoding.
 */
package com.lwkandroid.lib.core.utils.encode;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 编码/解码
 */
public final class AndroidBase64CodecImpl implements IBase64Codec
{
    private static final Charset charset = StandardCharsets.UTF_8;

    @Override
    public byte[] encode(byte[] bytes)
    {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }

    @Override
    public byte[] decode(String src)
    {
        // Delegates using the class's UTF-8 charset.
        return decodeString(src, charset);
    }

    public byte[] decodeBytes(byte[] bytes)
    {
        return Base64.decode(bytes, Base64.NO_WRAP);
    }

    public byte[] decodeString(String src, Charset charset)
    {
        return decodeBytes(src.getBytes(charset));
    }
}
