/*
 * Shows a full-screen coupon prize dialog filled from a CopPrize: icon, name, price after the
 * coupon, coupon amount, a claim button that reports to listener.onClick and a close view given to
 * setCloseView. The prize reaches the dialog through the varargs BaseDialog constructor and
 * initParams, so it is set before initView reads it.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.bean.rotary.CopPrize;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.anim.AnimType;

/**
 * 领取优惠券弹窗
 * */
public class RotaryPrizeDialog extends BaseDialog {

    /**
     * No initializer: it is assigned inside the superclass constructor, and a Java field
     * initializer would run afterwards and overwrite it.
     */
    private CopPrize prize;

    public RotaryPrizeDialog(Context context, CopPrize prize) {
        super(context, prize);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        // params[0] is the prize passed by this class's constructor, and initView relies on this
        // assignment having already happened.
        this.prize = (CopPrize) params[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_prize;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        setCloseView(R.id.rot_cp_close);
        setOnClickListener(R.id.rot_cp_btn);
    }

    @Override
    protected void initView() {
        super.initView();

        RelativeLayout top = findView(R.id.rot_cp_top);
        // The top area is 0.8 of the screen width by a quarter of the screen height, so a 1080 by
        // 1920 screen gives 864 by 480.
        LinearLayout.LayoutParams top_params = new LinearLayout.LayoutParams((int) (0.8 * screenWidth), screenHeight / 4);
        top.setLayoutParams(top_params);

        // 1.5 times density, truncated, so density 3 gives 4.
        int itemSize = (int) (1.5 * density);
        ImageView img= findView(R.id.rot_cp_img);
        LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(itemSize, itemSize);
        img.setLayoutParams(img_params);
        ImageLoader2.loadImage(getContext(),prize.getSicon(),img);

        TextView cp_name = findView(R.id.rot_cp_name);
        cp_name.setText(prize.getSname());

        float cp_price = PriceFormatter.subtract(prize.getZk(),prize.getCoupon());
        TextView cp_price_tv = findView(R.id.rot_cp_price);
        String text = "券后￥ " + PriceFormatter.format(cp_price);
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(20 ,true);
        // Index 4 skips the four-character prefix, so only the formatted number is enlarged to 20
        // dp; if the number is "19.9", the span covers indices 4 to 8.
        ss.setSpan(span,4,ss.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cp_price_tv.setText(ss);

        TextView cp = findView(R.id.rot_cp_coupon);
        cp.setText(PriceFormatter.format(prize.getCoupon()));
        RelativeLayout.LayoutParams cp_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cp_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin of 20 is in pixels and is not scaled by density.
        cp_params.setMargins(0,20,0,0);
        cp.setLayoutParams(cp_params);

        TextView btn= findView(R.id.rot_cp_btn);
        btn.setText("立即领取");
        // Half the screen wide and a ninth high, so a width of 1080 gives 540 by 120, with a top
        // margin of three times density.
        RelativeLayout.LayoutParams btn_params = new RelativeLayout.LayoutParams(screenWidth / 2, screenWidth / 9);
        btn_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_params.setMargins(0,3 * density,0, 0);
        btn.setLayoutParams(btn_params);

        ImageView close= findView(R.id.rot_cp_close);
        // A square half of density on a side with a top margin of half of density, so density 100
        // gives 50 by 50 with 50 above.
        LinearLayout.LayoutParams close_params = new LinearLayout.LayoutParams(density / 2, density / 2);
        close_params.setMargins(0,density / 2,0,0);
        close_params.gravity = Gravity.CENTER_HORIZONTAL;
        close.setLayoutParams(close_params);
    }

    @Override
    protected boolean isBackgroundDimmed() {
        return false;
    }

    @Override
    protected AnimType getShowAnimation() {
        return AnimType.FadeIn;
    }

    @Override
    protected boolean isOutsideTouchable() {
        return false;
    }

    @Override
    protected int getAnimDuration() {
        return 500;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
