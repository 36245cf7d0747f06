/*
 * Fills a sub-category cell from an HdkSubCat: the name from getSonName and, when imgurl is
 * non-empty, the icon loaded into sub_cat_img.
 */
package com.video.ka.music.player.allformat.player.glory.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkSubCat;
import com.video.ka.music.player.allformat.player.glory.main.R;

import java.util.List;

/**
 * Sub-category cell: its icon above its name.
 */
public class SubcatAdapter extends BaseAdapter<HdkSubCat> {

    public SubcatAdapter(int layoutResId, @Nullable List<HdkSubCat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkSubCat item) {
        super.convert(helper, item);
        helper.setText(R.id.sub_cat_name, item.getSonName());
        // Without an icon address the cell keeps the layout's placeholder.
        if (!TextUtils.isEmpty(item.getImgurl())) {
            // Glide's with ties the load to the adapter's context, and into replaces any earlier
            // request on the same ImageView.
            Glide.with(getAdapterContext()).load(item.getImgurl()).into((ImageView) helper.getView(R.id.sub_cat_img));
        }
    }
}
