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
        View rl = helper.getView(R.id.type_sub_item);
        rl.setBackground(drawable);


        helper.setText(R.id.type_sub_item_name, item.getName());

        ImageView ic = helper.getView(R.id.type_sub_item_icon);
        ic.setImageResource(item.getIconRes());
        // The icon is 70 percent of screenWidth wide, e.g. 756 px on a 1080 px screen. -2 is
        // WRAP_CONTENT, rule 13 centers it in the parent, and the margins are raw pixels.
        RelativeLayout.LayoutParams cl = new RelativeLayout.LayoutParams((int) ((double) screenWidth * .7D), -2);
        cl.addRule(13);
        cl.setMargins(0, 30, 20, 30);
        ic.setLayoutParams(cl);

        // Selection marker is shown at the top-right corner only for the selected category
        if (item.isSelected()) {
            ImageView reIc = helper.getView(R.id.type_sub_item_sel);
            // The marker is half the screen wide, e.g. 540 px on a 1080 px screen. Rule 11 aligns
            // it to the parent's right edge.
            RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(screenWidth / 2, -2);
            rLp.setMargins(0, 5, 5, 0);
            rLp.addRule(11);
            reIc.setLayoutParams(rLp);
            reIc.setVisibility(View.VISIBLE);
        } else {
            // Cells are recycled, so the marker must be hidden explicitly or a previously selected
            // cell's marker would remain.
            helper.getView(R.id.type_sub_item_sel).setVisibility(View.GONE);
        }

    }
}
