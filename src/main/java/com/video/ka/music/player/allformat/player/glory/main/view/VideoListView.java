/*
 * Row view for a Tangram video list. The constructor inflates the layout and caches its child
 * views once. Each postBindView reads the cell's params (picture URL, sale count, shop type,
 * title, description, price, coupon, rebate) and writes text, spans and sizes into those children.
 * It sets every size from DisplayInfo's unit. The cover picture loads through Fresco, and a
 * controller listener can start a new load with a higher retry count when a load fails or gives an
 * unusable image. Tapping the row goes to the cell, which is set as the click listener in
 * cellInited.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.facebook.imagepipeline.common.ResizeOptions;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.util.ImageUrl;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.main.R;

/**
 * Tangram list row. All sizes are recomputed from unitSize in postBindView on each bind, so
 * recycled rows get the current values.
 */
public class VideoListView extends LinearLayout implements ITangramViewLifeCycle {

    private int unitSize;

    RelativeLayout imageLayout;
    SimpleDraweeView image;
    TextView playTimes;
    ImageView heartIcon;
    TextView title;
    TextView desc;
    TextView price;
    TextView salePrice;
    TextView couponText;
    TextView rebateText;
    TextView button;
    LinearLayout couponLayout;

    public VideoListView(Context context) {
        this(context, null);
    }

