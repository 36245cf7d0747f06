/*
 * Builds a popup dialog in a fixed three-step order run by the constructors. initParams reads the
 * screen size and density plus any extra arguments, initView inflates getLayoutId into
 * contentView, and initDialog wraps that view in a CustomDialog that is sized and styled from the
 * overridable getters. Subclasses supply the size and the layout, and they add their own work to
 * each step after calling super. Show, dismiss and button clicks all report to the single
 * ConfirmDialogListener held in listener.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;

import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.CustomDialog;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.anim.AnimType;

public abstract class BaseDialog {

    private Context context;
    /**
     * Null until initDialog succeeds; each public method checks it, so a dialog whose setup threw
     * does nothing.
     */
    private CustomDialog dialog;
    public View contentView;

    public int screenWidth;
    public int screenHeight;
    public int density;
    public ConfirmDialogListener listener;

    public BaseDialog(Context context) {
        this.context = context;
        initParams();
        initView();
        initDialog();
    }

    /**
     * The getters used by initDialog run inside this constructor, before subclass field
     * initializers, so overrides may rely only on values stored in initParams.
     */
    public BaseDialog(Context context, Object... params) {
        this.context = context;
        initParams(params);
        initView();
        initDialog();
    }

    public void dismiss() {
        if(dialog != null){
            dialog.cancel();
        }
    }
    /**
     * Has effect only once initDialog has created the dialog, so subclasses call it after
     * super.initDialog().
     */
    protected void setCloseView(int viewId){
        if(dialog != null){
            dialog.setCloseView(viewId);
        }
    }

    protected Resources getResources(){
        return context.getResources();
    }
    @CallSuper
    protected void initDialog() {
        // Any exception is printed and swallowed, leaving dialog null or partly configured instead
        // of failing the constructor.
        try{
            dialog = new CustomDialog(context, R.style.Dialog_Transparent);
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // contentView must already exist, which is why initView runs before this method.
            dialog.setView(contentView);
            dialog.setWidth(getWidth());
            dialog.setHeight(getHeight());
            dialog.setAnimation(getShowAnimation(), getAnimDuration());
            dialog.setGravity(getGravity());
            dialog.setDimAmount(getDimAmount());
            dialog.setBackgroundDimmed(isBackgroundDimmed());
            dialog.setDialogCancelable(isCancelable());
            dialog.setOutsideTouchable(isOutsideTouchable());
            // listener is read when the event fires, so setListener may be called after
            // construction.
            dialog.setShowListener(di -> {
                if (listener != null) {
                    listener.onShow();
                }
            });
            dialog.setDismissListener(di -> {
                if (listener != null) {
                    listener.onClose();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @CallSuper
    protected void initView() {
        // Inflated without a parent, so the layout root's own size attributes are ignored and
        // getWidth and getHeight decide the size.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    public boolean isShowing(){
        if(dialog != null){
            return dialog.isShowing();
        }
        return false;
    }
    public void show(){
        if(dialog != null){
            dialog.show();
        }
    }
    protected abstract int getHeight();

    protected abstract int getWidth();

    protected boolean isCancelable() {
        return false;
    }

    protected boolean isBackgroundDimmed() {
        return false;
    }

    protected boolean isOutsideTouchable(){
        return false;
    }

    protected AnimType getShowAnimation(){
        return AnimType.FadeIn;
    }

    protected abstract int getLayoutId();

    protected float getDimAmount(){
        return 0.5f;
    }

    protected int getAnimDuration(){
        return 500;
    }

    protected int getGravity(){
        return Gravity.CENTER;
    }
    public void setListener (ConfirmDialogListener iListener){
        this.listener = iListener;
    }

    /**
     * 查找view
     * */
    protected  <T extends View> T findView(int viewId){
        // Valid only after initView has set contentView; subclasses call it after
        // super.initView().
        return contentView.findViewById(viewId);
    }

    /**
     * 初始化参数
     * */
    @CallSuper
    protected void initParams(Object... params){
        // Runs first, so these fields are ready for initView and the size getters.
        this.screenWidth = BaseApplication.getScreenWidth();
        this.screenHeight = BaseApplication.getScreenHeight();
        this.density = AppUtils.getDensity(context);
    }

    protected Context getContext(){
        return context;
    }

    protected void setOnClickListener(int viewId){
        if(dialog != null){
            // All registered ids share one listener, so the receiver tells the buttons apart by
            // the View passed to onClick.
            dialog.setClickListener(viewId, v -> {
                if(listener != null){
                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * 重新设置背景
     * */
    protected void setBackground(Drawable background){
        if(contentView != null) contentView.setBackground(background);
    }

}
