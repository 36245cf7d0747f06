/*
 * Binds the video detail screen's views into the activity's fields by id and sends five clickable
 * views to its single onClicked method. The constructor needs every listed id in the source view.
 * unbind undoes both the field assignments and the listeners, and can run only once per binding.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; clearing it marks the binding as finished.
   */
  private VideoDetailActivity target;

  /**
   * The five view fields keep the clickable views, so unbind can remove their listeners even after
   * the activity's fields are cleared.
   */
  private View viewDetailBack;

  private View viewDetailShare;

  private View viewDetailBtmShlayout;

  private View viewDetailBtmPlayout;

  private View viewDetailBtmBtnLayout;

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, stored for unbind and given
    // a listener.
    View view;
    // findRequiredView throws with the given description when the id is absent, so a missing view
    // fails at binding time instead of later with a null.
    view = Utils.findRequiredView(source, R.id.video_detail_back, "field 'mBack' and method 'onClicked'");
    // castView throws with the field description if the view is not an ImageView, so the layout
    // type and the field type must match.
    target.mBack = Utils.castView(view, R.id.video_detail_back, "field 'mBack'", ImageView.class);
    viewDetailBack = view;
    // The debouncing listener drops a second click that arrives before the main thread has run the
    // re-enable posted by the first. That check is shared, so quick taps on two of these views
    // also count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method with itself, so onClicked has to branch on
        // the view's id.
        target.onClicked(p0);
      }
    });
    // Views that only display get a one-step lookup and cast, with no listener and no stored
    // reference.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_layout, "field 'mBottomLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_detail_share, "field 'mShare' and method 'onClicked'");
    target.mShare = Utils.castView(view, R.id.video_detail_share, "field 'mShare'", TextView.class);
    viewDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mBottomPrice = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_price, "field 'mBottomPrice'", TextView.class);
    target.mBottomSprice = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_sprice, "field 'mBottomSprice'", TextView.class);
    target.mBottomCoupon = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_coupon, "field 'mBottomCoupon'", TextView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.video_detail_chat_list, "field 'chatListView'", RecyclerView.class);
    target.mShHint = Utils.findRequiredViewAsType(source, R.id.video_detail_sh_hint, "field 'mShHint'", TextView.class);
    target.mPHint = Utils.findRequiredViewAsType(source, R.id.video_detail_p_hint, "field 'mPHint'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.video_detail_price, "field 'mPrice'", TextView.class);
    // The shopping layout and the next layout are whole rows that can be clicked, not just their
    // texts.
    view = Utils.findRequiredView(source, R.id.video_detail_btm_shlayout, "field 'spLayout' and method 'onClicked'");
    target.spLayout = Utils.castView(view, R.id.video_detail_btm_shlayout, "field 'spLayout'", LinearLayout.class);
    viewDetailBtmShlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_detail_btm_playout, "field 'pLayout' and method 'onClicked'");
    target.pLayout = Utils.castView(view, R.id.video_detail_btm_playout, "field 'pLayout'", LinearLayout.class);
    viewDetailBtmPlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mBottomCouponLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_coupon_layout, "field 'mBottomCouponLayout'", LinearLayout.class);
    // The player is cast to the library's standard player class, so the layout must declare that
    // class or a subclass of it.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_player, "field 'mVideoPlayer'", StandardGSYVideoPlayer.class);
    // The bottom button row is the fifth and last clickable view; each new clickable view needs
    // its own field and a matching line in unbind.
    view = Utils.findRequiredView(source, R.id.video_detail_btm_btn_layout, "field 'btmBtnLayout' and method 'onClicked'");
    target.btmBtnLayout = Utils.castView(view, R.id.video_detail_btm_btn_layout, "field 'btmBtnLayout'", LinearLayout.class);
    viewDetailBtmBtnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.btmBtmCop = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_cop, "field 'btmBtmCop'", TextView.class);
    target.infoTitle = Utils.findRequiredViewAsType(source, R.id.video_detail_info_title, "field 'infoTitle'", TextView.class);
    target.infoPlaybackVolume = Utils.findRequiredViewAsType(source, R.id.video_detail_info_volume, "field 'infoPlaybackVolume'", TextView.class);
    target.mBottomPic = Utils.findRequiredViewAsType(source, R.id.video_detail_btm_pic, "field 'mBottomPic'", SimpleDraweeView.class);
    target.mPriceWithoutCop = Utils.findRequiredViewAsType(source, R.id.video_detail_price_without_cop, "field 'mPriceWithoutCop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the field before anything else, so a second unbind call hits the check above and
    // throws instead of running twice.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop these views; the activity must not use them after
    // unbind.
    target.mBack = null;
    target.mBottomLayout = null;
    target.mShare = null;
    target.mBottomPrice = null;
    target.mBottomSprice = null;
    target.mBottomCoupon = null;
    target.chatListView = null;
    target.mShHint = null;
    target.mPHint = null;
    target.mPrice = null;
    target.spLayout = null;
    target.pLayout = null;
    target.mBottomCouponLayout = null;
    target.mVideoPlayer = null;
    target.btmBtnLayout = null;
    target.btmBtmCop = null;
    target.infoTitle = null;
    target.infoPlaybackVolume = null;
    target.mBottomPic = null;
    target.mPriceWithoutCop = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listeners hold
    // through target.
    viewDetailBack.setOnClickListener(null);
    viewDetailBack = null;
    viewDetailShare.setOnClickListener(null);
    viewDetailShare = null;
    viewDetailBtmShlayout.setOnClickListener(null);
    viewDetailBtmShlayout = null;
    viewDetailBtmPlayout.setOnClickListener(null);
    viewDetailBtmPlayout = null;
    viewDetailBtmBtnLayout.setOnClickListener(null);
    viewDetailBtmBtnLayout = null;
  }
}
