/*
 * Shows a history list of ExchargeBean withdrawal records. Rows are striped by position, and each
 * row shows time, amount, a status label, a code and a copy button. The copy button is registered
 * as a child click target in init, and convert restyles it on every bind.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.ExchargeBean;

import java.util.List;

public class TixianAdapter extends BaseAdapter<ExchargeBean> {
    public TixianAdapter(int layoutId, @Nullable List<ExchargeBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void init() {
        super.init();
        // Registering the copy view here makes taps on it arrive as child clicks instead of row
        // clicks.
        addChildClickViewIds(R.id.tixian_his_item_qcode_copy);
    }

    @Override
    protected void convert(BaseVH helper, ExchargeBean item) {
        super.convert(helper, item);
        // Even layout positions get bgcolor and odd ones white, so position 0 is bgcolor, 1 white,
        // 2 bgcolor.
        int parity = helper.getLayoutPosition() % 2;
        int colorRes = (parity == 0 ? R.color.bgcolor : R.color.white);
        helper.getView(R.id.tixian_his_item_layout).setBackgroundColor(getAdapterContext().getResources().getColor(colorRes));
        // The row height is set to the full inherited screenWidth value.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
        helper.getView(R.id.tixian_his_item_layout).setLayoutParams(params);
        helper.setText(R.id.tixian_his_item_time, item.getCtime());
        helper.setText(R.id.tixian_his_item_money, item.getDmoney());
        int dstatus = item.getDstatus();
        String state = "";
        // Status 0, 1 and -1 map to three labels, and any other value leaves the status text
        // empty.
        switch (dstatus) {
            case 0:
                state = "审核中";
                break;
            case 1:
                state = "已打款";
                break;
            case -1:
                state = "未通过";
                break;
            default:
        }
        helper.setText(R.id.tixian_his_item_state, state);
        helper.setText(R.id.tixian_his_item_qcode, item.getQcode());
        TextView copy = helper.getView(R.id.tixian_his_item_qcode_copy);
        copy.setText("复制");
        // The copy button is screenWidth wide and 0.4 of it tall, so 100 gives 100 by 40. The
        // corner radius below is half of screenWidth.
        LinearLayout.LayoutParams copyParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.4));
        copyParams.setMargins(10, 0, 10, 0);
        copy.setLayoutParams(copyParams);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(screenWidth / 2);
        shape.setColor(Color.LTGRAY);
        copy.setBackground(shape);
    }
}
