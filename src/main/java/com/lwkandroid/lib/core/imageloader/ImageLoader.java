/*
 * Static entry point for image loading. load starts a fresh Glide-backed options object for one
 * URL, and the shared GlobalOptions holds settings that apply to every load.
 */
package com.lwkandroid.lib.core.imageloader;

import com.lwkandroid.lib.core.context.AppContext;
import com.lwkandroid.lib.core.imageloader.glide.GlideLoaderOptions;

import java.io.File;

/**
 * 图片加载入口
 */
public final class ImageLoader
{
    private static final GlobalOptions GLOBAL_OPTIONS = new GlobalOptions();

    private ImageLoader()
    {
    }

    public static GlideLoaderOptions load(String url)
    {
        return new GlideLoaderOptions(url);
    }

    public static GlobalOptions getGlobalOptions()
    {
        return GLOBAL_OPTIONS;
    }

    public static final class GlobalOptions
    {
        /**
         * Disk cache directory of the image loader, inside the app's cache directory.
         */
        public String getDiskCachePath()
        {
            // Needs AppContext.init to have run, since the cache directory comes from the stored
            // context. The path is rebuilt on every call.
            return new File(AppContext.getContext().getCacheDir(), "image_cache").getAbsolutePath();
        }
    }
}
