/*
 * Loads each banner page's picture with Glide, in any form of path that Glide accepts, applying
 * the app-wide RequestOptions from BaseApplication.
 */
package com.video.ka.music.player.allformat.player.glory.core.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(BaseApplication.getRequestOptions()).into(imageView);
    }
}
