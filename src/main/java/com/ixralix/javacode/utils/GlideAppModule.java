package com.ixralix.javacode.utils;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.lwkandroid.lib.core.imageloader.ImageLoader;
import com.lwkandroid.lib.core.utils.common.SDCardUtils;

/**
 * <p>
 * API Class for Configurating Glide library
 *
 */
@GlideModule
public final class GlideAppModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // super.applyOptions runs first; the settings below are then applied to the same builder.
        super.applyOptions(context, builder);

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        // 1.2 times the calculator defaults, truncated to int; for example 20,000,000 bytes
        // becomes 24,000,000.
        int customMemoryCacheSize = (int) (1.2F * defaultMemoryCacheSize);
        int customBitmapPoolSize = (int) (1.2F * defaultBitmapPoolSize);

        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));

        long sdCardSize = SDCardUtils.getAvailableBytes();
        // 300 * 1024 * 1024 = 314,572,800 bytes, within int range; capped at the free space when
        // that is smaller, so the int casts lose nothing for any non-negative size.
        long customDiskCacheSize = 300 * 1024 * 1024;
        if (sdCardSize < customDiskCacheSize) {
            customDiskCacheSize = (int) sdCardSize;
        }
        int diskCacheSizeBytes = (int) customDiskCacheSize;
        builder.setDiskCache(new DiskLruCacheFactory(ImageLoader.getGlobalOptions().getDiskCachePath(), diskCacheSizeBytes));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
