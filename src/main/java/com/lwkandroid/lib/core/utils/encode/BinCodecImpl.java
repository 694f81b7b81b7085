/*
 * Declares an empty final class implementing IBinCodec with no methods.
 */
package com.lwkandroid.lib.core.utils.encode;

public final class BinCodecImpl implements IBinCodec
{
}
