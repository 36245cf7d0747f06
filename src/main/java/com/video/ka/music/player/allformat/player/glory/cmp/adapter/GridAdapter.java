/*
 * Binds WareBean items into a two-column product grid. Each cell has a full-width image with
 * rounded top, a logo-prefixed name, a current or after-coupon price with a small label, and a
 * coupon badge. It also shows a struck-through reference price, monthly sales and an optional
 * rebate hint. Column margins are chosen from whether the computed index is even or odd. Coupon
 * presence, meaning a value above zero, switches the price text, the badge and the reference-price
 * label together.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

import java.util.List;

public class GridAdapter extends BaseAdapter<WareBean> {
    /**
     * Holds the screen width from BaseApplication at construction; it sets the image height,
     * separately from the inherited screenWidth that sizes the logo.
     */
    private int screenWidthPx = BaseApplication.getScreenWidth();

    public GridAdapter(int layoutResId, @Nullable List<WareBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void init() {
        super.init();
        // The whole cell is registered as a child click target, so taps anywhere in it reach the
        // click listener set on the adapter.
        addChildClickViewIds(R.id.list_grid_item);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        // Parity decides the column. With one header and layout position 2 the index is 3, which
        // is odd, giving margins of 8 left and 16 right. Adjacent cells thus meet with a 16 px gap
        // that matches the outer edges.
        int index = getHeaderLayoutCount() + helper.getLayoutPosition();
        //图片尺寸
        int icon_size = screenWidth / 3;
        LinearLayout.LayoutParams item_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (index % 2 == 0) {
            item_lp.leftMargin = 16;
            item_lp.rightMargin = 8;
        } else {
            item_lp.leftMargin = 8;
            item_lp.rightMargin = 16;
        }
        item_lp.topMargin = 16;
        helper.setViewLayoutParams(R.id.list_grid_item, item_lp);
        helper.setViewCornerBackground(R.id.list_grid_item, 15f);
        //设置图片参数
        int img_width = screenWidthPx / 2;
        ImageView goods_img = helper.getView(R.id.list_grid_img);
        // The image fills the cell width, and its height is half the screen width in pixels.
        LinearLayout.LayoutParams grid_goodsImg_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, img_width);
        goods_img.setLayoutParams(grid_goodsImg_lp);
        //加载图片
        ImageLoader2.loadWithCorners(getAdapterContext(), item.getSicon(), true, true, false, false, goods_img);
        //设置商品名称
        String iconPrefix = "[icon] ";
        SpannableString spanString = new SpannableString(iconPrefix + item.getSname());
        //对应平台
        int icon_id = item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall;
        Drawable drawable = getAdapterContext().getResources().getDrawable(icon_id);
        drawable.setBounds(0, 0, icon_size, icon_size);
        // Indices 0 to 6 cover the six-character "[icon]", so the logo replaces it and the
        // trailing space separates it from the name. mtype 0 gives Taobao; anything else gives
        // Tmall.
        spanString.setSpan(new VerticalImageSpan(drawable, 1), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.list_grid_name, spanString);

        //设置现价
        Spannable spansp;
        if (item.getCoupon() > 0) {
            float coupon = item.getCoupon();
            float sprice = item.getSprice();
            float quanhou_jiage = PriceFormatter.subtract(sprice, coupon);
            spansp = new SpannableString("券后 ￥" + PriceFormatter.format(quanhou_jiage));
        } else {
            spansp = new SpannableString("现价 ￥" + PriceFormatter.format(item.getSprice()));
        }
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(10, true);
        // Both "券后 ￥" and "现价 ￥" are exactly four characters, so the 10 dp span shrinks the label
        // and currency sign and leaves the number at the view's normal size.
        spansp.setSpan(textSize, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.list_grid_price, spansp);
        //设置券价 没有的时候需要隐藏
        if (item.getCoupon() <= 0) {
            // INVISIBLE keeps the badge's space, so cells with and without a coupon keep the same
            // height.
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.list_grid_coupon, PriceFormatter.format(item.getCoupon()) + "元");
        }
        //设置原价
        String cup_sp = item.getCoupon() > 0 ? "现价:" + PriceFormatter.format(item.getSprice()) : "原价:" + PriceFormatter.format(item.getSyprice());
        helper.setText(R.id.list_grid_sprice, cup_sp);
        TextView spriceView = helper.getView(R.id.list_grid_sprice);
        // setFlags replaces all of the paint's flags with strikethrough plus anti-aliasing, so the
        // reference price is always crossed out whichever label it shows.
        spriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//加删除线
        //设置月销
        helper.setText(R.id.list_grid_sales, "月销" + item.getSales() + "件");
        //设置返利
        if (AppUtils.isRebateEnabled() && item.getFcode() > 0) {
            String fanli_string = AppUtils.formatNumber(item.getFcode());
            String fanli_content = getAdapterContext().getResources().getString(R.string.fanli_hint, "￥" + fanli_string);
            helper.setText(R.id.list_grid_fanli, fanli_content);
            GradientDrawable fanliBg = new GradientDrawable();
            fanliBg.setCornerRadius(8);
            fanliBg.setColor(getAdapterContext().getResources().getColor(R.color.pink));
            fanliBg.setAlpha(30);
            helper.getView(R.id.list_grid_fanli).setBackground(fanliBg);
            helper.getView(R.id.list_grid_fanli).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.list_grid_fanli).setVisibility(View.GONE);
        }
    }
}
