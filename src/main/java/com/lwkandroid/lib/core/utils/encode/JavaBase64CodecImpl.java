/*
 * Base64 codec built on java.util.Base64, available from API 26, using the basic alphabet with no
 * line breaks. Strings are converted to UTF-8 bytes before decoding. Malformed input makes the
 * decoder throw IllegalArgumentException.
 */
package com.lwkandroid.lib.core.utils.encode;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * 编码/解码
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public final class JavaBase64CodecImpl implements IBase64Codec
{
    private static final Charset charset = StandardCharsets.UTF_8;

    @Override
    public byte[] encode(byte[] bytes)
    {
        return Base64.getEncoder().encode(bytes);
    }

    @Override
    public byte[] decode(String base64)
    {
        return decodeString(base64, charset);
    }

    public byte[] decodeBytes(byte[] bytes)
    {
        return Base64.getDecoder().decode(bytes);
    }

    public byte[] decodeString(String base64, Charset charset)
    {
        return decodeBytes(base64.getBytes(charset));
    }
}
