/*
 * Declares an empty class implementing IUnicodeCodec with no methods.
 */
package com.lwkandroid.lib.core.utils.encode;

public class UnicodeCodecImpl implements IUnicodeCodec
{
}
