/*
 * Declares an empty final class implementing IUrlCodec with no methods.
 */
package com.lwkandroid.lib.core.utils.encode;

public final class UrlCodecImpl implements IUrlCodec
{
}
