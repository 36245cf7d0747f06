/*
 * Shows a full-screen dialog with a square picture panel at seventy percent of the screen width, a
 * login button along the panel's bottom and a close icon. The button reports to listener.onClick,
 * and the icon goes to setCloseView.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 转盘登录弹窗
 * */
public class RotaryLoginDialog extends BaseDialog {
    public RotaryLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_login;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // These ids are looked up in contentView, which initView has already built.
        setOnClickListener(R.id.d_rot_login_btn);
        setCloseView(R.id.d_rot_login_close);
    }

    @Override
    protected void initView() {
        super.initView();

        // With screenWidth 1080 the width is 756, giving a 756 by 756 panel and a 252 by 84
        // button.
        int width = (int) (0.7 * screenWidth);
        RelativeLayout bg = findView(R.id.d_rot_login_bg);
        LinearLayout.LayoutParams bg_params = new LinearLayout.LayoutParams(width, width);
        bg_params.gravity = Gravity.CENTER_HORIZONTAL;
                bg.setLayoutParams(bg_params);
        bg.setBackgroundResource(R.mipmap.ic_d_rot_bg);

        TextView btn = findView(R.id.d_rot_login_btn);
        btn.setText("立即登录");
        btn.setBackgroundResource(R.mipmap.ic_d_rot_btn);
        // The button is a third of the panel wide and a ninth high, centered on the panel's bottom
        // edge.
        RelativeLayout.LayoutParams btn_params = new RelativeLayout.LayoutParams(width / 3, width / 9);
        btn_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btn_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btn.setLayoutParams(btn_params);

        ImageView close_img = findView(R.id.d_rot_login_close);
        // The close icon is half of density wide, and its height follows the image.
        LinearLayout.LayoutParams close_img_params = new LinearLayout.LayoutParams(density / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        close_img_params.gravity = Gravity.CENTER_HORIZONTAL;
        close_img.setLayoutParams(close_img_params);
    }
}
