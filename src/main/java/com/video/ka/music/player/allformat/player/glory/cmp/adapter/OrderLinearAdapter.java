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

/**
 * Binds one OrderBean per row: image, order number, amount, settlement status, points and times.
 */
public class OrderLinearAdapter extends BaseAdapter<OrderBean> {//单个订单的项目

    public OrderLinearAdapter(int layoutResId, @Nullable List<OrderBean> strings) {
        super(layoutResId, strings);
    }

    @Override
    protected void convert(BaseVH helper, OrderBean bean) {
        super.convert(helper, bean);
        int _position = helper.getLayoutPosition();
        LinearLayout.LayoutParams layoutp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (_position == 0) {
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
        // An empty oid or the literal text "null" shows a dash placeholder.
        strorder = TextUtils.isEmpty(strorder) || strorder.equals("null") ? "  - -  " : strorder;

        String _title = "订单编号:";
        helper.setText(R.id.order_list_item_oid, _title + strorder);

         //成交金额
        String _title3 = "成交金额:";
        helper.setText(R.id.order_list_item_price, _title3 + bean.getFmoney());
        //显示标志
        String strdo = "";
        String strdoing = "";
        String strdoTime = "";
        int bg_color = 0;
        // dstatus 1 is green with a credited time, 0 is yellow with an expected time, and -1 is
        // grey with no points and no time. Any other value leaves bg_color at 0, which is not a
        // colour resource for the getColor calls below.
        switch (bean.getDstatus()) {
            case 1:
                strdo = "已到账";
                strdoing = "已到账";
                strdoTime = "到账时间";
                bg_color = R.color.greenb;
                break;
            case 0:
                strdo = "即将到账";
                strdoing = "预计到账";
                strdoTime = "预计到账时间";
                bg_color = R.color.yellowb;
                break;
            case -1:
                strdo = "订单失效";
                strdoing = "";
                bg_color = R.color.grey;
                break;
        }
        //状态
        TextView tvstate = helper.getView(R.id.order_list_item_state);
        tvstate.setText(strdo);
        //状态背景
        GradientDrawable stateSel = new GradientDrawable();
        stateSel.setCornerRadius(15);
        stateSel.setColor(getAdapterContext().getResources().getColor(bg_color));
        tvstate.setBackground(stateSel);

        //状态、
        RelativeLayout.LayoutParams layoutp1 = new RelativeLayout.LayoutParams(
                imgw, screenWidth / 2);
        layoutp1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutp1.setMargins(0, 10, 0, 10);
        tvstate.setLayoutParams(layoutp1);
        //积分
        TextView tvjifen = helper.getView(R.id.order_list_item_jifen);
        // Status -1 leaves strdoing empty, so the text and the outline are cleared. The colour,
        // outline and layout for the points label are set only in the else branch.
        if (TextUtils.isEmpty(strdoing)) {
            tvjifen.setText("");
            tvjifen.setBackground(null);
        } else {
            tvjifen.setText(strdoing + ":" + bean.getScode() + "积分");
            tvjifen.setTextColor(getAdapterContext().getResources().getColor(bg_color));
            //状态背景
            GradientDrawable stateSel1 = new GradientDrawable();
            stateSel1.setCornerRadius(15);
            stateSel1.setStroke(2, getAdapterContext().getResources().getColor(bg_color));//描边
            tvjifen.setBackground(stateSel1);
            layoutp1 = new RelativeLayout.LayoutParams(imgw * 2, screenWidth / 2);
            layoutp1.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutp1.setMargins(0, 10, 0, 10);
            tvjifen.setLayoutParams(layoutp1);
        }

        //创建时间
        String ctime = bean.getCtime();
        String _title1 = "创建时间:";
        helper.setText(R.id.order_list_item_ctime, _title1 + ctime);

        // Status -1 has no time label, so the jtime view is cleared before this return. Anything
        // added after this point is skipped for that status.
        if (TextUtils.isEmpty(strdoTime)) {//无到账时间，不显示
            helper.setText(R.id.order_list_item_jtime, "");
            return;
        }
        String _title2 = ":";
        String jtime = bean.getJtime();
        helper.setText(R.id.order_list_item_jtime, strdoTime + _title2 + jtime);
    }
}
