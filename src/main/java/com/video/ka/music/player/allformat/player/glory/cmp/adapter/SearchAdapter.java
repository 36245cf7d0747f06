/*
 * Binds each SearchBean into a search-result card and styles any ad view placed in the same list.
 * For every item, convertItem sizes the card and image and picks an image URL. It builds a title
 * with a platform icon and price lines that depend on whether a coupon exists. It also sets sales,
 * shop and rebate text. Each optional view is set explicitly visible or hidden in both branches,
 * so a recycled holder never keeps the previous item's state.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseMultiAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

import java.util.List;

public class SearchAdapter extends BaseMultiAdapter<SearchBean> {
    public SearchAdapter(Activity context, int layoutId, @Nullable List<SearchBean> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convertItem(BaseVH helper, final SearchBean data) {
        // The icon is a square whose side is a third of the inherited screenWidth, so 360 gives a
        // 120 by 120 icon.
        final int iconSize = screenWidth / 3;
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fresh params are built on every bind, so each card, recycled or not, gets the same side
        // and top margins.
        itemParams.leftMargin = 8;
        itemParams.rightMargin = 8;
        itemParams.topMargin = 16;
        helper.setViewLayoutParams(R.id.srh_list_item, itemParams);
        helper.setViewCornerBackground(R.id.srh_list_item, 15f);
        // Registers the whole card as a child click target, so a tap anywhere on it is reported
        // through the adapter's child-click handling.
        addChildClick(R.id.srh_list_item);
        // The image height comes from BaseApplication.getScreenWidth(), not the inherited
        // screenWidth field used for the icon, and is half of it.
        final int imgHeight = BaseApplication.getScreenWidth() / 2;
        final ImageView img = helper.getView(R.id.srh_list_img);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
        img.setLayoutParams(params);
        // An empty or null white image falls back to pict_url.
        String image = TextUtils.isEmpty(data.getWhite_image()) ? data.getPict_url() : data.getWhite_image();
        ImageLoader2.loadWithCorners(getHostContext(), image, true, true, false, false, img);
        // The text "[icon]" is six characters long, and the span over 0 to 6 below replaces
        // exactly those characters with the drawable. The trailing space keeps the icon apart from
        // the title.
        SpannableString spannableString = new SpannableString("[icon] " + data.getTitle());
        // user_type 0 and 1 each pick their own icon, and any other value, including negative
        // ones, picks the third.
        Drawable icon = getHostContext().getResources().getDrawable(data.getUser_type() == 0 ? R.mipmap.taobao : (data.getUser_type() == 1 ? R.mipmap.tmall : R.mipmap.ic_pinduoduo));
        icon.setBounds(0, 0, iconSize, iconSize);
        VerticalImageSpan imageSpan = new VerticalImageSpan(icon, 1);
        spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.srh_list_name, spannableString);
        // A coupon greater than zero shows the final price minus the coupon, so 59.9 with coupon
        // 10 formats subtract(59.9, 10) after the prefix. Otherwise the plain final price is
        // shown. Both prefixes are four characters, including the space and the yuan sign.
        String priceStr = (data.getCoupon() > 0 ? "券后 ￥" + PriceFormatter.format(PriceFormatter.subtract(data.getZk_final_price(), data.getCoupon())) : "现价 ￥" + PriceFormatter.format(data.getZk_final_price()));
        SpannableString priceSpan = new SpannableString(priceStr);
        // Characters 0 to 4 cover the four-character prefix, so only the label and yuan sign
        // shrink to 10dp and the amount keeps the view's size.
        priceSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.srh_list_price, priceSpan);
        if (data.getCoupon() <= 0) {
            // INVISIBLE rather than GONE keeps the coupon area's space, so cards with and without
            // a coupon keep the same layout.
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.srh_list_coupon, PriceFormatter.format(data.getCoupon()) + "元");
        }
        // With a coupon the struck-through line repeats the pre-coupon final price, and without
        // one it shows reserve_price instead.
        String sPriceStr = (data.getCoupon() > 0 ? "现价:" + PriceFormatter.format(data.getZk_final_price()) : "原价:" + PriceFormatter.format(data.getReserve_price()));
        helper.setText(R.id.srh_list_sprice, sPriceStr);
        TextView tv = helper.getView(R.id.srh_list_sprice);
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Type 2 items report their count through getSales and all others through getVolume.
        helper.setText(R.id.srh_list_sales, "月销售" + (data.getUser_type() == 2 ? data.getSales() : data.getVolume()) + "件");
        String shopname = data.getShop_title();
        // Shop text falls back from shop_title to provcity, then to a fixed placeholder when both
        // are empty.
        if (TextUtils.isEmpty(shopname)) {
            shopname = data.getProvcity();
            if (TextUtils.isEmpty(shopname)) {
                shopname = "店铺:--";
            }
        }
        TextView shop = helper.getView(R.id.srh_list_shop);
        shop.setText(shopname);
        if (AppUtils.isRebateEnabled() && data.getFcode() > 0) {
            // The cast to long drops any fractional part of fcode before formatting.
            String fx = AppUtils.formatNumber((long) data.getFcode());
            String fanliText = getHostContext().getResources().getString(R.string.fanli_hint, "￥" + fx);
            helper.setText(R.id.srh_list_fanli, fanliText);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8);
            shape.setColor(getHostContext().getResources().getColor(R.color.pink));
            shape.setAlpha(30);
            helper.getView(R.id.srh_list_fanli).setBackground(shape);
            helper.getView(R.id.srh_list_fanli).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.srh_list_fanli).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAdAttached(View adView) {
        // Ad views get a 16px top margin and a translucent tinted background, set on each attach.
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 16, 0, 0);
        adView.setLayoutParams(params);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getHostContext().getResources().getColor(R.color.redb));
        shape.setAlpha(30);
        adView.setBackground(shape);
    }
}
