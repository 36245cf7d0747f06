/*
 * Base list adapter that fills rows of one layout and gives subclasses shared image helpers. It
 * takes the application context and the screen width when the object is built, and calls the init
 * hook at the end of the constructor. Glide loads rounded, center-cropped bitmaps into plain
 * ImageViews. The Fresco path loads into drawee views, steps to a different url after each failure
 * and can size the view from the decoded image. Subclasses override convert to bind each item.
 */
package com.video.ka.music.player.allformat.player.glory.core.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.glide.RoundedBitmapTransformation;
import com.video.ka.music.player.allformat.player.glory.core.util.ImageUrl;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 名称：BaseAdapter
 */

public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseVH> implements Serializable {
    /**
     * Taken from the application rather than an activity, so the Glide requests below are bound to
     * the application context, not to a screen's lifecycle.
     */
    protected Context context = BaseApplication.getAppContext();
    protected int screenWidth = AppUtils.getScreenWidth(context);
    /**
     * Set in the constructor from the first entry of the screen size array.
     */
    protected int cardWidth;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        float[] screenSize = AppUtils.getScreenSize(context);
        cardWidth = (int) screenSize[0];
        float height = screenSize[1];
        // Runs from inside the constructor, so an override sees subclass fields before their own
        // initializers have run.
        init();
    }

    /**
     * Empty hook for subclasses, called once per adapter from the constructor.
     */
    protected void init() {

    }

    /**
     * Binds nothing here; subclasses override it to fill each row.
     */
    @Override
    protected void convert(BaseVH helper, T item) {

    }

    public Context getAdapterContext() {
        return context;
    }

    /**
     * Returns null instead of throwing when no context was obtained.
     */
    public Resources getResources(){
        if (context != null) return context.getResources();
        return null;
    }


    /**
     * Uses the same radius of 20 for all four corners.
     */
    public void loadImage(ImageView imageView, String url) {
        loadRoundedImage(imageView, url, new float[]{20f, 20f, 20f, 20f});
    }

    /**
     * A null or empty url clears the ImageView and any load pending into it, so a recycled row
     * shows no earlier image. Otherwise the url is requested at size 500.
     */
    public void loadRoundedImage(ImageView imageView, String url, float[] radii) {
        if (!TextUtils.isEmpty(url)) {
            String imgUrl = ImageUrl.resize(url, 500);
            RequestOptions options = BaseApplication.getRequestOptions().override(-1, -2).centerCrop()
                    .transform(new RoundedBitmapTransformation(context, radii));
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context).clear(imageView);
        }
    }

    /**
     * Starts at retry step 4, so the first request asks for size 500.
     */
    protected void loadFrescoImage(final SimpleDraweeView imageView, String url, boolean isResize, int w, int h) {
        loadFrescoImageWithRetry(imageView, url, isResize, w, h, 4);
    }

    /**
     * The retry value picks the url: 1 to 4 ask for sizes 200, 300, 400 and 500, and any other
     * value sends the url unchanged. Each failure calls back with retry plus one while retry is at
     * most 4. Starting from 4, as loadFrescoImage does, a failed 500 request is followed by one
     * request for the unchanged url at step 5, and a failure there ends the chain.
     */
    private void loadFrescoImageWithRetry(final SimpleDraweeView imageView, String url, boolean isResize, int w, int h, int retry) {
        String sizedUrl = url;
        switch (retry) {
            case 1:
                sizedUrl = ImageUrl.resize(url, 200);
                break;
            case 2:
                sizedUrl = ImageUrl.resize(url, 300);
                break;
            case 3:
                sizedUrl = ImageUrl.resize(url, 400);
                break;
            case 4:
                sizedUrl = ImageUrl.resize(url, 500);
                break;
        }
        String compressUrl = sizedUrl;

        // The listener keeps the original url and sizes, so each retry resizes from the original
        // url, not from the one that just failed.
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, ImageInfo result) {
                super.onIntermediateImageSet(id, result);
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                try {
                    // A final image with no info counts as a failure and moves to the next step.
                    if (imageInfo == null) {
                        if (retry <= 4)
                            loadFrescoImageWithRetry(imageView, url, isResize, w, h, retry + 1);
                        return;
                    }

                    int imgWidth = imageInfo.getWidth();
                    int imgHeight = imageInfo.getHeight();
                    // An image one pixel or smaller on either side is also treated as a failed
                    // load.
                    if (imgWidth <= 1 || imgHeight <= 1) {
                        if (retry <= 4)
                            loadFrescoImageWithRetry(imageView, url, isResize, w, h, retry + 1);
                        return;
                    }

                    // Only with isResize set is the view's layout size rewritten from w, h and the
                    // image's aspect ratio.
                    if (isResize) {
                        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

                        if (w <= 0 && h <= 0) //如果传过来width、height 都是<=0，直接用图片宽高
                            return;

                        //计算图片宽高（即图片可能存在拉伸）
                        int newWidth, newHeight;
                        // Both sides given are used as is, even if that stretches the image. With
                        // only h, width follows the ratio: h 300 on a 600 by 400 image gives
                        // 300*600/400 = 450. With only w, w 200 on the same image gives
                        // 200*400/600, truncated to 133.
                        if (w > 0 && h > 0) {
                            newWidth = w;
                            newHeight = h;
                        } else if (w <= 0) {
                            newHeight = h;
                            newWidth = newHeight * imgWidth / imgHeight; //按比例算
                        } else {
                            newWidth = w;
                            newHeight = newWidth * imgHeight / imgWidth; //按比例算
                        }

                        // A view with no layout params gets new ViewPager.LayoutParams that carry
                        // the computed size.
                        if (layoutParams == null) {
                            ViewGroup.LayoutParams lp = new ViewPager.LayoutParams();
                            lp.width = newWidth;
                            lp.height = newHeight;
                            imageView.setLayoutParams(lp);
                        } else {
                            layoutParams.width = newWidth;
                            layoutParams.height = newHeight;
                            imageView.setLayoutParams(layoutParams);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while sizing is printed and swallowed, so it does not
                    // propagate out of the listener.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // Network or decode failures take the same next step as an empty result.
                if (retry <= 4)
                    loadFrescoImageWithRetry(imageView, url, isResize, w, h, retry + 1);
            }
        };

        // This path sends the url with no size. The else branch runs only when isResize is false
        // and both w and h are positive; it passes them to the request builder.
        if (isResize || w <= 0 || h <= 0) {
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(compressUrl));
            // Animated images are not started automatically on this path.
            controller.setAutoPlayAnimations(false);
            // Passing the view's current controller lets the builder reuse it instead of creating
            // a new one.
            controller.setOldController(imageView.getController());
            controller.setControllerListener(controllerListener);
            imageView.setController(controller.build());

        } else {   // 设置缓存匹配的显示大小
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(compressUrl));
            // Asks the pipeline to decode the image at w by h.
            imageRequestBuilder.setResizeOptions(new ResizeOptions(w, h));
            ImageRequest imageRequest = imageRequestBuilder.build();
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(imageRequest);
            controller.setOldController(imageView.getController());
            controller.setControllerListener(controllerListener);
            imageView.setController(controller.build());
        }
    }
}
