/*
 * Static helpers that load an image into an ImageView as a bitmap through Glide.with(context), so
 * each request follows that context's lifecycle. URL helpers start from
 * BaseApplication.getRequestOptions(), while resource helpers start from new options that skip the
 * memory cache. Each helper then sets a size and a center crop, and the rounded variants add
 * RoundedBitmapTransformation. The calls only start asynchronous loads and return at once.
 */
package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;

public class ImageLoader2 {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Target.SIZE_ORIGINAL for both width and height loads the image at its own size.
        RequestOptions requestOptions= BaseApplication.getRequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).centerCrop();
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }
    public static void loadRounded(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions=BaseApplication.getRequestOptions().override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop();
        // Glide keeps one transformation per resource class, so this replaces the centerCrop
        // bitmap transformation. Both the centered crop and the fixed radius of 20 are done inside
        // RoundedBitmapTransformation.
        requestOptions = requestOptions.transform(new RoundedBitmapTransformation(context, 20));
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }
    public static void loadWithCorners(Context context, String url, boolean cornerLeftTop, boolean cornerRightTop, boolean cornerRightBottom, boolean cornerLeftBottom, ImageView imageView) {
        // Per-corner radii are stored in the order left-top, right-top, right-bottom, left-bottom,
        // which RoundedBitmapTransformation expands clockwise into Path radii. A cleared flag
        // gives that corner a square edge; setting only the two top flags rounds just the top.
        float[] rds = new float[4];
        rds[0] = cornerLeftTop ? 20 : 0;
        rds[1] = cornerRightTop ? 20 : 0;
        rds[2] = cornerRightBottom ? 20 : 0;
        rds[3] = cornerLeftBottom ? 20 : 0;
        RequestOptions requestOptions= BaseApplication.getRequestOptions().override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop();
        requestOptions = requestOptions.transform(new RoundedBitmapTransformation(context, rds));
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }
    /**
     * Each load skips the memory cache, but DiskCacheStrategy.ALL still lets later loads come from
     * the disk cache.
     */
    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        // These options are built from new RequestOptions rather than from BaseApplication.getRequestOptions(), unlike the
        // url loaders.
        RequestOptions requestOptions=new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).centerCrop();
        // Integer.valueOf boxes the id so the Integer overload is chosen, which Glide reads as a
        // resource id rather than as a generic model.
        Glide.with(context).asBitmap().load(Integer.valueOf(resourceId)).apply(requestOptions).into(imageView);
    }
    public static void loadResourceWithCorners(Context context, int resourceId, float radius, boolean cornerLeftTop, boolean cornerRightTop,
                                               boolean cornerRightBottom, boolean cornerLeftBottom, ImageView imageView) {
        // Uses the same corner order as loadWithCorners, but with the caller's radius. Passing
        // radius 0 leaves every corner square.
        float[] rds = new float[4];
        rds[0] = cornerLeftTop?radius:0;
        rds[1] = cornerRightTop?radius:0;
        rds[2] = cornerRightBottom?radius:0;
        rds[3] = cornerLeftBottom?radius:0;
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop();
        requestOptions = requestOptions.transform(new RoundedBitmapTransformation(context, rds));
        Glide.with(context).asBitmap().load(Integer.valueOf(resourceId)).apply(requestOptions).into(imageView);
    }

    public static void loadResized(Context context, String url, int width, int height, ImageView imageView) {
        // The width and height are passed through unchanged to override(int, int).
        RequestOptions requestOptions=BaseApplication.getRequestOptions().override(width, height).centerCrop();
        Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
    }

}
