package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.m;
import com.bumptech.glide.manager.h;
import com.bumptech.glide.s.f;

/**
 * Every builder this manager creates goes through a(Class) below, which is what allows the casts
 * in b(), c() and a(String).
 */
public class AppRequestManager extends m {
    public AppRequestManager(@NonNull com.bumptech.glide.e glide,
                             @NonNull h requestTracker, @NonNull com.bumptech.glide.manager.m treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Bitmap> b() {
        return (AppRequestBuilder<Bitmap>) super.b();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Drawable> c() {
        return (AppRequestBuilder<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(
            @NonNull Class<ResourceType> resourceClass) {
        // Building the subclass here is what makes every builder from this manager an
        // AppRequestBuilder.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @Override
    protected void a(@NonNull f options) {

        // super.a only ever receives an AppRequestOptions. Any other options object is first
        // passed into a fresh AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.a(options);
        } else {
            super.a(new AppRequestOptions().a(options));
        }
    }
}
