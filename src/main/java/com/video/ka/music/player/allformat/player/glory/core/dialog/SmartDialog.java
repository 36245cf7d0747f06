/*
 * Shows a product card for one WareBean: header image, icon, name, price after coupon,
 * struck-through original price, a coupon or monthly-sales badge, an optional rebate line, and one
 * action button above a close icon. The constructor hands the bean to BaseDialog, which passes it
 * back through initParams. initView then reads the stored field, so it depends on initParams
 * having run first. Whether couponValue is above zero decides three displays together. Only the
 * action button is registered with setOnClickListener, while the close icon goes through
 * setCloseView.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;

public class SmartDialog extends BaseDialog{
    private WareBean wareBean;

    public SmartDialog(Context context, WareBean wareBean) {
        super(context,wareBean);
    }

    @Override
    protected void initParams(Object... argv) {
        super.initParams(argv);
        // argv[0] has to be a WareBean, as the constructor supplies. Any other type throws
        // ClassCastException here.
        wareBean=(WareBean)argv[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_smart;
    }

    @Override
    protected int getWidth() {
        // Four fifths of screenWidth with integer division, so 1080 gives 864, the width the
        // layout examples below use.
        return screenWidth*4/5;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setCloseView(R.id.d_smart_close);
        setOnClickListener(R.id.d_smart_btn);
    }

    @Override
    protected void initView() {
        super.initView();
        int colorTheme=getContext().getResources().getColor(R.color.theme);

        ImageView smart_head=findView(R.id.d_smart_head);
        // The header is getWidth() wide and a third as tall, e.g. 864 by 288.
        smart_head.setLayoutParams(new LinearLayout.LayoutParams(getWidth(),getWidth()/3));
        ImageLoader2.loadResourceWithCorners(getContext(),R.mipmap.d_smart_head,20,true,true,false,false,smart_head);

        ImageView smart_img=findView(R.id.d_smart_img);
        // The icon is a square of 2*density pixels per side. The 10 pixel left margin is raw
        // pixels, not scaled by density.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(2*density,2*density);
        params.leftMargin=10;
        smart_img.setLayoutParams(params);
        ImageLoader2.loadImage(getContext(),wareBean.getSicon(), smart_img);

        TextView smart_title=findView(R.id.d_smart_title);
        smart_title.setText(wareBean.getSname());

        float couponValue=wareBean.getCoupon();   //获取优惠券面值
        float couponPrice=PriceFormatter.subtract(wareBean.getSprice(),couponValue);   //计算一共需要花多少钱

        //显示券后价
        TextView smart_price=findView(R.id.d_smart_price);
        String priseStr="券后价:￥"+PriceFormatter.format(couponPrice);
        SpannableString spannableString = new SpannableString(priseStr);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
        // The prefix 券后价:￥ is five characters, so starting at 5 enlarges only the formatted number
        // to 20dp. Changing the prefix means changing this offset.
        spannableString.setSpan(sizeSpan, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        smart_price.setText(spannableString);

        //显示商品原价，并绘制删除线
        TextView smart_syprice=findView(R.id.d_smart_syprice);
        // With a coupon the struck price is sprice, the amount the coupon is taken from. Without
        // one it falls back to syprice.
        smart_syprice.setText("原价:"+PriceFormatter.format((couponValue>0 ? wareBean.getSprice():wareBean.getSyprice())));
        // setFlags replaces every paint flag with these two, so anti-aliasing has to be listed
        // again next to strike-through.
        smart_syprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        //显示优惠券
        TextView smart_coupon=findView(R.id.d_smart_coupon);
        // This is the same couponValue>0 test used for the original price and the button text, so
        // all three must change together.
        if(couponValue>0){
            GradientDrawable drawable=new GradientDrawable();
            drawable.setCornerRadius(5);    //圆角半径
            drawable.setStroke(2,colorTheme);//边的大小和颜色
            smart_coupon.setBackground(drawable);
            smart_coupon.setTextColor(colorTheme);
            smart_coupon.setText(PriceFormatter.format(couponValue)+"元券");
        }else{
            smart_coupon.setBackgroundColor(Color.WHITE);
            smart_coupon.setTextColor(getContext().getResources().getColor(R.color.gray));
            // With no coupon the badge becomes a plain grey monthly sales count on white instead
            // of an outlined coupon.
            smart_coupon.setText("月销售"+wareBean.getSales()+"件");
        }

        //显示返利
        TextView smart_fanli=findView(R.id.d_smart_fanli);
        // The rebate only shows when fcode is above zero. Otherwise its text is set to empty and
        // no background is applied.
        if(wareBean.getFcode()>0){
            String fanliTxt= AppUtils.formatNumber(wareBean.getFcode());
            smart_fanli.setText(getContext().getResources().getString(R.string.fanli_hint,"￥"+fanliTxt));
            GradientDrawable drawable=new GradientDrawable();
            drawable.setCornerRadius(8);    //圆角半径
            drawable.setColor(getContext().getResources().getColor(R.color.pink));  //填充颜色
            // Alpha 30 out of 255 leaves the pink fill at roughly 12% opacity behind the text.
            drawable.setAlpha(30);  //透明度0-255
            smart_fanli.setBackground(drawable);
        }else{
            smart_fanli.setText("");
        }

        //去领券
        RelativeLayout smart_btn_layout=findView(R.id.d_smart_btn_layout);
        GradientDrawable layoutDrawable = new GradientDrawable();
        layoutDrawable.setColor(Color.WHITE);//背景
        // Radii come as x,y pairs per corner, so the first four zeros keep the top corners square
        // and only the bottom two get radius 20.
        layoutDrawable.setCornerRadii(new float[]{0,0,0,0, 20,20,20,20});//圆角(左上,右上,右下,左下)
        smart_btn_layout.setBackground(layoutDrawable);
        TextView smart_btn=findView(R.id.d_smart_btn);
        // This is the same couponValue test as the badge. Coupon products get a claim-coupon label
        // and others a search-similar label, but both share the one click registration.
        smart_btn.setText(couponValue>0 ? "去领券" : "搜相似宝贝");
        // The button is 60% of getWidth(), truncated, so 864 gives 518.
        RelativeLayout.LayoutParams btnParams=new RelativeLayout.LayoutParams(
                (int)(getWidth()*0.6),(int)(0.7*density));
        btnParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        btnParams.setMargins(0,density/3,0,density/3);
        smart_btn.setLayoutParams(btnParams);
        int redColor=getContext().getResources().getColor(R.color.red);
        // The gradient runs left to right, from the theme colour to red.
        GradientDrawable myGrad = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{colorTheme,redColor});
        myGrad.setCornerRadius(density/2);   //圆角半径
        smart_btn.setBackground(myGrad);

        ImageView smart_close=findView(R.id.d_smart_close);
        // The close icon is a square half a density unit wide, centred, with a full density unit
        // of space above it.
        LinearLayout.LayoutParams closeParams=new LinearLayout.LayoutParams(density/2,density/2);
        closeParams.gravity=Gravity.CENTER_HORIZONTAL;
        closeParams.setMargins(0,density,0,0);
        smart_close.setLayoutParams(closeParams);

    }

    @Override
    protected boolean isBackgroundDimmed() {
        return true;
    }
}
