/*
 * Abstract fluent contract for one image load. The setters return the options object for chaining,
 * and show starts the load into an ImageView using either an Activity or a plain Context.
 */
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
    public abstract ImageOptions placeholder(@DrawableRes int resId);

    public abstract ImageOptions error(@DrawableRes int resId);

    public abstract ImageOptions size(int width, int height);

    public abstract void show(Activity activity, ImageView imageView);

    public abstract void show(Context context, ImageView imageView);

}
