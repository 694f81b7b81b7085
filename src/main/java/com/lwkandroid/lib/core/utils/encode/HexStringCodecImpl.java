/*
 * Converts between byte arrays and uppercase hex text whose byte pairs are joined by a separator.
 * The default separator is a single space, so toHex and fromHex reverse each other.
 */
package com.lwkandroid.lib.core.utils.encode;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 编码/解码
 */
public final class HexStringCodecImpl implements IHexStringCodec
{
    private static final Charset charset = StandardCharsets.UTF_8;

    @Override
    public String toHex(byte[] bytes)
    {
        return toHexWithSeparator(bytes, " ");
    }

    @Override
    public byte[] fromHex(String hex)
    {
        return parseHexWithSeparator(hex, " ");
    }

    public byte[] parseHexWithSeparator(String hex, String separator)
    {
        return parseHex(hex, separator, charset);
    }

    public byte[] parseHex(String hex, String separator, Charset charset)
    {
        // Null or empty input yields an empty array rather than an error.
        if (hex == null || hex.length() == 0)
        {
            return new byte[0];
        }
        // The separator is removed as plain text, so "." or "|" match only themselves.
        String noSeparateHex = hex.replace(separator, "");
        char[] hexChars = noSeparateHex.toCharArray();
        // Two characters make one byte, and an odd trailing character is dropped, so "ABC" gives
        // the single byte 0xAB.
        byte[] bytes = new byte[hexChars.length / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            // Digits are looked up in uppercase "0123456789ABCDEF", so "0a" reads as "0A".
            int high = "0123456789ABCDEF".indexOf(Character.toUpperCase(hexChars[i * 2])) * 16;
            int low = "0123456789ABCDEF".indexOf(Character.toUpperCase(hexChars[i * 2 + 1]));
            // For example, "7F" gives 7*16 + 15 = 127.
            bytes[i] = (byte) ((high + low) & 0xff);
        }
        return bytes;
    }

    public String toHexWithSeparator(byte[] bytes, String separator)
    {
        //bytes转换成hex并添加分隔符
        if (bytes == null || bytes.length == 0)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // No separator follows the last byte: {0x0A, 0xFF} with " " gives "0A FF".
        final int finalSeperateIndex = bytes.length - 1;
        for (int i = 0, len = bytes.length; i < len; i++)
        {
            // Masking before shifting avoids sign extension, so byte -1 yields "F" and then "F".
            sb.append("0123456789ABCDEF".charAt((bytes[i] & 0xf0) >> 4));
            sb.append("0123456789ABCDEF".charAt(bytes[i] & 0x0f));
            sb.append(i != finalSeperateIndex ? separator : "");
        }
        return sb.toString();
    }
}
