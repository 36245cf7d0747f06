/*
 * Glide bitmap transformation that center-crops the incoming bitmap to the requested size, then
 * paints it into a rounded rectangle on a new ARGB_8888 bitmap. The disk cache key, equals and
 * hashCode are all built from the class name plus the radius, so instances with the same radius
 * are treated as the same transformation and share cached results.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
  /**
   * Each instance draws with its own radius, 20 unless given.
   */
  private final float radius;

  public RoundedCornersTransformation(Context context) {
    this(context, 20f);
  }

  @Override
  protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
                     int outHeight) {
    // Cropping first makes the source exactly outWidth by outHeight, so the rounded rectangle
    // drawn later covers the whole output.
    Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    return roundCorners(pool, bitmap);
  }


  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // The radius must be part of the key; without it, bitmaps rounded with 20 and with 40 would
    // collide in the cache.
    messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius;
  }

  @Override
  public int hashCode() {
    return (getClass().getName() + radius).hashCode();
  }


  public RoundedCornersTransformation(Context context, float radius) {
    this.radius = radius;
  }

  private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
    if (source == null) return null;
    // A pooled bitmap of matching size is reused when one exists; otherwise a fresh one is
    // allocated.
    Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(result);
    Paint paint = new Paint();
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
    // The clamped shader fills the rectangle with the source pixels, and only the corner areas
    // outside the arc stay transparent.
    canvas.drawRoundRect(rectF, radius, radius, paint);
    return result;
  }


}
