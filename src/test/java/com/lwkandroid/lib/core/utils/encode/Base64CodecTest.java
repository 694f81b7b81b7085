/*
 * Checks that the Android and the plain Java Base64 codecs decode the key string to the same 16
 * bytes, and that encoding them gives the exact string back. Also checks that the Java codec
 * throws on characters outside the Base64 alphabet.
 */
package com.lwkandroid.lib.core.utils.encode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixralix.javacode.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The codecs that turn AppConfig.ENCRYPT_KEY into the password cipher's key. */
@RunWith(RobolectricTestRunner.class)
public class Base64CodecTest
{
    @Test
    public void bothBase64CodecsDecodeThePasswordKeyAlike()
    {
        byte[] android = new AndroidBase64CodecImpl().decode(AppConfig.ENCRYPT_KEY);
        byte[] java = new JavaBase64CodecImpl().decode(AppConfig.ENCRYPT_KEY);
        assertEquals(16, android.length);
        assertArrayEquals(android, java);
        assertEquals(AppConfig.ENCRYPT_KEY,
                new String(new AndroidBase64CodecImpl().encode(android), StandardCharsets.US_ASCII));
    }

    @Test(expected = IllegalArgumentException.class)
    public void javaCodecRejectsCharactersOutsideTheAlphabet()
    {
        // The space and the exclamation mark are both outside the alphabet.
        new JavaBase64CodecImpl().decode("not base64!");
    }
}
