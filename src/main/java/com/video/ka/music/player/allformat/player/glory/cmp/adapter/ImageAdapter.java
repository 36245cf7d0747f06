/*
 * Shows each URL in the list as a screen-wide image row, letting Glide load it as a bitmap and fit
 * it inside the view.
 */
package com.video.ka.music.player.allformat.player.glory.cmp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.video.ka.music.player.allformat.player.glory.cmp.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;

import java.util.List;

public class ImageAdapter extends BaseAdapter<String> {

    /**
     * Read once when the adapter is built, so every row uses the screen width of that moment.
     */
    private int imageWidth = BaseApplication.getScreenWidth();

    public ImageAdapter(int layoutResId, @Nullable List<String> strings) {
        super(layoutResId, strings);
    }

    @Override
    protected void convert(BaseVH helper, String url) {
        super.convert(helper, url);
        // Width is fixed to the screen and height wraps the bitmap. These RelativeLayout params
        // assume the image view's parent in the item layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView img = helper.getView(R.id.detail_info_image_item_img);
        img.setLayoutParams(params);
        RequestOptions options = BaseApplication.getRequestOptions()
                .override(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).fitCenter();
        Glide.with(getAdapterContext()).asBitmap().load(url).apply(options).into(img);
    }
}
