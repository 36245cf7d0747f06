/*
 * Binds HdkGoodsListDataBean.GoodsData items into video-style goods cards. Sizes are derived from
 * the inherited screenWidth value. Several string fields are parsed into numbers that drive the
 * play-count text, the prices and whether the coupon and rebate views show. Each optional view is
 * shown or hidden on every bind, so recycled holders do not keep stale visibility.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.tk.HdkGoodsListDataBean;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

import java.util.List;

public class VideoListAdapter extends BaseAdapter<HdkGoodsListDataBean.GoodsData> {


    public VideoListAdapter(int layoutId, @Nullable List<HdkGoodsListDataBean.GoodsData> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkGoodsListDataBean.GoodsData item) {
        super.convert(helper, item);

        // Integer math gives screenWidth times 3, so 120 gives 360.
        int width = screenWidth * 6 / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 20, 20, 20);
        params.gravity = Gravity.CENTER;
        RelativeLayout item_layout = helper.getView(R.id.tk_main_video_item_img_layout);
        item_layout.setLayoutParams(params);
        SimpleDraweeView img = helper.getView(R.id.tk_main_video_item_img);
        // The image loads through Fresco on the SimpleDraweeView; the -1 arguments are passed as
        // given.
        loadFrescoImage(img, item.getItempic(), false, -1, -1);

        ImageView heart = helper.getView(R.id.tk_main_video_item_heart);
        // The heart is a square with side screenWidth times 6/16, computed in integers, so 120
        // gives 45.
        ViewGroup.LayoutParams heartParams = new RelativeLayout.LayoutParams(screenWidth * 6 / 16, screenWidth * 6 / 16);
        heart.setLayoutParams(heartParams);


        TextView times = helper.getView(R.id.tk_main_video_item_times);
        // itemsale must be an integer string, or Integer.parseInt throws NumberFormatException out
        // of convert.
        int plays = Integer.parseInt(item.getItemsale());
        // Above 10000 the count goes through AppUtils.toTenThousands with a 万 suffix, so 25000
        // takes that path, while exactly 10000 prints "10000次播放".
        times.setText((plays > 10000 ? AppUtils.toTenThousands(plays) + "万" : plays + "") + "次播放");

        TextView title = helper.getView(R.id.tk_main_video_item_title);
        // Shop type "C" selects one icon and any other value the other. equals is called on
        // getShoptype(), so that value must not be null.
        Drawable icon = getResources().getDrawable(item.getShoptype().equals("C") ? R.mipmap.taobao : R.mipmap.tmall);
        icon.setBounds(0, 0, screenWidth / 3, screenWidth / 3);
        // Of the two leading spaces, the span over 0 to 1 replaces only the first with the icon,
        // and the second stays as a gap before the title.
        SpannableString spannableString = new SpannableString("  " + item.getItemshorttitle());
        VerticalImageSpan imageSpan = new VerticalImageSpan(icon);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(spannableString);

        TextView desc = helper.getView(R.id.tk_main_video_item_desc);
        desc.setText(item.getItemdesc());
        // These three fields must be float strings, or Float.parseFloat throws
        // NumberFormatException.
        float price = Float.parseFloat(item.getItemprice());
        float endprice = Float.parseFloat(item.getItemendprice());
        float coupon = Float.parseFloat(item.getCouponmoney());
        // The rebate is formatted and then parsed back, so formatNumber's output must be a plain
        // number.
        float fx = Float.valueOf(AppUtils.formatNumber(item.getFcode()));

        // endprice is concatenated as a float, so 19.9f gives "￥19.9". The span starting at 1
        // leaves the yuan sign at normal size.
        SpannableString ms = new SpannableString("￥" + endprice);
        ms.setSpan(new AbsoluteSizeSpan(18, true), 1, ms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //就是这一句实现字体大小的设定
        TextView tprice = helper.getView(R.id.tk_main_video_item_price);
        tprice.setText(ms);

        TextView sprice = helper.getView(R.id.tk_main_video_item_sprice);
        // The original price goes through PriceFormatter and is drawn struck through.
        sprice.setText("￥" + PriceFormatter.format(price));
        sprice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        LinearLayout coupon_layout = helper.getView(R.id.tk_main_video_coupon_layout);
        // A coupon of zero or less removes the coupon block with GONE, so it takes no space.
        if (coupon <= 0) {
            coupon_layout.setVisibility(View.GONE);
        } else {
            coupon_layout.setVisibility(View.VISIBLE);
            TextView tv_coupon = helper.getView(R.id.tk_main_video_item_coupon);
            // The coupon text is 1.2 times screenWidth wide and screenWidth/2.5 tall, so 100 gives
            // 120 by 40.
            LinearLayout.LayoutParams couponParams = new LinearLayout.LayoutParams((int) (screenWidth * 1.2), (int) (screenWidth / 2.5));
            couponParams.gravity = Gravity.CENTER;
            tv_coupon.setLayoutParams(couponParams);
            tv_coupon.setText(PriceFormatter.format(coupon) + "元券");
        }
        TextView fcode = helper.getView(R.id.tk_main_video_item_fcode);
        // The rebate line appears only when the parsed rebate is above zero.
        if (fx <= 0) {
            fcode.setVisibility(View.GONE);

        } else {
            fcode.setVisibility(View.VISIBLE);
            String fanliText = getContext().getResources().getString(R.string.fanli_hint, PriceFormatter.format(fx));
            fcode.setText(fanliText + " 元");
        }

        TextView btn = helper.getView(R.id.tk_main_video_item_btn);
        // The button is right-aligned, 1.6 times screenWidth wide and half of it tall. Its
        // gradient runs from redc to red.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int) (screenWidth * 1.6), screenWidth / 2);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btn.setLayoutParams(btnParams);
        GradientDrawable rect = new GradientDrawable();
        rect.setCornerRadius(screenWidth / 2);
        rect.setColors(new int[]{ getResources().getColor(R.color.redc), getResources().getColor(R.color.red)});
        btn.setBackground(rect);
    }
}
