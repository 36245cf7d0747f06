/*
 * Passes the cell layout id and the item list to BaseAdapter, and for each cell runs the base
 * convert before writing the ServItem's fields into views found by id.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;

import java.util.List;

/**
 * Binds ServItem cells of the service grid: icon, name and the "new" mark.
 */
public class MyServAdapter extends BaseAdapter<ServItem> {

    public MyServAdapter(int layoutResId, @Nullable List<ServItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ServItem item) {
        super.convert(helper, item);
        ImageView icon = helper.getView(R.id.my_serv_item_icon);
        icon.setImageResource(item.getIcon());
        helper.setText(R.id.my_serv_item_name, item.getName());
        // GONE takes the mark out of the layout. Visibility is set on every bind because a
        // recycled cell keeps the previous item's setting.
        helper.getView(R.id.my_serv_item_new).setVisibility(item.isHasNew() ? View.VISIBLE : View.GONE);
    }
}
