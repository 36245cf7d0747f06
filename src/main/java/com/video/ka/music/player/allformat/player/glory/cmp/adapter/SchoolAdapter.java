/*
 * Shows each item as a banner image with its title, cropped to the screen width at a 7:2 ratio
 * with rounded corners.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.SchoolBean;
import com.video.ka.music.player.allformat.player.glory.core.glide.RoundedBitmapTransformation;

import java.util.List;

public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean> beans) {
        super(layoutResId, beans);
    }

    @Override
    protected void convert(BaseVH helper, SchoolBean bean) {
        super.convert(helper, bean);
        int width = BaseApplication.getScreenWidth();
        // Integer division rounds down: for a width of 1080 the height is 2160 / 7, which is 308
        // px.
        int height = width * 2/7;
        ImageView img = helper.getView(R.id.school_item_img);

        // Glide skips its memory cache but keeps both source and transformed data on disk, so rows
        // reload from disk rather than from memory. The image is sized to width by height and
        // drawn with rounded corners of radius argument 15.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .transform(new RoundedBitmapTransformation(getAdapterContext(), 15f));//调用圆角工具类
        Glide.with(getAdapterContext()).asBitmap().load(bean.getResid()).apply(options).into(img);
        helper.setText(R.id.school_item_title, bean.getLtitle());
    }

}
