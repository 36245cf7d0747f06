/*
 * Hosts one feed advert inside a RelativeLayout used as a Tangram cell view. The ad is requested
 * once, from the constructor, and not on binding, since all three lifecycle callbacks are empty.
 * The listener then swaps the rendered ad in as the only child, or clears the container when the
 * ad is closed.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdListener;
import com.video.ka.music.player.allformat.player.glory.core.ads.AdManager;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;

/**
 * 内容页信息流广告
 */

public class AdvContentView extends RelativeLayout implements
    ITangramViewLifeCycle {

  private int screenWidth;

  public AdvContentView(Context context) {
    this(context, null);
  }

  public AdvContentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdvContentView(final Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.setLayoutParams(
        new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT));
    // A 5 px minimum height keeps the cell from collapsing to zero height while no ad is attached.
    this.setMinimumHeight(5);
    screenWidth = DisplayInfo.getInstance().screenWidth;
    loadAdvert(this);
  }

  @Override
  public void postBindView(BaseCell cell) {
  }

  @Override
  public void cellInited(BaseCell cell) {
  }

  @Override
  public void postUnBindView(BaseCell cell) {
  }

  private void loadAdvert(final RelativeLayout container) {

    // Nothing is requested outside portrait orientation, so a view built in landscape stays empty.
    if (AppUtils.getOrientation(getContext())
        != Configuration.ORIENTATION_PORTRAIT) {
      return;
    }
    // getContext() must be an Activity or the cast throws. The ad width is 94% of the screen
    // width, e.g. 1080 px gives 1015 px.
    AdManager.getInstance((Activity) getContext())
        .loadAd(0, 1, (int)(screenWidth*0.94),
            new AdListener() {
              @Override
              public void onAdRenderSuccess(View adView) {
                super.onAdRenderSuccess(adView);
                if (container != null) {
                  // Clearing before adding keeps at most one ad in the container even if a render
                  // is reported more than once.
                  container.removeAllViews();
                  container.addView(adView);
                }
              }

              @Override
              public void onAdClosed() {
                super.onAdClosed();
                if (container != null) {
                  container.removeAllViews();
                }
              }
            });
  }
}
