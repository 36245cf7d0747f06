package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.f;
import com.bumptech.glide.load.n.a0.k;
import com.bumptech.glide.load.n.b0.g;

public class GlideConfig extends com.bumptech.glide.q.a_2 {
    /**
     * On a 256 MB heap limit this gives 32 MB, recomputed for each new GlideConfig.
     */
    private int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8); // 内存缓存大小

    /**
     * 1024 * 1024 * 100 = 104,857,600 bytes, which still fits in an int.
     */
    private int diskCacheSize = 1024 /* 1 KB */
            * 1024 /* 1 MB */
            * 100 /* 100 MB */; // 磁盘缓存大小

    @Override
    public void a(@NonNull Context context, @NonNull f builder) {
        // Receives the 100 MB size from diskCacheSize above.
        builder.a(new com.bumptech.glide.load.n.b0.f(context, diskCacheSize));

        builder.a(new g(memoryCacheSize));
        builder.a(new k(memoryCacheSize));

        builder.a(new g(memoryCacheSize));
        builder.a(new k(memoryCacheSize));
    }

    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.e glide, @NonNull com.bumptech.glide.k registry) {
    }

    @Override
    public boolean a() {
        return false;
    }
}
