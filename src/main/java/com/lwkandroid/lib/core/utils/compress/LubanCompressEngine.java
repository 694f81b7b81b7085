/*
 * Declares an empty final class with no fields or methods.
 */
package com.lwkandroid.lib.core.utils.compress;

public final class LubanCompressEngine
{
}
