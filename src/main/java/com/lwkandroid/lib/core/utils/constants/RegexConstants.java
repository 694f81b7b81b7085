package com.lwkandroid.lib.core.utils.constants;

/**
 * 常用的正则表达式
 */
@SuppressWarnings("unused")
public final class RegexConstants
{
}