    public VideoListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tg_main_video_list_item, this);
        imageLayout = findViewById(R.id.tg_main_video_item_img_layout);
        image = findViewById(R.id.tg_main_video_item_img);
        playTimes = findViewById(R.id.tg_main_video_item_times);
        heartIcon = findViewById(R.id.tg_main_video_item_heart);
        title = findViewById(R.id.tg_main_video_item_title);
        price = findViewById(R.id.tg_main_video_item_price);
        desc = findViewById(R.id.tg_main_video_item_desc);
        salePrice = findViewById(R.id.tg_main_video_item_sprice);
        couponLayout = findViewById(R.id.tg_main_video_coupon_layout);
        couponText = findViewById(R.id.tg_main_video_item_coupon);
        rebateText = findViewById(R.id.tg_main_video_item_fcode);
        button = findViewById(R.id.tg_main_video_item_btn);

    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        unitSize = DisplayInfo.getInstance().unitSize;
        LinearLayout.LayoutParams layoutImgParams = new LinearLayout.LayoutParams(
                unitSize * 6 / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutImgParams.setMargins(20, 20, 20, 20);
        layoutImgParams.gravity = Gravity.CENTER;
        imageLayout.setLayoutParams(layoutImgParams);
        // With -1 for both bounds, the picture loads from a plain URI and the listener never
        // changes the view's size.
        loadImage(image, cell.optStringParam("itempic"),false, -1,-1);

        RelativeLayout.LayoutParams heartParams = new RelativeLayout.LayoutParams(
                unitSize * 6 / 16, unitSize * 6 / 16);
        heartIcon.setLayoutParams(heartParams);

        int times = cell.optIntParam("itemsale");
        // Only counts above 10000 go through toTenThousands with the 万 suffix; 10000 itself stays
        // as "10000". The plays suffix is then added to both forms.
        String pTimes = times > 10000 ? (AppUtils.toTenThousands(times) + "万") : ("" + times);
        pTimes = (pTimes + "次播放");
        playTimes.setText(pTimes);

        // Shop type "C" picks the taobao icon; any other value picks tmall. The icon is a square
        // of unitSize/3.
        Drawable drawable = getResources().getDrawable(cell.optStringParam("shoptype").equals("C") ? R.mipmap.taobao : R.mipmap.tmall);
        int height = unitSize / 3;
        drawable.setBounds(0, 0, height, height);
        // The title gets two leading spaces. The image span covers only index 0, so the icon
        // replaces the first space and the second space stays as a gap before the text.
        String titleText = "  " + cell.optStringParam("itemshorttitle");
        android.text.SpannableString stringSpan = new android.text.SpannableString(titleText);
        stringSpan.setSpan(new com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan(drawable), 0, 1,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(stringSpan);
        desc.setText(cell.optStringParam("itemdesc"));

        float fprice = (float) cell.optDoubleParam("itemprice");
        float coupon = (float) cell.optDoubleParam("couponmoney");
        float fcode = Float.valueOf(AppUtils.formatNumber(cell.optLongParam("fcode")));

        // Shown price is list price minus coupon to the cent, e.g. 39.9 and 10 give ￥29.9.
        String priceText = "￥" + PriceFormatter.format(PriceFormatter.subtract(fprice, coupon));
        android.text.SpannableString spannable = new android.text.SpannableString(priceText);
        // The span starts at index 1, so the amount is drawn at 18dp and the ￥ sign keeps the
        // view's default size.
        spannable.setSpan(new android.text.style.AbsoluteSizeSpan(18, true), 1, spannable.length(),
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(spannable);
        // The list price is shown struck through next to the discounted price.
        salePrice.setText("￥" + PriceFormatter.format(fprice));
        salePrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A coupon of zero or below hides the whole coupon block; otherwise the block is sized 1.2
        // by 0.4 units and shows the amount.
        if (coupon <= 0) {
            couponLayout.setVisibility(GONE);
        } else {
            couponLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams couponParams = new LinearLayout.LayoutParams(
                    (int) (unitSize * 1.2), (int) (unitSize / 2.5));
            couponParams.gravity = Gravity.CENTER;
            couponText.setLayoutParams(couponParams);
            couponText.setText(PriceFormatter.format(coupon) + "元券");
        }

        // The rebate line follows the same rule as the coupon: hidden when fcode is zero or below,
        // shown with the formatted amount otherwise.
        if (fcode <= 0) {
            rebateText.setVisibility(GONE);
        } else {
            rebateText.setVisibility(View.VISIBLE);
            rebateText.setText(getContext().getResources().getString(R.string.fanli_hint, PriceFormatter.format(fcode)) + " 元");
        }

        // The button is pinned to the parent's right edge and is 1.6 units by half a unit.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                (int) (unitSize * 1.6), unitSize / 2);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(buttonParams);

        GradientDrawable myGradientDrawable = new GradientDrawable();
        // The corner radius equals the button height (unitSize/2), so both ends are fully rounded;
        // with unitSize 100 the button is 160 by 50 with radius 50.
        myGradientDrawable.setCornerRadius(unitSize / 2);
        myGradientDrawable.setColors(new int[]{getResources().getColor(R.color.redc),
                getResources().getColor(R.color.red)});
        button.setBackground(myGradientDrawable);
    }

    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    protected void loadImage(SimpleDraweeView view, String url, boolean isAd, int maxW, int maxH) {
        // Starting at retry 4 means the first request asks for the 500 size. On failure, retry 5
        // falls through every resize branch and loads sourceUrl as given. Retry 5 fails the <= 4
        // test, so no further attempt follows; there are at most two loads.
        loadImageRetry(view, url, isAd, maxW, maxH, 4);
    }

    // Loads the image in the size picked by retry; on failure loads again with retry + 1 while retry <= 4.
    private void loadImageRetry(final SimpleDraweeView view, String sourceUrl, final boolean isAd, final int maxW, final int maxH, final int retry) {
        String urlstr = sourceUrl;
        // Retries 1 to 3 pick sizes 200, 300 and 400. Every retry value that reaches this method
        // from loadImage is 4 or above, so those three branches are not reached on that path.
        if (retry == 1) {
            urlstr = ImageUrl.resize(sourceUrl, 200);
        } else if (retry == 2) {
            urlstr = ImageUrl.resize(sourceUrl, 300);
        } else if (retry == 3) {
            urlstr = ImageUrl.resize(sourceUrl, 400);
        } else if (retry == 4) {
            urlstr = ImageUrl.resize(sourceUrl, 500);
        }
        final String url = urlstr;

        com.facebook.drawee.controller.BaseControllerListener listener = new com.facebook.drawee.controller.BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                try {
                    // A null ImageInfo, or a width or height of 1 px or less, is treated as a
                    // failed load and starts the next attempt with the same arguments.
                    if (imageInfo == null) {
                        if (retry <= 4) {
                            loadImageRetry(view, sourceUrl, isAd, maxW, maxH, retry + 1);
                        }

                        return;
                    }

                    int width = imageInfo.getWidth();
                    int height = imageInfo.getHeight();

                    if (width <= 1 || height <= 1) {
                        if (retry <= 4) {
                            loadImageRetry(view, sourceUrl, isAd, maxW, maxH, retry + 1);
                        }
                    } else {
                        // Only ad images, or calls with no bounds at all, get past this test. A
                        // non-ad with either bound set keeps the size from its request. The next
                        // test then returns when both bounds are unset, so layout changes only for
                        // ads with at least one bound.
                        if (!isAd && (maxW > 0 || maxH > 0)) {
                            return;
                        }

                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        if (maxW <= 0 && maxH <= 0) {
                            return;
                        }

                        int w;
                        int h;
                        // With one bound missing, the other side follows the image's aspect ratio
                        // using integer division; for example maxH 200 and a 400x300 image give w
                        // = 400*200/300 = 266. With both bounds set they are used as given.
                        if (maxW <= 0 || maxH <= 0) {
                            if (maxW <= 0) {
                                h = maxH;
                                w = width * maxH / height;
                            } else {
                                w = maxW;
                                h = height * maxW / width;
                            }
                        } else {
                            w = maxW;
                            h = maxH;
                        }

                        if (params == null) {
                            // A view with no layout params gets new ViewPager.LayoutParams
                            // carrying the computed size.
                            ViewGroup.LayoutParams p = new ViewPager.LayoutParams();
                            p.width = w;
                            p.height = h;
                            view.setLayoutParams(p);
                        } else {
                            params.width = w;
                            params.height = h;
                            view.setLayoutParams(params);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while sizing is printed and swallowed, so the image keeps
                    // whatever size it already had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // A failed request retries under the same limit, with the retry count raised by
                // one.
                if (retry <= 4) {
                    loadImageRetry(view, sourceUrl, isAd, maxW, maxH, retry + 1);
                }
            }
        };


        // Ads and requests lacking either bound load from a plain URI. A non-ad with both bounds
        // builds an ImageRequest with ResizeOptions so Fresco decodes near that size. Both paths
        // pass the current controller as the old one so the view reuses it.
        if (isAd || maxW <= 0 || maxH <= 0) {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setTapToRetryEnabled(false)
                    .setOldController(view.getController())
                    .setControllerListener(listener);
            view.setController(controller.build());
        } else {
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            requestBuilder.setResizeOptions(new ResizeOptions(maxW, maxH));
            controller.setImageRequest(requestBuilder.build());
            controller.setOldController(view.getController());
            controller.setControllerListener(listener);
            view.setController(controller.build());
        }
    }
}
