/*
 * Shows a Tangram cell's image, sized on each bind to fractions of the screen width and height
 * read from the cell, and loaded by Glide with ic_hq_timg shown until it arrives; clicks go to the
 * cell.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;
import com.video.ka.music.player.allformat.player.glory.main.R;

/**
 * 单个图片
 */
public class SingleImageView extends AppCompatImageView implements ITangramViewLifeCycle {

    public SingleImageView(Context context) {
        this(context,null);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setMaxHeight only takes effect when adjustViewBounds is true; with both set, the view's
        // height is capped at 5 dp while CENTER_INSIDE shrinks the image to fit without cropping.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setAdjustViewBounds(true);
        setMaxHeight(AppUtils.dpToPx(getContext(),5.0));
    }

    @Override
    public void postBindView(BaseCell cell) {
        //图片地址
        String img_url = cell.optStringParam("imgUrl");
        //宽的比例
        double wideRatio = cell.optDoubleParam("widthRatio");
        //高的比例
        double heightRatio = cell.optDoubleParam("heightRatio");

        // widthRatio scales the screen width and heightRatio the screen height, e.g. 0.5 and 0.25
        // on a 1080 x 1920 screen give 540 x 480; the casts drop fractions.
        double widgetWidth = wideRatio * DisplayInfo.getInstance().screenWidth;
        double widgetHeight = heightRatio * DisplayInfo.getInstance().screenHeight;
        this.setLayoutParams(
           new ViewGroup.LayoutParams((int) widgetWidth,
              (int) widgetHeight));
        Glide.with(getContext())
                .load(img_url)
                .placeholder(R.mipmap.ic_hq_timg)
                .into(this);
    }

    @Override
    public void cellInited(BaseCell cell) {
        this.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
