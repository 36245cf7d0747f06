package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 分享弹窗：微信好友，朋友圈，保存图片
 */
public class ShareDialog extends BaseDialog {

    /**
     * Three share targets use one listener; their tags tell them apart.
     */
    private TextView wechatView;
    private TextView momentsView;
    private TextView saveView;
    private TextView cancelView;

    public ShareDialog(Context context) {
        super(context);
    }

    private void setButtonIcon(TextView tv, String txt, int drawableId, int iconSize){
        Resources resources = getContext().getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        // setCompoundDrawables uses the drawable's own bounds. Without this the icon has no size
        // and does not show.
        drawable.setBounds(0,0,iconSize,iconSize);
        // The icon goes in the top slot, above the label, with 15 px between them.
        tv.setCompoundDrawables(null, drawable,null,null);
        tv.setCompoundDrawablePadding(15);
        tv.setText(txt);
    }

    @Override
    protected int getHeight() {
        // Bottom sheet: full screen width and a third of the screen height.
        return screenHeight / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_share;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // Cancel only closes and carries no tag.
        setCloseView(R.id.dialog_share_cancel);
        setOnClickListener(R.id.dialog_share_wechat);
        setOnClickListener(R.id.dialog_share_wxMoments);
        setOnClickListener(R.id.dialog_share_save);
    }

    @Override
    protected void initView() {
        super.initView();

        wechatView = findView(R.id.dialog_share_wechat);
        // Tags 0, 1 and 2 identify the target in listener.onClick(v), since all three buttons
        // report to the same listener.
        wechatView.setTag(0);
        setButtonIcon(wechatView, "微信好友", R.mipmap.ic_share_wechat, density);

        momentsView = findView(R.id.dialog_share_wxMoments);
        momentsView.setTag(1);
        setButtonIcon(momentsView, "朋友圈", R.mipmap.ic_share_moments, density);

        saveView = findView(R.id.dialog_share_save);
        saveView.setTag(2);
        setButtonIcon(saveView, "保存图片", R.mipmap.ic_share_save, density);

        cancelView = findView(R.id.dialog_share_cancel);
        // The cancel row is full width and one density unit tall; its parent must be a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, density);
        cancelView.setLayoutParams(params);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
