package com.ixralix.javacode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * A {@link RequestBuilder} whose option methods return {@link GlideRequest} for chaining.
 *
 * @param <TranscodeType> the type of resource to decode (generally {@link
 *                        android.graphics.drawable.Drawable} or a subclass)
 * @see GlideOptions
 * @see GlideApp
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package can create requests; all four non-null
     * arguments go unchanged to RequestBuilder.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Discards what super returned and yields this, so the listener lands on this same builder and
     * the chain continues on it.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> p0(
            @Nullable RequestListener<TranscodeType> listener) {
        super.p0(listener);
        return this;
    }

    /**
     * Every cast override relies on RequestBuilder returning this subclass; any other type throws
     * ClassCastException at runtime.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    /**
     * Covariant clone, so a copy keeps the GlideRequest type and its TranscodeType without a cast.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> d(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.d(resourceClass);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> e(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.e(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> f() {
        return (GlideRequest<TranscodeType>) super.f();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> g(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> h(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.h(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> i(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.i(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> C0(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.C0(bitmap);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> D0(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.D0(drawable);
    }

    /**
     * Like p0, G0, H0, L0 and M0, this returns this after calling super; if super ever returned
     * another object, that object would be dropped.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> E0(@Nullable Uri uri) {
        super.E0(uri);
        return this;
    }

    /**
     * The Integer may be a drawable or raw resource id, or null, as the annotations declare.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> F0(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.F0(resourceId);
    }

    /**
     * A null model is passed through to RequestBuilder unchanged.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> G0(@Nullable Object model) {
        super.G0(model);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> H0(@Nullable String string) {
        super.H0(string);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> I0(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.I0(model);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> T() {
        return (GlideRequest<TranscodeType>) super.T();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> U() {
        return (GlideRequest<TranscodeType>) super.U();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> V() {
        return (GlideRequest<TranscodeType>) super.V();
    }

    /**
     * Width and height are forwarded as given; no range check happens here.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> Y(int width, int height) {
        return (GlideRequest<TranscodeType>) super.Y(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> Z(@DrawableRes int placeholderId) {
        return (GlideRequest<TranscodeType>) super.Z(placeholderId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> a0(@Nullable Drawable placeholderDrawable) {
        return (GlideRequest<TranscodeType>) super.a0(placeholderDrawable);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> b0(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.b0(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> GlideRequest<TranscodeType> f0(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideRequest<TranscodeType>) super.f0(option, y);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> g0(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.g0(signature);
    }

    /**
     * The multiplier is passed on unchecked; any range rule belongs to the superclass.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> h0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.h0(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> i0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.i0(skipMemoryCache);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> L0(float thumbSizeMultiplier) {
        super.L0(thumbSizeMultiplier);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> j0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.j0(transformation);
    }

    /**
     * The varargs array is forwarded to the superclass as one array; nothing is copied here.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> n0(
            @NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.n0(transformations);
    }

    /**
     * Accepts transition options for any supertype of TranscodeType, so a Drawable transition fits
     * a BitmapDrawable request.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> M0(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.M0(transitionOptions);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequest<TranscodeType> o0(boolean required) {
        return (GlideRequest<TranscodeType>) super.o0(required);
    }
}
