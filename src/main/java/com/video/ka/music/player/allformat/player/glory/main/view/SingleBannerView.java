package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;
import com.video.ka.music.player.allformat.player.glory.main.R;

/**
 * 横幅图片
 */

public class SingleBannerView extends AppCompatImageView implements ITangramViewLifeCycle {

  @Override public void cellInited(BaseCell cell) {
    // Taps go to the cell itself as the click listener.
    setOnClickListener(cell);
  }

  @Override public void postBindView(BaseCell cell) {
    // Reads the image address from "bicon".
    String url = cell.optStringParam("bicon");// 图片地址
    Glide
        .with(getContext())
        .load(url)
        .placeholder(R.mipmap.ic_launcher)
        .into(this);
  }

  @Override public void postUnBindView(BaseCell cell) {

  }

  /**
   * This and the two-arg constructor lead to the three-arg one, so applyScreenSize runs however
   * the banner is made.
   */
  public SingleBannerView(Context context) {
    this(context, null);
  }

  public SingleBannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SingleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyScreenSize();
    }

    /**
     * Width is 95% of screen width and height is 2.5 layout units (a quarter of the screen width),
     * e.g. 1080 wide gives 1026 x 270.
     */
    private void applyScreenSize() {
        double width = DisplayInfo.getInstance().screenWidth;
        width = width * 0.95;
        double height = DisplayInfo.getInstance().unitSize * 2.5;
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams((int) width, (int) height);
        setLayoutParams(params);
    }
}
