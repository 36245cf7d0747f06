package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.e;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.s.f;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;

public class ImageLoader2 {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Integer.MIN_VALUE is used for both width and height.
        f requestOptions= BaseApplication.m().a(Integer.MIN_VALUE, Integer.MIN_VALUE).b();
        e.e(context).b().a(url).a(requestOptions).a(imageView);
    }
    public static void loadRounded(Context context, String url, ImageView imageView) {
        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so these are passed here as width -1 and
        // height -2.
        f requestOptions=BaseApplication.m().a(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).b();
        requestOptions = requestOptions.a(new RoundedBitmapTransformation(context, 20));
        e.e(context).b().a(url).a(requestOptions).a(imageView);
    }
    public static void loadWithCorners(Context context, String url, boolean cornerLeftTop, boolean cornerRightTop, boolean cornerRightBottom, boolean cornerLeftBottom, ImageView imageView) {
        // The order is left-top, right-top, right-bottom, left-bottom, matching the constructor of
        // RoundedBitmapTransformation. An unset corner gets radius 0, which keeps it square.
        float[] rds = new float[4];
        rds[0] = cornerLeftTop ? 20 : 0;
        rds[1] = cornerRightTop ? 20 : 0;
        rds[2] = cornerRightBottom ? 20 : 0;
        rds[3] = cornerLeftBottom ? 20 : 0;
        f requestOptions= BaseApplication.m().a(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).b();
        requestOptions = requestOptions.a(new RoundedBitmapTransformation(context, rds));
        e.e(context).b().a(url).a(requestOptions).a(imageView);
    }
    public static void loadResource(Context context, int resourceId, ImageView imageView) {
        // These options are built from a new f rather than from BaseApplication.m(), unlike the
        // url loaders.
        f requestOptions=new f().a(true).a(j.a).a(Integer.MIN_VALUE, Integer.MIN_VALUE).b();
        e.e(context).b().a(Integer.valueOf(resourceId)).a(requestOptions).a(imageView);
    }
    public static void loadResourceWithCorners(Context context, int resourceId, float radius, boolean cornerLeftTop, boolean cornerRightTop,
                                               boolean cornerRightBottom, boolean cornerLeftBottom, ImageView imageView) {
        // Same corner order as loadWithCorners, but using the caller's radius instead of the fixed
        // 20.
        float[] rds = new float[4];
        rds[0] = cornerLeftTop?radius:0;
        rds[1] = cornerRightTop?radius:0;
        rds[2] = cornerRightBottom?radius:0;
        rds[3] = cornerLeftBottom?radius:0;
        f requestOptions = new f().a(true).a(j.a).a(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).b();
        requestOptions = requestOptions.a(new RoundedBitmapTransformation(context, rds));
        e.e(context).b().a(Integer.valueOf(resourceId)).a(requestOptions).a(imageView);
    }

    public static void loadResized(Context context, String url, int width, int height, ImageView imageView) {
        // The width and height are passed through unchanged to a(int, int).
        f requestOptions=BaseApplication.m().a(width, height).b();
        e.e(context).b().a(url).a(requestOptions).a(imageView);
    }

}
