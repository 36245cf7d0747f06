package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.s.f;

/**
 * Each override narrows the return type to AppRequestOptions so chained calls keep this type.
 * Every cast holds only while the superclass method returns this instance or an object of the same
 * runtime class.
 */
public final class AppRequestOptions extends f implements Cloneable {

    @NonNull
    @Override
    public AppRequestOptions D() {
        // The superclass result is dropped and this instance is returned, so the caller always
        // gets the same object back.
        super.D();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions E() {
        return (AppRequestOptions) super.E();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions F() {
        return (AppRequestOptions) super.F();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions G() {
        return (AppRequestOptions) super.G();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class, so the copy is still an
     * AppRequestOptions.
     */
    @CheckResult
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions b(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions b(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * The multiplier is annotated to stay within 0.0 to 1.0, both ends included.
     */
    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions a(
            @FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (AppRequestOptions) super.a(multiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull j strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull com.bumptech.glide.j priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull g key) {
        return (AppRequestOptions) super.a(key);
    }

    /**
     * The value type Y is tied to the option's type parameter, so a mismatched pair fails to
     * compile rather than at the cast.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> AppRequestOptions a(@NonNull h<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull Class<?> aClass) {
        return (AppRequestOptions) super.a(aClass);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull com.bumptech.glide.load.p.c.j downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull l<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    /**
     * Takes any options object, not only AppRequestOptions, and still returns this narrower type.
     */
    @Override
    @NonNull
    @CheckResult
    public AppRequestOptions a(@NonNull com.bumptech.glide.s.a_2<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public AppRequestOptions a() {
        return (AppRequestOptions) super.a();
    }
}
