/*
 * Binds plain text menu rows, registering the whole row as a child click target and hiding the
 * divider under the last entry.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;

import java.util.List;

public class MenuAdapter extends BaseAdapter<String> {

    /**
     * Kept so convert can compare each row's position with the list size to find the last row.
     */
    private List<String> items;//菜单项

    public MenuAdapter(int layoutResId, @Nullable List<String> items) {
        super(layoutResId, items);
        this.items = items;
    }

    @Override
    protected void init() {
        addChildClickViewIds(R.id.menu_item);
    }

    @Override
    protected void convert(BaseVH helper, String bean) {
        super.convert(helper, bean);
        int position = helper.getLayoutPosition();

        TextView item_label = helper.getView(R.id.menu_item_text);
        // The label's height is screenWidth and its left margin is a third of it. For a
        // screenWidth of 90, the label is 90 px high and starts 30 px from the left.
        RelativeLayout.LayoutParams layoutp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
        layoutp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutp.setMargins(screenWidth / 3, 0, 0, 0);
        item_label.setLayoutParams(layoutp);

        item_label.setText(bean);
        if (position == items.size() - 1) {
            View item_line = helper.getView(R.id.menu_item_line);
            item_line.setBackgroundColor(Color.TRANSPARENT);//最后一条线隐藏
        }
    }
}
