/*
 * Binds each goods entry of a message list into a row: the row is styled as a white card with a
 * light-gray border, then filled with a sized product image, title, post-coupon price, rebate
 * amount, struck-through original price and sales count. Every bind rebuilds the background
 * drawable and spans, so recycled rows hold no styling from the previous item.
 */
package com.video.ka.music.player.allformat.player.glory.other.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.GoodsMessageBean;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.other.R;

import java.util.List;

public class GoodsMessageAdapter extends BaseAdapter<GoodsMessageBean> {


    public GoodsMessageAdapter(int layoutResId, @Nullable List<GoodsMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GoodsMessageBean item) {
        super.convert(helper, item);
        LinearLayout contentView = helper.getView(R.id.msg_goods_content_layout);
        // A fresh drawable is made per bind and draws a white card with 20px rounded corners and a
        // 2px light-gray border.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(20);
        drawable.setStroke(2, getContext().getResources().getColor(R.color.lightgray));
        contentView.setBackground(drawable);

        // 创建 LayoutParams 对象
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.screenWidth * 5 / 2, this.screenWidth * 5 / 2);
        // The 20px margins on every side keep the image inset from the card border.
        layoutParams.setMargins(20, 20, 20, 20);
        layoutParams.gravity = Gravity.CENTER;
        ImageView headImageView = helper.getView(R.id.tk_goods_item_img);
        headImageView.setLayoutParams(layoutParams);
        loadRoundedImage(headImageView, item.getPictUrl(), new float[]{20, 20, 0, 0});
        TextView titleTv = helper.getView(R.id.tk_goods_item_title);
        titleTv.setText(item.getTitle());
        float zkPrice = item.getZkFinalPrice();
        // The fcode value goes through formatNumber and back to a float, so Float.parseFloat
        // throws NumberFormatException if the formatted text is not numeric.
        float fanliPrice = Float.parseFloat(AppUtils.formatNumber(item.getFcode()));
        float actualPrice = item.getActualPrice();
        String actualPriceText = "券后价:" + "￥" + PriceFormatter.format(actualPrice);
        // 创建一个 SpannableString 对象
        SpannableString actualPriceSp = new SpannableString(actualPriceText);
        // 创建一个 AbsoluteSizeSpan 对象，并设置文本大小为 18sp
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        // Start index 5 skips the four-character label and the currency sign, so for a price
        // formatted as 12.50 only "12.50" is drawn at 18sp.
        actualPriceSp.setSpan(sizeSpan, 5, actualPriceSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView actualPriceTv = helper.getView(R.id.tk_goods_item_price);
        actualPriceTv.setText(actualPriceSp);

        // The rebate float is appended as is, not through PriceFormatter, so 3 shows as "3.0".
        String fanliPriceText = getContext().getResources().getString(R.string.fanli_hint, "￥") + fanliPrice;
        // 创建一个 SpannableString 对象
        SpannableString fanliPriceSp = new SpannableString(fanliPriceText);
        AbsoluteSizeSpan fanliSizeSpan = new AbsoluteSizeSpan(18, true);
        // Offset 4 depends on the length of the fanli_hint text plus the currency sign, so editing
        // that string means moving this index.
        fanliPriceSp.setSpan(fanliSizeSpan, 4, fanliPriceSp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView fanliPriceTv = helper.getView(R.id.tk_goods_item_fcode);
        fanliPriceTv.setText(fanliPriceSp);


        TextView priceTv = helper.getView(R.id.tk_goods_item_sprice);
        priceTv.setText("原价:"+PriceFormatter.format(zkPrice));
        // 为 priceTv 设置删除线
        priceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        TextView salesTv = helper.getView(R.id.tk_goods_item_sales);
        // The volume is shown between the "sold" label and the unit word.
        salesTv.setText("已售"+item.getVolume() + "件");
    }

}
