package com.lwkandroid.lib.core.utils.encode;

/**
 * 编码/解码
 */
public interface IBase64Codec
{
    /**
     * Base64编码
     *
     * @param src 待被编码的字节码
     * @return 编码后字节码
     */
    byte[] encode(byte[] src);

    /**
     * Base64解码
     *
     * @param base64 待被解码的字符串
     * @return 解码后字节码
     */
    byte[] decode(String base64);
}
