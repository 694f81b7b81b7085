/*
 * Declares only a source-retention annotation, Unit, which has no members.
 */
package com.lwkandroid.lib.core.utils.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 与内存相关的常量
 */
@SuppressWarnings("unused")
public final class MemoryConstants
{

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit
    {
    }

}
