/*
 * Renders one product card per TbMaterielBean. Its margins depend on the card's position parity,
 * and its image has rounded corners. The title is led by one of two store icons chosen by user
 * type, followed by the pre-coupon price, the sales count and the after-coupon price. A coupon
 * badge appears only when the coupon amount is positive. PriceFormatter handles both the
 * subtraction and the displayed price text.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.TbMaterielBean;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

import java.util.List;

public class TypeAdapter extends BaseAdapter<TbMaterielBean> {

    public TypeAdapter(int layoutResId, @Nullable List<TbMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, TbMaterielBean item) {
        super.convert(helper, item);
        int pos = helper.getLayoutPosition();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        // Even layout positions get a left margin of 20 and a right margin of 10, and odd
        // positions the reverse; for example, position 0 gets 20/10 and position 1 gets 10/20.
        if (pos % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }
        helper.setViewLayoutParams(R.id.type_item, params);
        helper.setViewCornerBackground(R.id.type_item, 20);
        loadRoundedImage(helper.getView(R.id.type_item_img), item.getPictUrl(), new float[]{
                20, 20, 0, 0
        });
        // The two leading spaces matter: the image span below covers only index 0, so the icon
        // replaces the first space while the second keeps a gap before the title.
        String title = "  " + item.getTitle();
        SpannableString spannableString = new SpannableString(title);
        // User type 0 selects one store icon and price label, and any other value selects the
        // other.
        Drawable drawable = getResources().getDrawable(item.getUserType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        int iconSize = screenWidth / 3;
        drawable.setBounds(0, 0, iconSize, iconSize);
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.type_item_name, spannableString);
        // The pre-coupon price arrives as a string and is parsed here, so a non-numeric value
        // throws NumberFormatException out of convert; the coupon amount is already a float.
        float prePrice = Float.parseFloat(item.getZkFinalPrice());
        float coupPrice = item.getCouponAmount();
        float price = PriceFormatter.subtract(prePrice, coupPrice);
        helper.setText(R.id.type_item_sprice,
                (item.getUserType() == 0 ? "淘宝价￥" : "天猫价￥") + PriceFormatter.format(prePrice));
        helper.setText(R.id.type_item_sales, item.getVolume() + "人付款");
        helper.setText(R.id.type_item_quanhou, "券后￥" + PriceFormatter.format(price));
        // The else branch is needed because recycled item views can still show the badge from an
        // earlier item; a zero or negative coupon hides it.
        if (coupPrice > 0) {
            RelativeLayout coupLayout = helper.getView(R.id.type_cop_layout);
            coupLayout.setVisibility(View.VISIBLE);
            // The badge height is 0.4 × screenWidth, in the same unit as the icon size above.
            RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (0.4 * screenWidth));
            couponParams.setMargins(0, 20, 0, 30);
            couponParams.addRule(RelativeLayout.CENTER_VERTICAL);
            couponParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            coupLayout.setLayoutParams(couponParams);
            ((TextView) helper.getView(R.id.type_item_coup)).setText(PriceFormatter.format(coupPrice) + "元券");
        } else {
            helper.getView(R.id.type_cop_layout).setVisibility(View.GONE);
        }
    }
}
