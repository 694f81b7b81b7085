/*
 * Single-method callback that receives one value of type T.
 */
package com.lwkandroid.lib.core.callback;

/**
 * 通用回调
 */
public interface WingsConsumer<T>
{
    void accept(T t);
}
