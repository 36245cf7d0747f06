/*
 * Builds a share poster for one product, passed as JSON in the "bean" extra, and saves or sends it
 * as an image. initIntentData parses the extras. initViews then fills a banner with the product
 * images, the price, coupon and sales texts and a QR code of the product link. A touch on the
 * button layout renders the poster layout into a bitmap in sharePoster. The images list feeds both
 * the banner and the page counter, which shows the position over the list size.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.BannerImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享海报：商品图、标题、价格、优惠券、销量和推广链接的二维码。channel 0 微信好友，1 朋友圈，2 保存图片
 */
public class ShareBaobeiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ImageView mBack;
    LinearLayout imageLayout;
    View plachHolder;
    Banner loopBanner;
    TextView title;
    RelativeLayout priceLayout;
    TextView price;
    TextView sprice;
    TextView coupon;
    TextView sales;
    RelativeLayout ewmLayout;
    ImageView erweima;
    FrameLayout btnLayout;
    TextView shareBtn;
    FrameLayout indicator;
    TextView indText;
    TextView getCouponText;
    /**
     * Chooses the button label and what happens after the save; 0 and 1 send the saved image
     * onward, 2 only saves it.
     */
    private int channel;
    private WareBean bean;
    private List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();
        channel = getIntent().getIntExtra("channel", 0);
        // If the extra is missing or the JSON does not parse, bean stays null and initViews leaves
        // the poster empty.
        bean = JSON.parseObject(getIntent().getStringExtra("bean"), WareBean.class);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes the spacer to the status bar height, so the content starts below it.
        plachHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        shareBtn.setText(channel == 0 ? "分享给微信好友" : channel == 1 ? "分享到朋友圈" : "保存图片");
        // Stops after the label, so a missing product shows an empty poster; onTouch checks for
        // null for the same reason.
        if (bean == null) return;
        if (bean.getSmallImages() != null) {
            images.addAll(bean.getSmallImages());
        }
        // With no small images, the single icon keeps the banner and the "1/1" counter from being
        // empty.
        if (images.isEmpty()) {
            images.add(bean.getSicon());
        }
        loopBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        loopBanner.setImageLoader(new BannerImageLoader());
        loopBanner.setOnPageChangeListener(this);
        loopBanner.setImages(images);
        loopBanner.start();
        // The banner does not report its first page, so the counter is set to "1/N" by hand.
        onPageSelected(0);

        title.setText(bean.getSname());
        float couponMoney = bean.getCoupon();
        price.setText("券后价￥" + PriceFormatter.format(PriceFormatter.subtract(bean.getSprice(), couponMoney)));
        // With a coupon the struck-through price is sprice, the base the coupon is taken from.
        // Without one it is syprice. For example, sprice 30 and coupon 5 show sprice 30 here and
        // subtract(30, 5) as the price after the coupon.
        sprice.setText("原价:￥" + PriceFormatter.format(couponMoney > 0 ? bean.getSprice() : bean.getSyprice()));
        // The flags replace all existing paint flags, so anti-aliasing is set again next to the
        // strike-through.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (couponMoney > 0) {
            coupon.setText("券 ￥" + PriceFormatter.format(couponMoney));
        } else {
            coupon.setVisibility(View.GONE);
        }
        // 拼多多(mtype 2)的销量是文字
        sales.setText((bean.getMtype() == 2 ? bean.getSsales() : String.valueOf(bean.getSales())) + "已购买");
        // The crslink link is preferred and crllink is the fallback; with neither set, no QR code
        // is drawn.
        String link = TextUtils.isEmpty(bean.getCrslink()) ? bean.getCrllink() : bean.getCrslink();
        if (!TextUtils.isEmpty(link)) {
            // The QR image is three unit sizes square. A null bitmap from a failed encode leaves
            // the view empty.
            erweima.setImageBitmap(createQrCode(link, unitSize * 3));
        }
        getCouponText.setText("长按识别二维码 领券购买");
    }

    private Bitmap createQrCode(String text, int size) {
        try {
            // The matrix is exactly size by size, so each module becomes a block of pixels with no
            // later scaling.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are row-major, so (x, y) lands at y * size + x; for size 300, (2, 1)
                    // goes to index 302.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 海报区域画成图片存入相册；好友和朋友圈再经系统分享发出
     */
    private void sharePoster() {
        // createBitmap throws for a width or height of 0, which a layout not yet measured would
        // give; the floor of 1 avoids that.
        Bitmap poster = Bitmap.createBitmap(Math.max(1, imageLayout.getWidth()), Math.max(1, imageLayout.getHeight()), Bitmap.Config.ARGB_8888);
        // Draws the whole poster area, including the current banner page and the QR code, as it is
        // on screen now.
        imageLayout.draw(new Canvas(poster));
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), poster, bean.getSname(), bean.getSname());
        // insertImage returns null when the gallery insert fails, so nothing is shared.
        if (uri == null) {
            AppUtils.showToast("图片保存失败");
            return;
        }
        if (channel == 2) {
            AppUtils.showToast("图片已保存到相册");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        // Shares the gallery content URI, so receiving apps read the saved image and not a private
        // file. The chooser title is the button label for this channel.
        startActivity(Intent.createChooser(intent, shareBtn.getText()));
    }

    public void onClick(View v) {
        finish();
    }

    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dimming on down and restoring on up or cancel gives press feedback to the whole
            // button layout.
            btnLayout.setAlpha(.7f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            btnLayout.setAlpha(1f);
            // Only a finished tap shares; a cancelled gesture just restores the alpha.
            if (action == MotionEvent.ACTION_UP && bean != null) {
                sharePoster();
            }
        }
        // Returning true for every event keeps the gesture here, so the later up event reaches
        // this method.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so the counter shows them from 1; page 0 of 4 reads "1/4".
        indText.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
