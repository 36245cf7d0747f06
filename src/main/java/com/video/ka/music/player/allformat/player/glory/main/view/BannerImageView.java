/*
 * Shows a Tangram cell's picture in a fixed-size Fresco view: size and crop are set once at
 * construction, clicks go to the cell, and each bind loads the cell's imgUrl.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;

public class BannerImageView extends SimpleDraweeView implements ITangramViewLifeCycle {

  private String imageUrl;

  /**
   * Field initializers run after super() and before the constructor body that reads this value.
   */
  private int screenWidth = DisplayInfo.getInstance().screenWidth;

  public BannerImageView(Context context) {
    this(context, null);
  }

  public BannerImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerImageView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    //宽高比为 5：2
    ViewGroup.LayoutParams layoutParams =
        new ViewGroup.LayoutParams(screenWidth / 2, screenWidth / 5);

    // The box is half the screen width by a fifth of it, e.g. 1080 px gives 540 x 216; CENTER_CROP
    // fills it and trims the overflow.
    this.setScaleType(ImageView.ScaleType.CENTER_CROP);
    this.setAdjustViewBounds(true);
    this.setLayoutParams(layoutParams);
  }

  @Override
  public void cellInited(
      BaseCell cell) {
    this.setOnClickListener(cell);
  }

  @Override
  public void postBindView(
      BaseCell cell) {
    imageUrl = cell.optStringParam("imgUrl");//图片地址
    this.setImageURI(imageUrl);
  }

  @Override
  public void postUnBindView(
      BaseCell cell) {
  }
}
