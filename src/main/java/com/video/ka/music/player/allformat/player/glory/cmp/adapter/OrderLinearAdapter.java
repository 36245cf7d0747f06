/*
 * Binds one order per row. It sizes the row, loads a rounded product image, and shows the title,
 * order number, amount and creation time. The order's dstatus is mapped to a state label, a points
 * label and a time label that share one colour. The state label always gets a rounded background
 * in that colour. The points label gets an outlined background only when it has text, and the
 * credit time is shown only when a time label exists.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.OrderBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.ImageLoader2;

import java.util.List;

public class OrderLinearAdapter extends BaseAdapter<OrderBean> {//单个订单的项目

    public OrderLinearAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, OrderBean bean) {
        super.convert(helper, bean);
        int position = helper.getLayoutPosition();
        LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a 10 px top margin; each row gets 10 px below and 20 px padding
        // on every side.
        if (position == 0) {
            layoutp.topMargin = 10;
        }
        layoutp.bottomMargin = 10;
        View item = helper.getView(R.id.order_list_item_layout);
        item.setLayoutParams(layoutp);
        item.setPadding(20, 20, 20, 20);
        //图片
        int imgw = screenWidth * 3 / 2;
        layoutp = new LinearLayout.LayoutParams(imgw, imgw);
        layoutp.gravity = Gravity.CENTER_VERTICAL;
        ImageView oimg = helper.getView(R.id.order_list_item_img);
        oimg.setLayoutParams(layoutp);

        ImageLoader2.loadRounded(getAdapterContext(), bean.getSicon(), oimg);

        //标题
        helper.setText(R.id.order_list_item_title, bean.getSname());
        //订单号
        String strorder = bean.getOid();
        // A missing number, either empty or the literal text null, is shown as a dash placeholder
        // instead.
        strorder = TextUtils.isEmpty(strorder) || strorder.equals("null") ? "  - -  " : strorder;

        helper.setText(R.id.order_list_item_oid, "订单编号:" + strorder);

         //成交金额
        helper.setText(R.id.order_list_item_price, "成交金额:" + bean.getFmoney());
        //显示标志
        String stateText = "";
        String pointsLabel = "";
        String timeLabel = "";
        int bg_color = 0;
        // Status 1 is credited (green), 0 is pending (yellow) and -1 is invalid (grey, with no
        // points or time label). Any other value leaves all three labels empty and the colour id
        // at 0.
        switch (bean.getDstatus()) {
            case 1:
                stateText = "已到账";
                pointsLabel = "已到账";
                timeLabel = "到账时间";
                bg_color = R.color.greenb;
                break;
            case 0:
                stateText = "即将到账";
                pointsLabel = "预计到账";
                timeLabel = "预计到账时间";
                bg_color = R.color.yellowb;
                break;
            case -1:
                stateText = "订单失效";
                pointsLabel = "";
                bg_color = R.color.grey;
                break;
        }
        //状态
        TextView tvstate = helper.getView(R.id.order_list_item_state);
        tvstate.setText(stateText);
        //状态背景
        GradientDrawable stateSel = new GradientDrawable();
        stateSel.setCornerRadius(15);
        stateSel.setColor(getAdapterContext().getResources().getColor(bg_color));
        tvstate.setBackground(stateSel);

        //状态、
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                imgw, screenWidth / 2);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelParams.setMargins(0, 10, 0, 10);
        tvstate.setLayoutParams(labelParams);
        //积分
        TextView tvjifen = helper.getView(R.id.order_list_item_jifen);
        // Status -1 leaves pointsLabel empty, so the text and the outline are cleared. The colour,
        // outline and layout for the points label are set only in the else branch.
        if (TextUtils.isEmpty(pointsLabel)) {
            tvjifen.setText("");
            tvjifen.setBackground(null);
        } else {
            tvjifen.setText(pointsLabel + ":" + bean.getScode() + "积分");
            tvjifen.setTextColor(getAdapterContext().getResources().getColor(bg_color));
            //状态背景
            GradientDrawable jifenSel = new GradientDrawable();
            jifenSel.setCornerRadius(15);
            jifenSel.setStroke(2, getAdapterContext().getResources().getColor(bg_color));//描边
            tvjifen.setBackground(jifenSel);
            // The points label is twice as wide as the state label and pinned to the right edge of
            // its parent.
            labelParams = new RelativeLayout.LayoutParams(imgw * 2, screenWidth / 2);
            labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            labelParams.setMargins(0, 10, 0, 10);
            tvjifen.setLayoutParams(labelParams);
        }

        //创建时间
        helper.setText(R.id.order_list_item_ctime, "创建时间:" + bean.getCtime());

        // Status -1 has no time label, so the jtime view is cleared before this return. Anything
        // added after this point is skipped for that status.
        if (TextUtils.isEmpty(timeLabel)) {//无到账时间，不显示
            helper.setText(R.id.order_list_item_jtime, "");
            return;
        }
        // For statuses 1 and 0 the label is joined to the time by a colon, for example 到账时间
        // followed by a colon and the credit time.
        helper.setText(R.id.order_list_item_jtime, timeLabel + ":" + bean.getJtime());
    }
}
