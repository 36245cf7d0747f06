/*
 * Fills a recycled product card from an HdkBean: a rounded image from itempic, the short title,
 * the list price and after-coupon price with their labels, the buyer count, and a coupon badge
 * shown only for a positive coupon amount. It builds on BaseAdapter's convert and
 * loadRoundedImage, and passes all three amounts through PriceFormatter.
 */
package com.video.ka.music.player.allformat.player.glory.main.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.main.R;

import java.util.List;

/**
 * Product card of a category item: image, short title, price, price after coupon, coupon and
 * sales.
 */
public class SubListAdapter extends BaseAdapter<HdkBean> {

    public SubListAdapter(int layoutResId, @Nullable List<HdkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkBean item) {
        super.convert(helper, item);
        // Four radii are passed, 20, 20, 0 and 0; which corners they apply to is decided by
        // loadRoundedImage.
        loadRoundedImage(helper.getView(R.id.type_item_img), item.getItempic(), new float[]{
                20, 20, 0, 0
        });
        helper.setText(R.id.type_item_name, item.getItemshorttitle());
        helper.setText(R.id.type_item_sprice, "原价￥" + PriceFormatter.format(item.getItemprice()));
        helper.setText(R.id.type_item_quanhou, "券后￥" + PriceFormatter.format(item.getItemendprice()));
        // The sale count is appended as it is, with no formatting.
        helper.setText(R.id.type_item_sales, item.getItemsale() + "人付款");
        // Holders are reused, so both branches set the badge's visibility.
        helper.getView(R.id.type_cop_layout).setVisibility(item.getCouponmoney() > 0 ? View.VISIBLE : View.GONE);
        // The coupon text is set on every bind, even when the badge is hidden, so a reused holder
        // always carries the current item's amount.
        helper.setText(R.id.type_item_coup, PriceFormatter.format(item.getCouponmoney()) + "元券");
    }
}
