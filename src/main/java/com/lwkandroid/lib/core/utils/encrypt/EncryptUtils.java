/*
 * Provides AES encryption and MD5 hashing of strings through two singleton objects; their private
 * constructors let only this class create them. Both encode input text as UTF-8, and both render
 * bytes through the same hex helper.
 */
package com.lwkandroid.lib.core.utils.encrypt;

import com.lwkandroid.lib.core.utils.encode.EncodeUtils;
import com.lwkandroid.lib.core.utils.encode.HexStringCodecImpl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密入口
 */
public final class EncryptUtils
{
    private static final AesCipher AES = new AesCipher();
    private static final Md5Digest MD5 = new Md5Digest();

    private EncryptUtils()
    {
    }

    public static AesCipher getAesCipher()
    {
        return AES;
    }

    public static Md5Digest getDefault()
    {
        return MD5;
    }

    private static String hex(byte[] bytes)
    {
        // A new codec object is built on every call.
        return new HexStringCodecImpl().toHexWithSeparator(bytes, "");
    }

    /**
     * AES/ECB/PKCS5Padding.
     */
    public static final class AesCipher
    {
        private AesCipher()
        {
        }

        /**
         * Encrypts the UTF-8 bytes of data with key (16, 24 or 32 bytes). The result is Base64
         * without line breaks when base64Out is true, upper-case hex otherwise.
         */
        public String encrypt(String data, byte[] key, boolean base64Out)
        {
            try
            {
                // The Cipher is obtained on each call, so no cipher state is shared between
                // threads that use the singleton.
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // A key length that AES rejects raises InvalidKeyException, which surfaces as
                // IllegalStateException.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
                // PKCS5 padding rounds the output up to the next 16-byte block: 5 input bytes give
                // 16 bytes, and 16 give 32.
                byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
                // US-ASCII is enough for decoding because Base64 output uses only ASCII
                // characters.
                return base64Out ? new String(EncodeUtils.getBase64Codec().encode(out), StandardCharsets.US_ASCII) : hex(out);
            } catch (GeneralSecurityException e)
            {
                // Checked crypto failures become unchecked, so callers need no try block.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * MD5 digest as upper-case hex.
     */
    public static final class Md5Digest
    {
        private Md5Digest()
        {
        }

        public String encrypt(String data)
        {
            try
            {
                // A fresh MessageDigest on each call keeps digest state from being shared. The
                // digest is always 16 bytes, whatever the input length.
                return hex(MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8)));
            } catch (GeneralSecurityException e)
            {
                throw new IllegalStateException(e);
            }
        }
    }
}
