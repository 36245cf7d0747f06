package com.video.ka.music.player.allformat.player.glory.other;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;

import java.util.List;

public class TypeSubAdapter extends BaseAdapter<TypeCategory> {


    public TypeSubAdapter(int layoutResId, @Nullable List<TypeCategory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, TypeCategory item) {
        super.convert(helper, item);
        // Translucent rounded orange background for each category cell
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.orange));
        drawable.setAlpha(50);
        drawable.setCornerRadius(15f);
        helper.getView(R.id.type_sub_item).setBackground(drawable);


        helper.setText(R.id.type_sub_item_name, item.getName());

        ImageView icon = helper.getView(R.id.type_sub_item_icon);
        icon.setImageResource(item.getIconRes());
        // The icon is 70 percent of screenWidth, the layout unit, wide, e.g. 75 px on a 1080 px
        // screen. It is centred in the parent, and the margins are raw pixels.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int) (screenWidth * .7D), RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconParams.setMargins(0, 30, 20, 30);
        icon.setLayoutParams(iconParams);

        // Selection marker is shown at the top-right corner only for the selected category
        if (item.isSelected()) {
            ImageView marker = helper.getView(R.id.type_sub_item_sel);
            // The marker is half of screenWidth wide, e.g. 54 px on a 1080 px screen, at the
            // parent's right edge.
            RelativeLayout.LayoutParams markerParams = new RelativeLayout.LayoutParams(screenWidth / 2, RelativeLayout.LayoutParams.WRAP_CONTENT);
            markerParams.setMargins(0, 5, 5, 0);
            markerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            marker.setLayoutParams(markerParams);
            marker.setVisibility(View.VISIBLE);
        } else {
            // Cells are recycled, so the marker must be hidden explicitly or a previously selected
            // cell's marker would remain.
            helper.getView(R.id.type_sub_item_sel).setVisibility(View.GONE);
        }

    }
}
