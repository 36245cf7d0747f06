package com.video.ka.music.player.allformat.player.glory.core.adv.tencent;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.video.ka.music.player.allformat.player.glory.core.track.UmengEvents;

/**
 * Shows one Tencent rewarded video as soon as it is created, then ends with result code 4002, as
 * CVideoActivity does for CSJ.
 */
public class NVideoActivity extends RxAppCompatActivity implements RewardVideoADListener {

  private RewardVideoAD rewardVideoAD;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    rewardVideoAD = new RewardVideoAD(this, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this);
    rewardVideoAD.loadAD();
  }

  /**
   * state 1 means the ad was closed and -1 means it failed, as in CVideoActivity.
   */
  private void finishWithResult(int state) {
    Intent intent = getIntent();
    intent.putExtra("state", state);
    intent.putExtra("req", 4001);
    setResult(4002, intent);
    finish();
  }

  @Override public void onADLoad() {
    rewardVideoAD.showAD();
  }

  @Override public void onADShow() {
    UmengEvents.trackAdEvent(this, 12, 0);
  }

  @Override public void onReward() {
  }

  @Override public void onADClose() {
    finishWithResult(1);
  }

  @Override public void onError(AdError adError) {
    finishWithResult(-1);
  }

  @Override public void onBackPressed() {
  }
}
