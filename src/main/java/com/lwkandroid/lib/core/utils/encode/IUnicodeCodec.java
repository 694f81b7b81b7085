/*
 * Declares an interface with no methods for Unicode conversion.
 */
package com.lwkandroid.lib.core.utils.encode;

public interface IUnicodeCodec
{
}
