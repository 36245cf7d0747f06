/*
 * Builds a PopupWindow shown as a drop-down under an anchor view, with optional dimming of the
 * host activity's window. Setters store values and return the builder. show() creates the
 * PopupWindow only on its first call, from the width, height and content view held at that moment,
 * while the anchor, offsets and gravity are read on every show. Dimming fades the activity
 * window's alpha to dimAmount on show and back to 1 on dismiss.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupBuilder {
    private Activity activity;
    private PopupWindow popupWindow;
    /**
     * 0 means no dimming; any positive value is the window alpha reached while shown, so 0.5
     * halves it.
     */
    private float dimAmount;
    private int height;
    private int xOffset;
    private int yOffset;
    private int width;
    private View anchor;
    private int gravity;
    private View contentView;

    public PopupBuilder(
            Activity activity,
            View contentView) {
        this.dimAmount = 0;
        this.xOffset = 0;
        this.yOffset = 0;
        this.activity = activity;
        this.contentView = contentView;
    }

    public PopupBuilder setDimAmount(float amount){
        dimAmount = amount;
        return this;
    }

    public PopupBuilder setHeight(int height){
        this.height = height;
        return this;
    }

    public PopupBuilder setXOffset(int xOffset){
        this.xOffset = xOffset;
        return this;
    }

    public PopupBuilder setYOffset(int yOffset){
        this.yOffset = yOffset;
        return this;
    }

    public PopupBuilder setWidth(int width){
        this.width = width;
        return this;
    }

    private PopupWindow createPopup(){
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Focusable together with outside-touchable lets a tap outside or a back press close the
        // popup, which then runs the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 在PopupWindow关闭时通过代码恢复背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(() -> {
            if (dimAmount > 0) {
                // Reverses the show animation, going from dimAmount back to full opacity over 300
                // ms.
                animateDim(dimAmount, 1f, 300);
            }
        });
        return popupWindow;
    }

    public PopupBuilder setAnchor(View anchor){
        this.anchor = anchor;
        return this;
    }

    public PopupBuilder show(){
        if (popupWindow == null){
            popupWindow = createPopup();
        }

        // Skips a repeat show while the popup is visible, so the dim animation does not start
        // twice.
        if(!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor,xOffset,yOffset,gravity);
            if (dimAmount > 0) {
                animateDim(1f, dimAmount, 300);
            }
        }
        return this;
    }

    // 遮罩动画
    private void animateDim(float from, float to, int duration) {
        // 改变窗口背景透明度
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        final ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            lp.alpha = (float) animation.getAnimatedValue();
            activity.getWindow().setAttributes(lp);
        });
        animator.start();
    }

    public PopupBuilder setGravity(int gravity){
        this.gravity = gravity;
        return this;
    }

    public void dismiss() {
        if(popupWindow != null) popupWindow.dismiss();
    }
}
