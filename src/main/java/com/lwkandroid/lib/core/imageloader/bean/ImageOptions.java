package com.lwkandroid.lib.core.imageloader.bean;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * 单次图片加载的参数
 */
public abstract class ImageOptions
{
    public abstract ImageOptions t(@DrawableRes int resId);

    public abstract ImageOptions s(@DrawableRes int resId);

    public abstract ImageOptions v(int width, int height);

    public abstract void w(Activity activity, ImageView imageView);

    public abstract void x(Context context, ImageView imageView);

    public ImageOptions placeholder(@DrawableRes int resId)
    {
        return t(resId);
    }

    public ImageOptions error(@DrawableRes int resId)
    {
        return s(resId);
    }

    public ImageOptions size(int width, int height)
    {
        return v(width, height);
    }

    public void show(Activity activity, ImageView imageView)
    {
        w(activity, imageView);
    }

    public void show(Context context, ImageView imageView)
    {
        x(context, imageView);
    }
}
