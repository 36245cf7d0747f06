/*
 * Binds prize records. Each row gets a square icon, a title, a time line and a pill-shaped action
 * button whose text and colour depend on the prize. Cash prizes, recognised by their name, show
 * the amount, when they were won and whether they were claimed. All other prizes show their expiry
 * and whether it has passed. Rows whose button is still actionable add that button id to the
 * adapter's child click ids during binding.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.rotary.CopPrize;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter<CopPrize> {

    public PrizeRecordAdapter(int layoutResId, @Nullable List<CopPrize> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, CopPrize bean) {
        super.convert(helper, bean);

        //图片
        LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        layoutp.setMargins(10, 10, 10, 10);
        layoutp.gravity = Gravity.CENTER_VERTICAL;

        ImageView img = helper.getView(R.id.rot_record_item_img);
        img.setLayoutParams(layoutp);
        String strsicon = bean.getSicon();
        // An empty icon address falls back to a bundled mipmap image instead of a network load.
        if (TextUtils.isEmpty(strsicon)) {
            img.setImageResource(R.mipmap.prize_hb);
        } else {
            ImageLoader2.loadImage(getAdapterContext(), strsicon, img);
        }

        //标题
        TextView tyname = helper.getView(R.id.rot_record_item_name);
        //时间
        TextView tydtime = helper.getView(R.id.rot_record_item_dtime);
        //获得
        TextView tygain = helper.getView(R.id.rot_record_item_btn);

        String title = bean.getSname();
        //状态背景
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(screenWidth * 3 / 2, screenWidth / 2);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.setMargins(0, 0, 20, 0);
        tygain.setLayoutParams(btnParams);
        GradientDrawable stateSel = new GradientDrawable();
        // The radius equals screenWidth / 2, the button's full height, so both ends of the button
        // are rounded.
        stateSel.setCornerRadius(screenWidth / 2);
        // Only the exact name 现金红包 is treated as cash. The title then gets the formatted amount
        // and 元 in front of it.
        if (title.equals("现金红包")) {
            title = PriceFormatter.format(bean.getZk()) + "元" + title;
            tydtime.setText(bean.getDtime() + " 获得");
            //判断是否领取
            if (bean.getState() == 0) {
                tygain.setText("立即领取");
                stateSel.setColor(getAdapterContext().getResources().getColor(R.color.redb));
                addChildClickViewIds(R.id.rot_record_item_btn);
            } else {
                tygain.setText("已领取");
                stateSel.setColor(getAdapterContext().getResources().getColor(R.color.gray));
            }
        } else {
            tydtime.setText(bean.getEtime() + " 过期");
            // The expiry is parsed with the yyyy-MM-dd pattern into milliseconds. Once the current
            // time is past that instant the prize counts as expired; a difference of exactly zero
            // still counts as usable.
            long ct = AppUtils.parseDate("yyyy-MM-dd", bean.getEtime());
            long t = System.currentTimeMillis() - ct;
            if (t > 0) {
                tygain.setText("已过期");
                stateSel.setColor(getAdapterContext().getResources().getColor(R.color.gray));
            } else {
                tygain.setText("立即使用");
                stateSel.setColor(getAdapterContext().getResources().getColor(R.color.redb));
                addChildClickViewIds(R.id.rot_record_item_btn);
            }
        }
        tyname.setText(title);
        tygain.setBackground(stateSel);
    }
}
