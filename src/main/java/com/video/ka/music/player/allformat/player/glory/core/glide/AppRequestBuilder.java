package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.l;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.m;

/**
 * Mirrors each chained call of the superclass with a narrowed return type, so calls can be chained
 * without casting. The casts hold only while the superclass returns this builder or one of the
 * same runtime class.
 */
public class AppRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {
    /**
     * Package-private, so outside this package a builder can only be obtained through
     * AppRequestManager.a(Class).
     */
    AppRequestBuilder(@NonNull com.bumptech.glide.e glide, @NonNull m requestManager,
                      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> E() {
        return (AppRequestBuilder<TranscodeType>) super.E();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> F() {
        return (AppRequestBuilder<TranscodeType>) super.F();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> G() {
        return (AppRequestBuilder<TranscodeType>) super.G();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> b(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.b(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> b(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    /**
     * The copy must keep the runtime class, otherwise this cast throws ClassCastException.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * The multiplier is annotated to stay within 0.0 to 1.0, both ends included.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(
            @FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(multiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull j strategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.j priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.a(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull g key) {
        return (AppRequestBuilder<TranscodeType>) super.a(key);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> a(@NonNull h<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull Class<?> aClass) {
        return (AppRequestBuilder<TranscodeType>) super.a(aClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.p.c.j downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.load.l<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.s.a_2<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * The superclass result is ignored and this builder is returned, so chaining always continues
     * on the same instance. A null listener is allowed here.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.s.e<TranscodeType> listener) {
        super.a(listener);
        return this;
    }

    /**
     * The model may be null. The same builder is returned whatever the superclass call returns.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    /**
     * The url may be null. This builder is returned rather than the superclass result.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> a(@Nullable String url) {
        super.a(url);
        return this;
    }

    /**
     * Accepts a drawable or raw resource id, or null. Unlike the three methods above, this one
     * casts and returns the superclass result.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> a(
            @DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
