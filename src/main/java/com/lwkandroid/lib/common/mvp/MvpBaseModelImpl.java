package com.lwkandroid.lib.common.mvp;

/**
 * MVP model base
 */
public class MvpBaseModelImpl implements IMvpBaseModel
{
}
