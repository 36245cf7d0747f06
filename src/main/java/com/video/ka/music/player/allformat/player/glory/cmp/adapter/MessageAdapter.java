/*
 * Binds message rows that describe a product: a square rounded icon, the name, a price line built
 * with spans, an unread badge and a shortened date. init registers the whole row as a child click
 * target. The price line colours the after-coupon part with the theme colour and enlarges only the
 * number. It then appends the original price in the default style.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageBean> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        super.init();
        addChildClickViewIds(R.id.recyc_message_item);
    }

    @Override
    protected void convert(BaseVH helper, MessageBean bean) {
        super.convert(helper, bean);
        int position = helper.getLayoutPosition();
        // Only the first row gets a 10 px top margin; every row gets 10 px below, so the gaps
        // between rows stay equal.
        RelativeLayout.LayoutParams layoutp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            layoutp.topMargin = 10;
        }
        layoutp.bottomMargin = 10;
        View item = helper.getView(R.id.recyc_message_item);

        item.setLayoutParams(layoutp);

        //图片
        layoutp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutp.setMargins(0, 0, 5, 0);
        ImageView img = helper.getView(R.id.recyc_message_icon);
        img.setLayoutParams(layoutp);

        ImageLoader2.loadRounded(getAdapterContext(), bean.getSicon(), img);

        //标题
        helper.setText(R.id.recyc_message_name, bean.getSname());
        //显示的颜色
        int themeColor = getAdapterContext().getResources().getColor(R.color.theme);

        //券后价
        String couponPrice = PriceFormatter.format(PriceFormatter.subtract(bean.getSprice(), bean.getCoupon()));
        String label = "券后价:";
        String str = label + couponPrice + "元";
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(themeColor);
        // The colour span ends at the current length with an exclusive end, so the original price
        // appended later is not coloured.
        ssb.setSpan(colorSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
        // The label 券后价: is four characters long. For a price of n characters the size span covers
        // indices 4 to 4 + n, which is just the number and not the label or the 元 after it.
        ssb.setSpan(sizeSpan, label.length(), label.length() + couponPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //增加原价
        String strsprice = " 原价:" + PriceFormatter.format(bean.getSyprice());
        ssb.append(strsprice + "元");
        helper.setText(R.id.recyc_message_price, ssb);

        //未读
        TextView unread = helper.getView(R.id.recyc_message_unread);
        // Only a state of 0 shows the badge, with a theme-coloured background of corner radius 100
        // px. Every other state hides it but keeps its space.
        if (bean.getState() == 0) {
            GradientDrawable stateSel = new GradientDrawable();
            stateSel.setCornerRadius(100);
            stateSel.setColor(getAdapterContext().getResources().getColor(R.color.theme));
            unread.setBackground(stateSel);

            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.INVISIBLE);
        }

        //日期
        helper.setText(R.id.recyc_message_date, bean.getDate().substring(0, 10));
    }

}
