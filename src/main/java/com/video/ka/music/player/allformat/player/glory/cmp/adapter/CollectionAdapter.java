/*
 * Lays out each WareBean as a row in a collection list. Each row has a rounded product image, a
 * name prefixed with a platform logo, a styled price line, monthly sales, a coupon badge, and
 * share and cancel buttons. init registers the two buttons as child click targets, so taps on them
 * reach the click listener set on the adapter. convert then rebuilds the whole row on every bind,
 * so no state carries over from a previous item.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class CollectionAdapter extends BaseAdapter<WareBean> {
    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void init() {
        super.init();
        // Only these two button ids report child clicks; taps elsewhere in the row are not routed
        // as child clicks.
        addChildClickViewIds(R.id.recyc_collection_share, R.id.recyc_collection_cancel);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        super.convert(helper, item);
        int index = helper.getLayoutPosition();
        //设置子项的参数
        LinearLayout.LayoutParams item_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //第一项要设置上下的margin
        if (index == 0) {
            // Only the first row gets a top margin. Every row gets a bottom margin, so
            // neighbouring rows are separated by a single 10 px gap rather than a doubled one.
            item_layoutParams.topMargin = 10;
        }
        item_layoutParams.bottomMargin = 10;
        //获取到最外层的项，设置item_layoutParams对应的参数
        View view_item = helper.getView(R.id.recyc_collection_item);
        //设置item的参数
        view_item.setLayoutParams(item_layoutParams);
        //设置内间距
        view_item.setPadding(20, 10, 20, 10);
        //设置图片的参数
        int image_size = 2 * AppUtils.getBaseSize(getAdapterContext());
        // The image is a square twice the app's base size.
        LinearLayout.LayoutParams image_layoutParams = new LinearLayout.LayoutParams(image_size, image_size);
        image_layoutParams.gravity = Gravity.CENTER_VERTICAL;
        image_layoutParams.setMargins(0, 0, 15, 0);
        //获取到包含图片的ImageView控件，设置image_layoutParams对应的参数
        ImageView imageView = helper.getView(R.id.recyc_collection_image);
        imageView.setLayoutParams(image_layoutParams);
        //加载图片
        ImageLoader2.loadRounded(getAdapterContext(), item.getSicon(), imageView);
        //设置名称
        StringBuilder nameBuilder = new StringBuilder();
        // The literal "[icon] " is seven characters. The span below covers indices 0 to 6, so the
        // six-character "[icon]" is drawn as the logo and the space stays as a gap before the
        // name.
        nameBuilder.append("[icon] ").append(item.getSname());
        SpannableString spanString = new SpannableString(nameBuilder.toString());
        //对应平台
        int icon_id = item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall;
        Drawable drawable = getAdapterContext().getResources().getDrawable(icon_id);
        drawable.setBounds(0, 0, 40, 40);
        spanString.setSpan(new VerticalImageSpan(drawable, 1), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_name, spanString);
        //设置价格
        int theme_color = getAdapterContext().getResources().getColor(R.color.theme);
        float coupon = item.getCoupon();
        float sprice = item.getSprice();
        float quanhou = PriceFormatter.subtract(sprice, coupon);
        String left_prefix = "";
        // A coupon of zero or less is treated as no coupon. The prefix is then just the label " 现价
        // ", and the struck-through suffix shows the original price instead of the current one.
        if (coupon <= 0) {
            left_prefix = " 现价 ";
        } else {
            left_prefix = "券后价 " + PriceFormatter.format(quanhou) + "  ";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(left_prefix);
        // The theme colour covers only the prefix. SPAN_INCLUSIVE_EXCLUSIVE keeps text appended at
        // the end uncoloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(theme_color), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
        // The 17 dp size starts at index 3. For "券后价 " plus a price, that is the space before the
        // discounted price, so the number is enlarged. For " 现价 ", index 3 is only the trailing
        // space, so nothing visible grows.
        spannableStringBuilder.setSpan(sizeSpan, 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (coupon > 0) {
            String right_suffix = "现价:￥" + PriceFormatter.format(item.getSprice());
            spannableStringBuilder.append(right_suffix);
        } else {
            String right_suffix = "原价:￥" + PriceFormatter.format(item.getSyprice());
            spannableStringBuilder.append(right_suffix);
        }
        // Strikethrough starts exactly at the end of the prefix, so only the appended "现价:￥…" or
        // "原价:￥…" suffix is crossed out.
        spannableStringBuilder.setSpan(new StrikethroughSpan(), left_prefix.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_price, spannableStringBuilder);
        //设置销量
        helper.setText(R.id.recyc_collection_sales, "月销" + item.getSales() + "件");
        //设置优惠券
        if (item.getCoupon() <= 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
            // coupon stay aligned.
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_collection_coupon, PriceFormatter.format(item.getCoupon()) + "元");
        }
        //设置分享按钮
        helper.setText(R.id.recyc_collection_share, "分享");
        //设置取消收藏
        helper.setText(R.id.recyc_collection_cancel, "取消收藏");
    }
}
