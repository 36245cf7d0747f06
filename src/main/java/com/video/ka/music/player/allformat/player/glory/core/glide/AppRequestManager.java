/*
 * Glide request manager whose builders are all AppRequestBuilder instances and whose default
 * options are always stored as AppRequestOptions. asBitmap, asDrawable and load(String) reuse the
 * superclass logic and only narrow the return type.
 */
package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every builder this manager creates goes through as(Class) below, which is what allows the casts
 * in asBitmap(), asDrawable() and load(String).
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide,
                             @NonNull Lifecycle requestTracker, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Builds a fresh, unconfigured builder on each call from the inherited glide and context
     * fields. The builder is bound to this manager, so the requests it starts are tracked here.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        // Narrowed in the same way as asDrawable, because the superclass starts string loads from
        // a drawable builder.
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {

        // super.setRequestOptions only ever receives an AppRequestOptions. Any other options object is first
        // passed into a fresh AppRequestOptions.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // apply copies every option set on the incoming object into the new instance, so no
            // setting is lost in the conversion.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
