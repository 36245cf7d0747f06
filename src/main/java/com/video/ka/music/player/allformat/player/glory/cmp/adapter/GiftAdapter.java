/*
 * Builds the cards of a red-packet exchange grid from GiftBean items. Each card shows a background
 * image, a yuan value derived from the integral cost, the cost itself highlighted, and a gradient
 * exchange button. The card size is fixed once per adapter from the screen width. All inner
 * spacing comes from the app's base size. init registers the button as a child click target, so
 * taps on it reach the listener set on the adapter.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.GiftBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.util.List;

/**
 * 礼物专用的Adapter
 */
public class GiftAdapter extends BaseAdapter<GiftBean> {

    /**
     * Cards are two fifths of the screen width and four thirds as tall; a 1080 px screen gives 432
     * by 576. Both values are computed once per adapter instance.
     */
    private int itemWidth = BaseApplication.getScreenWidth() * 2 / 5;
    private int itemHeight = 4 * itemWidth / 3;

    public GiftAdapter(int layoutResId, @Nullable List<GiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void init() {
        super.init();
        addChildClickViewIds(R.id.tixian_hongbao_btn);

    }

    @Override
    protected void convert(BaseVH helper, GiftBean item) {
        super.convert(helper, item);

        // The same params object sizes both the card layout and its background image, so the image
        // always fills the card exactly.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        helper.getView(R.id.tixian_hongbao_layout).setLayoutParams(lp);

        //设置红包背景
        ImageView red_bg = helper.getView(R.id.tixian_hongbao_bg);
        red_bg.setLayoutParams(lp);
        ImageLoader2.loadImage(getAdapterContext(), item.getRicon(), red_bg);
        int baseSize = AppUtils.getBaseSize(getAdapterContext());
        //设置红包类型
        TextView red_type = helper.getView(R.id.tixian_hongbao_type);
        RelativeLayout.LayoutParams type_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        type_lp.setMargins(0, baseSize / 3, 0, 0);
        red_type.setLayoutParams(type_lp);
        // rcode must hold a plain integer string; anything else makes Integer.parseInt throw
        // NumberFormatException during binding.
        int integral = Integer.parseInt(item.getRcode());
        // Integer division drops fractions: 250 points is labelled as a 2 yuan red packet.
        red_type.setText(integral / 100 + "元红包");
        //设置红包信息
        TextView red_info = helper.getView(R.id.tixian_hongbao_info);
        String integral_text = "兑换需 " + integral + " 积分";
        SpannableString span = new SpannableString(integral_text);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
        // "兑换需 " is four characters and " 积分" is three. The span from 3 to length minus 2
        // therefore covers the space, the number and the following space. For 500 points the text
        // is 10 characters long and the span covers indices 3 to 8.
        span.setSpan(sizeSpan, 3, span.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getAdapterContext().getResources().getColor(R.color.yellow)), 3, span.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        red_info.setText(span);
        //设置兑换按钮
        double btn_width = itemWidth * 0.7;
        // The button is 70 percent of the card width and 60 percent of the base size high.
        double btn_height = baseSize * 0.6;
        TextView gift_btn = helper.getView(R.id.tixian_hongbao_btn);
        RelativeLayout.LayoutParams btn_lp = new RelativeLayout.LayoutParams((int) btn_width, (int) btn_height);
        btn_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btn_lp.setMargins(0, 0, 0, baseSize / 3);
        gift_btn.setLayoutParams(btn_lp);
        int color_start = getAdapterContext().getResources().getColor(R.color.yellow);
        int color_end = getAdapterContext().getResources().getColor(R.color.yellowb);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color_start, color_end});
        // A corner radius of half the base size is close to half the button's height, giving
        // nearly round ends.
        gradientDrawable.setCornerRadius(baseSize / 2);
        gift_btn.setBackground(gradientDrawable);
        gift_btn.setText("立即兑换");
    }
}
