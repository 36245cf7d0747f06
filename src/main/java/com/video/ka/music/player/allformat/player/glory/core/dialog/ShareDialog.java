package com.video.ka.music.player.allformat.player.glory.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.R;

/**
 * 分享弹窗：微信好友，朋友圈，保存图片
 */
public class ShareDialog extends BaseDialog {

    /**
     * The share targets (and, with withCopy, the two copy buttons) use one listener; their tags tell
     * them apart.
     */
    private TextView wechatView;
    private TextView momentsView;
    private TextView saveView;
    private TextView cancelView;
    /**
     * Set from the second constructor's argument in initParams, so it has no initializer. With it,
     * copy token and copy link show as tags 0 and 1 and the share targets move to tags 2 to 4.
     */
    private boolean withCopy;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, boolean withCopy) {
        super(context, withCopy);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        withCopy = params.length > 0 && (boolean) params[0];
    }

    private void setButtonIcon(TextView tv, String txt, int drawableId, int iconSize){
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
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
        setOnClickListener(R.id.dialog_share_token);
        setOnClickListener(R.id.dialog_share_link);
    }

    @Override
    protected void initView() {
        super.initView();

        wechatView = findView(R.id.dialog_share_wechat);
        // Tags 0, 1 and 2 identify the target in listener.onClick(v), shifted by 2 when the copy
        // buttons take 0 and 1, since all the buttons report to the same listener.
        int offset = withCopy ? 2 : 0;
        wechatView.setTag(offset);
        setButtonIcon(wechatView, "微信好友", R.mipmap.ic_share_wechat, density);

        momentsView = findView(R.id.dialog_share_wxMoments);
        momentsView.setTag(offset + 1);
        setButtonIcon(momentsView, "朋友圈", R.mipmap.ic_share_moments, density);

        saveView = findView(R.id.dialog_share_save);
        saveView.setTag(offset + 2);
        setButtonIcon(saveView, "保存图片", R.mipmap.ic_share_save, density);

        if (withCopy) {
            TextView tokenView = findView(R.id.dialog_share_token);
            tokenView.setTag(0);
            tokenView.setVisibility(View.VISIBLE);
            setButtonIcon(tokenView, "复制淘口令", R.mipmap.ic_share_token, density);
            TextView linkView = findView(R.id.dialog_share_link);
            linkView.setTag(1);
            linkView.setVisibility(View.VISIBLE);
            setButtonIcon(linkView, "复制链接", R.mipmap.ic_share_link, density);
        }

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
