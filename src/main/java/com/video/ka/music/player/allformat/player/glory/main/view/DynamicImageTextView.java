/*
 * A Fresco image view registered as a Tangram cell view whose lifecycle callbacks all do nothing,
 * so binding never loads an image or size from the cell.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class DynamicImageTextView extends SimpleDraweeView implements ITangramViewLifeCycle {
  public DynamicImageTextView(Context context) {
    this(context,null);
  }

  public DynamicImageTextView(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public DynamicImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void postBindView(BaseCell cell) {

  }

  /**
   * No click listener is set here, so taps are not passed on to the cell.
   */
  @Override
  public void cellInited(BaseCell cell) {

  }

  @Override
  public void postUnBindView(BaseCell cell) {

  }
}
