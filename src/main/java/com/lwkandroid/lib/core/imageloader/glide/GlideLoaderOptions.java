/*
 * Glide-backed options for one URL. The chained setters only record values. Each public show
 * overload picks a RequestManager and passes it to the private show, which turns the recorded
 * values into RequestOptions and starts the load.
 */
package com.lwkandroid.lib.core.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.lwkandroid.lib.core.imageloader.bean.ImageOptions;

/**
 * 基于Glide的图片加载参数
 */
public class GlideLoaderOptions extends ImageOptions
{
    private final String mUrl;
    /**
     * Zero means unset for both drawable ids; show then leaves Glide's default in place.
     */
    private int mPlaceholder;
    private int mError;
    private int mWidth;
    private int mHeight;

    public GlideLoaderOptions(String url)
    {
        mUrl = url;
    }

    @Override
    public GlideLoaderOptions placeholder(@DrawableRes int resId)
    {
        mPlaceholder = resId;
        return this;
    }

    @Override
    public GlideLoaderOptions error(@DrawableRes int resId)
    {
        mError = resId;
        return this;
    }

    @Override
    public GlideLoaderOptions size(int width, int height)
    {
        mWidth = width;
        mHeight = height;
        return this;
    }

    @Override
    public void show(Activity activity, ImageView imageView)
    {
        // Glide.with(activity) ties the request to that activity's lifecycle.
        show(Glide.with(activity), imageView);
    }

    @Override
    public void show(Context context, ImageView imageView)
    {
        show(Glide.with(context), imageView);
    }

    private void show(RequestManager requestManager, ImageView imageView)
    {
        RequestOptions options = new RequestOptions();
        if (mPlaceholder != 0)
        {
            options = options.placeholder(mPlaceholder);
        }
        if (mError != 0)
        {
            options = options.error(mError);
        }
        // An override is applied only when both sides are positive, so size(300, 0) keeps the
        // image's own size.
        if (mWidth > 0 && mHeight > 0)
        {
            options = options.override(mWidth, mHeight);
        }
        requestManager.load(mUrl).apply(options).into(imageView);
    }
}
