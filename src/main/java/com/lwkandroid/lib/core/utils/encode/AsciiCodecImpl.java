/*
 * Declares an empty final class implementing IAsciiCodec with no methods.
 */
package com.lwkandroid.lib.core.utils.encode;

public final class AsciiCodecImpl implements IAsciiCodec
{
}
