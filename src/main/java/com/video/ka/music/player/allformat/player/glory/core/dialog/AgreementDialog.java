/*
 * Shows a consent dialog built on BaseDialog. It is a white rounded panel with a sentence
 * containing two coloured, clickable ranges, one for the user agreement and one for the privacy
 * policy, plus disagree and agree buttons. BaseDialog drives the steps: initDialog registers the
 * two button ids, and initView finds and styles the views. Clicks are told apart by the tag on the
 * view that reaches the listener: 0 and 1 come from the text spans, and 2 and 3 come from the
 * buttons.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;

import org.jetbrains.annotations.NotNull;

public class AgreementDialog extends BaseDialog{
    private TextView policyText, disagreeButton, agreeButton;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // Height is 45% of screenHeight, truncated, so 1920 gives 864.
        return (int)(screenHeight*0.45);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_argu;
    }

    @Override
    protected int getWidth() {
        return (int)(screenWidth*0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setOnClickListener(R.id.d_argu_disagree);
        setOnClickListener(R.id.d_argu_agree);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable bgDrawable=new GradientDrawable();
        bgDrawable.setColor(Color.WHITE);//背景
        bgDrawable.setCornerRadius(20); //圆角半径
        setBackground(bgDrawable);

        //协议与政策
        policyText = findView(R.id.d_argu_policy);
        SpannableString content = new SpannableString("我已阅读并同意《用户协议》和《隐私政策》");//构建SpannableString
        int color=getResources().getColor(R.color.blueb);   //设置特定颜色的文字
        // Offsets 8 to 12 cover the four characters 用户协议 and 15 to 19 cover 隐私政策, leaving the
        // brackets out. Editing the sentence means recomputing both pairs, and the click spans
        // below reuse the same offsets.
        content.setSpan(new ForegroundColorSpan(color),8,12, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blueb)),15,19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //点击协议或政策时回调，标签0为协议，1为政策
        content.setSpan(createClickableSpan(0),8,12,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(createClickableSpan(1),15,19,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpans,
        // so both ranges would be coloured but do nothing when tapped.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setText(content); //text设置SpannableString

        //不同意和同意按钮
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(screenWidth/3,(int)(density*0.7));
        // Both buttons receive this one LayoutParams object, so a later change to params affects
        // both. Width is a third of screenWidth and height is 0.7 of density, truncated.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        //不同意
        disagreeButton = findView(R.id.d_argu_disagree);
        disagreeButton.setLayoutParams(params);
        disagreeButton.setText("不同意");
        GradientDrawable disagreeBackground=new GradientDrawable();
        disagreeBackground.setCornerRadius(density/2);	//圆角半径
        disagreeBackground.setStroke(3, getResources().getColor(R.color.gray));
        disagreeButton.setBackground(disagreeBackground);
        // Tags 2 and 3 mark disagree and agree for the click handler, alongside 0 and 1 set by the
        // spans.
        disagreeButton.setTag(2);

        //同意
        agreeButton = findView(R.id.d_argu_agree);
        agreeButton.setLayoutParams(params);
        agreeButton.setText("同意");
        GradientDrawable agreeBackground=new GradientDrawable();
        agreeBackground.setCornerRadius(density/2);//圆角半径
        agreeBackground.setColor(getResources().getColor(R.color.green));
        agreeButton.setBackground(agreeBackground);
        agreeButton.setTag(3);
    }

    @NotNull
    private ClickableSpan createClickableSpan(int tag) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.setTag(tag);
                listener.onClick(widget);
            }

            // Overriding updateDrawState without calling super drops both the underline and the
            // default link colour, which is why the ForegroundColorSpans above supply the colour.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
    }

}
