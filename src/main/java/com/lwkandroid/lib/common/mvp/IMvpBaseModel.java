package com.lwkandroid.lib.common.mvp;

/**
 * MVP model
 */
public interface IMvpBaseModel
{
}
