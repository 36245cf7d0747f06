/*
 * Glide bitmap transformation that crops the source to the target's aspect ratio around its center
 * and draws it with rounded corners. It uses either one radius for all corners or a separate
 * radius per corner. The output bitmap comes from Glide's bitmap pool when possible and is
 * returned wrapped so it can go back to that pool. The cache key includes both radius settings so
 * that differently rounded results stay apart.
 */
package com.video.ka.music.player.allformat.player.glory.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedBitmapTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private float radius;
    private float[] radii;

    public RoundedBitmapTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * Expects at least four values: left-top, right-top, right-bottom, left-bottom. Each value is
     * copied into the x and y slots that Path.addRoundRect wants. radius is set to 0 so that
     * transform takes the per-corner path branch.
     */
    public RoundedBitmapTransformation(Context context, float[] radii) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radii = new float[8];
        this.radii[0] = radii[0];
        this.radii[1] = radii[0];
        this.radii[2] = radii[1];
        this.radii[3] = radii[1];
        this.radii[4] = radii[2];
        this.radii[5] = radii[2];
        this.radii[6] = radii[3];
        this.radii[7] = radii[3];
        this.radius = 0;
    }

    @Override
    public @NonNull
    Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int currentWidth = source.getWidth();
        int currentHeight = source.getHeight();
        int width;
        int height;
        // Keeps the full source width and cuts the height to the target ratio; if that height is
        // taller than the source, it uses the full height instead. For example, a 1000x500 source
        // and a 300x200 target give height 666, which is too tall, so the crop becomes 750x500.
        if (outWidth > outHeight) {
            float scale = (float) outHeight / (float) outWidth;
            width = currentWidth;
            height = (int) ((float) source.getWidth() * scale);
            if (height > source.getHeight()) {
                height = source.getHeight();
                scale = (float) outWidth / (float) outHeight;
                width = (int) ((float) source.getHeight() * scale);
            }
        } else if (outWidth < outHeight) {
            float scale = (float) outWidth / (float) outHeight;
            height = currentHeight;
            width = (int) ((float) source.getHeight() * scale);
            if (width > source.getWidth()) {
                width = source.getWidth();
                scale = (float) outHeight / (float) outWidth;
                height = (int) ((float) source.getWidth() * scale);
            }
        } else {
            // A square target uses the shorter source side for both sides.
            width = Math.min(currentWidth, currentHeight);
            height = width;
        }

        //compute scale to radius
        float radius = this.radius * height / outHeight;

        // Asks the pool for a reusable ARGB_8888 bitmap of the crop size before allocating a new
        // one.
        Bitmap outBitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        // Adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // These offsets center the crop. In the 1000x500 example, x is 125 and y is 0, so the
        // shader is shifted left by 125.
        int x = (source.getWidth() - width) / 2;
        int y = (source.getHeight() - height) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setXfermode(null);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // The radius scaled to the crop is used here. A radius of 20 for a 200-pixel-high target
        // on a 400-pixel-high crop becomes 40, which keeps the corners the same size on screen.
        if (this.radius > 0) {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // The path built from the eight corner values both clips the canvas and is filled with
            // the shader.
            Path path = new Path();
            path.addRoundRect(rectF, this.radii, Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawPath(path, paint);
        }
        // Wrapping the bitmap with the pool lets Glide return it to the pool once the resource is
        // released.
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // 圆角不同的结果不能共用缓存
        messageDigest.update((getClass().getName() + radius + java.util.Arrays.toString(radii)).getBytes());
    }
}
