/*
 * A slide-in menu dialog anchored to the bottom of the screen, built on BaseDialog, with save and
 * cancel buttons. Its overrides give BaseDialog the layout, size, gravity, animation and touch
 * behaviour. initDialog registers the cancel button as the close view and the save button for
 * clicks, and initView styles both buttons.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.anim.AnimType;

/**
 * 底部菜单框
 */
public class BottomMenuDialog extends BaseDialog {

    /** 保存按钮 */
    private Button saveButton;

    /** 取消按钮 */
    private Button cancelButton;

    public BottomMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // With density 100 this gives 300 pixels, room for the two buttons of 100 each plus their
        // 40 pixels of vertical margin.
        return density * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_bmenu;
    }

    @Override
    protected int getWidth() {
        // Multiplying before dividing keeps integer precision: a 1080-pixel screen gives 9720 / 10
        // = 972.
        return screenWidth*9/10;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setCloseView(R.id.d_bmenu_btn_cancel);
        setOnClickListener(R.id.d_bmenu_btn_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,density);

        params.setMargins(10,10,10,10);

        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(15);
        gd.setStroke(2, getContext().getResources().getColor(R.color.bgcolor));

        saveButton = findView(R.id.d_bmenu_btn_sure);
        saveButton.setText("保存图片");
        // The same params and drawable objects go to both buttons, so changing either one later
        // changes both.
        saveButton.setLayoutParams(params);
        saveButton.setBackground(gd);

        cancelButton = findView(R.id.d_bmenu_btn_cancel);
        cancelButton.setText("取消");
        cancelButton.setLayoutParams(params);
        cancelButton.setBackground(gd);

    }

    @Override
    protected boolean isOutsideTouchable() {
        return true;
    }

    @Override
    protected boolean isBackgroundDimmed() {
        return true;
    }

    @Override
    protected AnimType getShowAnimation() {
        return AnimType.SlideBottom;
    }

    @Override
    protected int getAnimDuration() {
        return 100;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
