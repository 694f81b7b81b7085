/*
 * Names a compressed image IMG_ plus the default encryptor's output for the source path joined
 * with the current time in milliseconds.
 */
package com.lwkandroid.lib.core.utils.compress;

import com.lwkandroid.lib.core.utils.encrypt.EncryptUtils;

/**
 * 图片名称重命名
 */
final class DefaultImageRenameImpl implements ICompressImageRename
{
    @Override
    public String rename(String filePath)
    {
        return "IMG_" + EncryptUtils.getDefault().encrypt(filePath + System.currentTimeMillis());
    }
}
