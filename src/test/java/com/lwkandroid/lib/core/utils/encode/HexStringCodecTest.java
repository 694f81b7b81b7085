/*
 * Checks that fromHex reads lowercase and mixed-case digits alike and skips spaces, so "0a 1f fF"
 * gives 0x0A, 0x1F, 0xFF.
 */
package com.lwkandroid.lib.core.utils.encode;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class HexStringCodecTest
{
    @Test
    public void lowercaseDigitsParseLikeUppercase()
    {
        assertArrayEquals(new byte[]{0x0A, 0x1F, (byte) 0xFF}, new HexStringCodecImpl().fromHex("0a 1f fF"));
    }
}
