package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;

/**
 * 选取一张图片（相册或拍照）。结果以RESULT_OK返回，extra "ImageBeans" 为 ArrayList&lt;ImageBean&gt;，
 * 其中的路径是本地文件。
 */
public class ImagePicker
{
    /**
     * Extra of the result intent that the requesting screens read.
     */
    static final String KEY_RESULT = "ImageBeans";
    static final String KEY_NEED_CAMERA = "needCamera";

    private boolean mNeedCamera;

    /**
     * Only ImagePickType.SINGLE exists: one image is picked.
     */
    public ImagePicker pickType(ImagePickType type)
    {
        return this;
    }

    public ImagePicker needCamera(boolean needCamera)
    {
        mNeedCamera = needCamera;
        return this;
    }

    public void start(Activity activity, int requestCode)
    {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(KEY_NEED_CAMERA, mNeedCamera);
        activity.startActivityForResult(intent, requestCode);
    }
}
