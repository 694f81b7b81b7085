package com.ixralix.javacode.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} for Glide's Generated API.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Each override here only narrows the return type to GlideOptions so chained calls keep this
     * class; the behaviour comes from RequestOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions h(@DrawableRes int resourceId) {
        // The cast holds only while RequestOptions hands back a GlideOptions; any other type
        // throws ClassCastException here.
        return (GlideOptions) super.h(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions i(@Nullable Drawable errorDrawable) {
        return (GlideOptions) super.i(errorDrawable);
    }

    @Override
    @NonNull
    public GlideOptions S() {
        super.S();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions T() {
        return (GlideOptions) super.T();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions U() {
        return (GlideOptions) super.U();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions V() {
        return (GlideOptions) super.V();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions Y(int width, int height) {
        return (GlideOptions) super.Y(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions Z(@DrawableRes int placeholderId) {
        return (GlideOptions) super.Z(placeholderId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions a0(@Nullable Drawable placeholderDrawable) {
        return (GlideOptions) super.a0(placeholderDrawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions b0(@NonNull Priority priority) {
        return (GlideOptions) super.b0(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> GlideOptions f0(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.f0(option, y);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions g0(@NonNull Key key) {
        return (GlideOptions) super.g0(key);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions h0(float sizeMultiplier) {
        return (GlideOptions) super.h0(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions i0(boolean skipMemoryCache) {
        return (GlideOptions) super.i0(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions j0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.j0(transformation);
    }

    @Override
    @NonNull
    @SafeVarargs
    @CheckResult
    public final GlideOptions n0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.n0(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions o0(boolean isRequired) {
        return (GlideOptions) super.o0(isRequired);
    }

    /**
     * Options from another BaseRequestOptions are merged by the superclass; the result is cast
     * back like the rest.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions a(@NonNull BaseRequestOptions<?> o) {
        return (GlideOptions) super.a(o);
    }

    @Override
    @NonNull
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * Covariant return lets copies stay GlideOptions without a cast at the call site.
     */
    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions d(@NonNull Class<?> resourceClass) {
        return (GlideOptions) super.d(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions e(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.e(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions f() {
        return (GlideOptions) super.f();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions g(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }
}
