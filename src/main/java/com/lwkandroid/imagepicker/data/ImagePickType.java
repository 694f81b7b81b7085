package com.lwkandroid.imagepicker.data;

/**
 * 选图方式
 */
public enum ImagePickType
{
    SINGLE
}
