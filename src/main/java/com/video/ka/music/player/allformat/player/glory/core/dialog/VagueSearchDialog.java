/*
 * Shows a confirmation card for searching a given keyword: a header image, the keyword itself, a
 * row with cancel and search buttons, and a separate close icon below. The keyword passes through
 * BaseDialog into initParams, which stores it before initView puts it on screen. The button row is
 * laid out by hand from getWidth(), so both buttons and the three gaps around them come from the
 * same numbers.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;

public class VagueSearchDialog extends BaseDialog {
    private String keyword;

    public VagueSearchDialog(Context context, String keyword) {
        super(context,keyword);
    }

    @Override
    protected void initParams(Object... argv) {
        super.initParams(argv);
        // argv[0] has to be a String, as the constructor passes. A null keyword stays null, and
        // TextView.setText then shows empty text.
        keyword=(String)argv[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_vague;
    }

    @Override
    protected int getWidth() {
        // Four fifths of screenWidth, truncated by integer division. All widths in the button row
        // below are recomputed from this value.
        return  screenWidth*4/5;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Cancel and close both go through setCloseView. Only the search button is registered
        // with setOnClickListener.
        setCloseView(R.id.search_vague_cancel);
        setCloseView(R.id.search_vague_close);
        setOnClickListener(R.id.search_vague_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        int colorTheme=getContext().getResources().getColor(R.color.theme);

        ImageView vague_head=findView(R.id.search_vague_head);
        // The header is getWidth() wide and a third as tall, e.g. 864 by 288.
        vague_head.setLayoutParams(new LinearLayout.LayoutParams(getWidth(),getWidth()/3));
        ImageLoader2.loadResourceWithCorners(getContext(),R.mipmap.ic_smart_srch,20,true,true,false,false,vague_head);

        //关键词
        TextView vague_word=findView(R.id.search_vague_word);
        // The keyword row fills the width and is fixed at 2*density pixels tall, so the keyword
        // has only that height to fit in.
        LinearLayout.LayoutParams vaguwLayoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2*density);
        vaguwLayoutParams.gravity= Gravity.CENTER;
        vague_word.setLayoutParams(vaguwLayoutParams);
        vague_word.setText(keyword);

        //关键词窗口
        RelativeLayout search_vague_layout=findView(R.id.search_vague_btn_layout);
        GradientDrawable layoutDrawable = new GradientDrawable();
        layoutDrawable.setColor(Color.WHITE);//背景
        // Radii are x,y pairs per corner, giving square top corners and radius 20 at the bottom
        // two.
        layoutDrawable.setCornerRadii(new float[]{0,0,0,0, 20,20,20,20});//圆角(左上,右上,右下,左下)
        search_vague_layout.setBackground(layoutDrawable);

        //底部两个按钮
        int buttonWidth=getWidth()/3;
        // 0.8 of density, truncated, so these buttons are taller than the 0.7 used in SmartDialog.
        int buttonHeight=(int)(0.8*density);
        // Two buttons of a third each leave a third for three equal gaps. With getWidth() at 864,
        // each button is 288 and each gap 96: 96+288+96+288+96.
        int buttonSpace=(getWidth()-2*buttonWidth)/3;

        //取消
        TextView search_vague_cancel=findView(R.id.search_vague_cancel);
        search_vague_cancel.setText("取 消");
        RelativeLayout.LayoutParams searCancelParams=new RelativeLayout.LayoutParams(
                buttonWidth,buttonHeight);
        searCancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        searCancelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // This left margin and the matching right margin on the search button form the outer gaps.
        // The middle gap is what remains when the row is getWidth() wide.
        searCancelParams.setMargins(buttonSpace,density/3,0,density/3);
        search_vague_cancel.setLayoutParams(searCancelParams);
        GradientDrawable cancelDrawable = new GradientDrawable();
        // The corner radius is buttonHeight itself, not half of it. The search button below uses
        // the same value.
        cancelDrawable.setCornerRadius(buttonHeight);//圆角半径
        // Cancel gets a 4 pixel grey outline and no fill, in contrast to the filled gradient on
        // the search button.
        cancelDrawable.setStroke(4, getContext().getResources().getColor(R.color.gray));
        search_vague_cancel.setBackground(cancelDrawable);

        //确定
        TextView search_vague_sure=findView(R.id.search_vague_sure);
        search_vague_sure.setText("立即搜索");
        RelativeLayout.LayoutParams searParams=new RelativeLayout.LayoutParams(
                buttonWidth,buttonHeight);
        // Right alignment with a right margin of buttonSpace mirrors the cancel button. In an 864
        // row, cancel spans 96 to 384 and search spans 480 to 768.
        searParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searParams.setMargins(0,density/3,buttonSpace,density/3);
        search_vague_sure.setLayoutParams(searParams);
        int redColor=getContext().getResources().getColor(R.color.red);
        // The gradient runs left to right from the theme colour to red, matching the action button
        // in SmartDialog.
        GradientDrawable sureDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{colorTheme,redColor});
        sureDrawable.setCornerRadius(buttonHeight);
        search_vague_sure.setBackground(sureDrawable);

        //关闭按钮
        ImageView search_vague_close=findView(R.id.search_vague_close);
        // The close icon is a square half a density unit wide, centred horizontally, with one
        // density unit of margin above it.
        LinearLayout.LayoutParams vaguCloseParams = new LinearLayout.LayoutParams(density/2,density/2);
        vaguCloseParams.gravity=Gravity.CENTER_HORIZONTAL;
        vaguCloseParams.setMargins(0,density,0,0);
        search_vague_close.setLayoutParams(vaguCloseParams);

    }

    @Override
    protected boolean isBackgroundDimmed() {
        return true;
    }
}
