/*
 * Binds each browsing-history item to a list row. It sizes the row and thumbnail in code and loads
 * a rounded thumbnail. It draws a store icon in front of the title with a span, then shows the
 * price after coupon, the struck-through original price, monthly sales and the coupon amount. init
 * registers the delete view as a child click target, so taps on it are reported as child clicks
 * instead of being handled here. All binding in convert sits in one try block, so any exception is
 * printed and the row is left partly filled.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.VerticalImageSpan;

import java.util.List;

public class HistoryAdapter extends BaseAdapter<WareBean> {

    public HistoryAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void init() {
        super.init();
        addChildClickViewIds(R.id.recyc_history_cancel);
    }

    @Override
    protected void convert(BaseVH helper, WareBean bean) {
        super.convert(helper, bean);
        try {

            // Layout position decides the margins. Only the first row gets a 10 px top margin,
            // while every row gets a 10 px bottom margin, so rows are spaced 10 px apart without a
            // doubled gap. Values passed to LayoutParams are pixels, not dp.
            int position = helper.getLayoutPosition();
            LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (position == 0) {
                layoutp.topMargin = 10;
            }
            layoutp.bottomMargin = 10;
            View item = helper.getView(R.id.recyc_history_layout);
            item.setLayoutParams(layoutp);
            item.setPadding(20, 10, 20, 10);
            //图片
            int imgw = AppUtils.getBaseSize(getAdapterContext()) * 2;
            layoutp = new LinearLayout.LayoutParams(imgw, imgw);
            layoutp.gravity = Gravity.CENTER_VERTICAL;
            layoutp.setMargins(0, 0, 15, 0);
            ImageView img = helper.getView(R.id.recyc_history_img);
            img.setLayoutParams(layoutp);

            ImageLoader2.loadRounded(getAdapterContext(), bean.getSicon(), img);

            //标题
            String title = bean.getSname();
            String prefix = "[icon] ";
            SpannableString sps = new SpannableString(prefix + title);
            // A type of 0 picks the first mipmap icon; any other value picks the second.
            Drawable drawable = getAdapterContext().getResources().getDrawable(bean.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
            drawable.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽
            VerticalImageSpan span = new VerticalImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            // 开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
            // 只替换"[icon]"，保留后面的空格
            sps.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.recyc_history_name, sps);
            //券后价
            String strprice = "券后价 " + PriceFormatter.format(PriceFormatter.subtract(bean.getSprice(), bean.getCoupon()));
            SpannableString spstrprice = new SpannableString(strprice);
            // The label 券后价 and its trailing space take indices 0 to 3, so a span starting at 3
            // enlarges the space and the whole price to 17 dp (the true flag means dip). The label
            // keeps its layout size.
            spstrprice.setSpan(new AbsoluteSizeSpan(17, true), 3, strprice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.recyc_history_price, spstrprice);
            //原价
            String strsprice = "原价:" + PriceFormatter.format(bean.getSyprice());
            TextView spriceView = helper.getView(R.id.recyc_history_sprice);
            spriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            spriceView.setText(strsprice);
            //月销
            helper.setText(R.id.recyc_history_sales, "月销" + bean.getSales() + "件");
            //券金额
            if (bean.getCoupon() <= 0) {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.recyc_history_coupon_layout).setVisibility(View.VISIBLE);
                helper.setText(R.id.recyc_history_coupon, PriceFormatter.format(bean.getCoupon()) + "元");
            }
            helper.setText(R.id.recyc_history_cancel, "删除记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
