/*
 * Null-tolerant checks on CharSequence values: content equality and emptiness.
 */
package com.lwkandroid.lib.core.utils.common;

/**
 * 字符串工具
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * Null-safe comparison of the characters.
     */
    public static boolean equals(CharSequence a, CharSequence b)
    {
        // Covers two nulls and the same instance.
        if (a == b)
        {
            return true;
        }
        // A length mismatch rejects early, before any String is built.
        if (a == null || b == null || a.length() != b.length())
        {
            return false;
        }
        // Compares characters only, so a String and a StringBuilder that both hold "ab" are equal.
        return a.toString().contentEquals(b);
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence s)
    {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s)
    {
        return !isEmpty(s);
    }

}
