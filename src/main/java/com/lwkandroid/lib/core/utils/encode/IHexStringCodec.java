/*
 * Contract for converting bytes to a hex string and back again.
 */
package com.lwkandroid.lib.core.utils.encode;

public interface IHexStringCodec
{
    String toHex(byte[] bytes);

    byte[] fromHex(String hex);
}
