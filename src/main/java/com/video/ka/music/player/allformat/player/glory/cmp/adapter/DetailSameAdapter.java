/*
 * Fills each GuessLikeBean card in a "same item" list. The card has a rounded square image, a
 * title led by a logo for one of three platforms, and a discounted price. It also shows the
 * platform's original price label, sales, a coupon label, and an optional rebate hint. The
 * platform is chosen from user_type: 0, 1, or anything else as the third platform. That choice
 * drives the logo, the price label and which sales field is shown.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.GuessLikeBean;
import com.video.ka.music.player.allformat.player.glory.core.constant.PlatformType;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

import java.util.List;

public class DetailSameAdapter extends BaseAdapter<GuessLikeBean> {
    public DetailSameAdapter(int layoutResId, @Nullable List<GuessLikeBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseVH helper, GuessLikeBean item) {
        super.convert(helper, item);

        ImageView goods_img = helper.getView(R.id.recycler_detail_same_img);
        // The image side is 2.3 times the inherited screenWidth, truncated to an int; a
        // screenWidth of 100 gives 230 px.
        LinearLayout.LayoutParams goods_img_lp = new LinearLayout.LayoutParams((int) (2.3 * screenWidth), (int) (2.3 * screenWidth));
        goods_img_lp.setMargins(10, 10, 10, 10);
        goods_img.setLayoutParams(goods_img_lp);
        ImageLoader2.loadRounded(getAdapterContext(), item.getPict_url(), goods_img);

        // The title starts with two spaces. The image span covers only index 0, so the logo
        // replaces the first space and the second space separates it from the text.
        SpannableString title_span = new SpannableString("  " + item.getTitle());
        int icon_id = item.getUser_type() == 0 ? R.mipmap.taobao : item.getUser_type() == 1 ? R.mipmap.tmall : R.mipmap.ic_pinduoduo;
        Drawable drawable = getAdapterContext().getResources().getDrawable(icon_id);
        drawable.setBounds(0, 0, screenWidth / 3, screenWidth / 3);
        title_span.setSpan(new VerticalImageSpan(drawable, 1), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.recycler_detail_same_title, title_span);

        float coupon_money = item.getCoupon_info_money();
        // The value shown as the platform's own price is taken from getSize, while the large price
        // comes straight from quanhou_jiage on the bean; neither is computed here.
        float sprice = item.getSize();
        float quanhou_jiage = item.getQuanhou_jiage();
        helper.setText(R.id.recycler_detail_same_price, "￥" + PriceFormatter.format(quanhou_jiage));
        helper.setText(R.id.recycler_detail_same_sprice, (item.getUser_type() == 0 ? "淘宝价:" : item.getUser_type() == 1 ? "天猫价:" : "拼多多价") + PriceFormatter.format(sprice) + "元");
        // Items whose user_type equals the PDD platform value show the sales_tip text. All other
        // platforms show the volume count.
        helper.setText(R.id.recycler_detail_same_sales, "已售 " + (item.getUser_type() == PlatformType.PDD.getValue() ? item.getSales_tip() : item.getVolume()));

        TextView goodsImg_coupon = helper.getView(R.id.recycler_detail_same_coupon);
        // The coupon label is screenWidth wide and a third of that high, vertically centred in its
        // parent.
        RelativeLayout.LayoutParams coupon_lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth / 3);
        coupon_lp.addRule(RelativeLayout.CENTER_VERTICAL);
        goodsImg_coupon.setLayoutParams(coupon_lp);
        goodsImg_coupon.setText(PriceFormatter.format(coupon_money) + "元券");

        // The rebate hint appears only when rebates are enabled app-wide and the item's fcode is
        // positive; otherwise the view is GONE and takes no space.
        if (AppUtils.isRebateEnabled() && item.getFcode() > 0) {
            String fanli_string = AppUtils.formatNumber(item.getFcode());
            String fanli_content = getAdapterContext().getResources().getString(R.string.fanli_hint, "￥" + fanli_string);
            helper.setText(R.id.recycler_detail_same_fanli, fanli_content);
            GradientDrawable fanli_bg = new GradientDrawable();
            fanli_bg.setCornerRadius(8);
            fanli_bg.setColor(getAdapterContext().getResources().getColor(R.color.pink));
            // An alpha of 30 out of 255 makes the pink background a faint tint behind the text.
            fanli_bg.setAlpha(30);
            helper.getView(R.id.recycler_detail_same_fanli).setBackground(fanli_bg);
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.GONE);
        }
    }
}
