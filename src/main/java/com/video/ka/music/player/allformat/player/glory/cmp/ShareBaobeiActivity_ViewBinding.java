/*
 * Connects a ShareBaobeiActivity to its inflated layout. The constructor looks up each required
 * view by id under source, casts it to the field's type and stores it on the target. It also sends
 * the back image's clicks to target.onClick and the button frame's touches to target.onTouch.
 * unbind reverses this by nulling the target's view fields and detaching both listeners. The
 * target reference doubles as a one-shot flag, so unbind may run only once per binding.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class ShareBaobeiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it first to reject a second call.
   */
  private ShareBaobeiActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View backView;

  /**
   * Kept only so unbind can remove the touch listener set on it.
   */
  private View btnTouchView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ShareBaobeiActivity_ViewBinding(final ShareBaobeiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.detail_share_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.detail_share_back, "field 'mBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_image_layout, "field 'imageLayout'", LinearLayout.class);
    // plachHolder is stored as a plain View, so no cast or type check is made.
    target.plachHolder = Utils.findRequiredView(source, R.id.detail_share_placehold, "field 'plachHolder'");
    target.loopBanner = Utils.findRequiredViewAsType(source, R.id.detail_share_covers, "field 'loopBanner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.detail_share_title, "field 'title'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_price_layout, "field 'priceLayout'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.detail_share_price, "field 'price'", TextView.class);
    target.sprice = Utils.findRequiredViewAsType(source, R.id.detail_share_sprice, "field 'sprice'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.detail_share_coupon, "field 'coupon'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.detail_share_sales, "field 'sales'", TextView.class);
    target.ewmLayout = Utils.findRequiredViewAsType(source, R.id.detail_share_ewm_layout, "field 'ewmLayout'", RelativeLayout.class);
    target.erweima = Utils.findRequiredViewAsType(source, R.id.detail_share_erweima, "field 'erweima'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.detail_share_btn_layout, "field 'btnLayout' and method 'onTouch'");
    target.btnLayout = Utils.castView(view, R.id.detail_share_btn_layout, "field 'btnLayout'", FrameLayout.class);
    btnTouchView = view;
    // The return value is passed through unchanged, so target.onTouch decides whether the event is
    // consumed and the frame's own touch handling is skipped.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.detail_share_btn, "field 'shareBtn'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.detail_share_indicator, "field 'indicator'", FrameLayout.class);
    target.indText = Utils.findRequiredViewAsType(source, R.id.detail_share_ind_text, "field 'indText'", TextView.class);
    target.getCouponText = Utils.findRequiredViewAsType(source, R.id.detail_share_getCouponText, "field 'getCouponText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBaobeiActivity target = this.target;
    // A second unbind call throws here instead of running the teardown again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBack = null;
    target.imageLayout = null;
    target.plachHolder = null;
    target.loopBanner = null;
    target.title = null;
    target.priceLayout = null;
    target.price = null;
    target.sprice = null;
    target.coupon = null;
    target.sales = null;
    target.ewmLayout = null;
    target.erweima = null;
    target.btnLayout = null;
    target.shareBtn = null;
    target.indicator = null;
    target.indText = null;
    target.getCouponText = null;

    // The listeners are detached before the view references are dropped, so the views no longer
    // call back into the target after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    btnTouchView.setOnTouchListener(null);
    btnTouchView = null;
  }
}
