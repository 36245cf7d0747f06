/*
 * Configures Glide's caches once at startup. It sets a size-bounded disk cache in the app's
 * internal cache directory, and an LRU memory cache and bitmap pool sized from the heap limit.
 */
package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

public class GlideConfig extends AppGlideModule {
    /**
     * Measured in bytes. With a 256 MB heap limit this is 33,554,432, and the memory cache and the
     * bitmap pool each get this much.
     */
    private int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8); // 内存缓存大小

    private int diskCacheSize = 1024 /* 1 KB */
            * 1024 /* 1 MB */
            * 100 /* 100 MB */; // 磁盘缓存大小

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading modules declared in the manifest.
        return false;
    }
}
