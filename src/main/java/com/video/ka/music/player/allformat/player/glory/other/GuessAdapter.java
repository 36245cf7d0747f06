/*
 * Fills a recycled product card for any GuessLikeBean subtype, using the same layout ids as the
 * category card. It shows a rounded image from pict_url, the title, getSize as the list price, the
 * after-coupon price, the volume as the buyer count, and a coupon badge visible only for a
 * positive coupon amount.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.view.View;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.GuessLikeBean;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;

import java.util.List;

/**
 * Product card of a guessed item: image, title, price, price after coupon, coupon and sales.
 */
public class GuessAdapter<T extends GuessLikeBean> extends BaseAdapter<T> {

    public GuessAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, T item) {
        super.convert(helper, item);
        loadRoundedImage(helper.getView(R.id.type_item_img), item.getPict_url(), new float[]{
                20, 20, 0, 0
        });
        helper.setText(R.id.type_item_name, item.getTitle());
        // The list price label is filled from getSize and passed through PriceFormatter like the
        // other amounts.
        helper.setText(R.id.type_item_sprice, "原价￥" + PriceFormatter.format(item.getSize()));
        helper.setText(R.id.type_item_quanhou, "券后￥" + PriceFormatter.format(item.getQuanhou_jiage()));
        helper.setText(R.id.type_item_sales, item.getVolume() + "人付款");
        // Holders are reused, so both branches set the badge's visibility.
        helper.getView(R.id.type_cop_layout).setVisibility(item.getCoupon_info_money() > 0 ? View.VISIBLE : View.GONE);
        // Set on every bind, so a reused holder never keeps another item's coupon text.
        helper.setText(R.id.type_item_coup, PriceFormatter.format(item.getCoupon_info_money()) + "元券");
    }
}
