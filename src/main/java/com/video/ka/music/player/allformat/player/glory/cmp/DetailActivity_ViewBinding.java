/*
 * Binds fourteen views of DetailActivity's layout by id into the target's fields. Nine of them,
 * the back, share, purchase and collect views, the three radio buttons, backb and moveTop, also
 * get a debouncing listener that passes the tapped view to target.onClicked. Those nine views are
 * also kept in this object's fields so that unbind can remove their listeners after it has nulled
 * the target's fields. unbind may run only once; a second call throws.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private DetailActivity target;

  /**
   * Each view field here is kept only for unbind to remove its listener, since the target's fields
   * are nulled first.
   */
  private View viewBack;

  private View viewBtmShare;

  private View viewBtmPurchase;

  private View viewBtmCollect;

  private View viewTitleBb;

  private View viewTitleXq;

  private View viewTitleTj;

  private View viewBackb;

  private View viewMoveTop;

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.detail_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a click that arrives right after an accepted one, so a
    // quick double tap reaches target.onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_share, "field 'mShare' and method 'onClicked'");
    target.mShare = Utils.castView(view, R.id.detail_btm_share, "field 'mShare'", TextView.class);
    viewBtmShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_purchase, "field 'mPurchase' and method 'onClicked'");
    target.mPurchase = Utils.castView(view, R.id.detail_btm_purchase, "field 'mPurchase'", TextView.class);
    viewBtmPurchase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_btm_collect, "field 'mCollect' and method 'onClicked'");
    target.mCollect = Utils.castView(view, R.id.detail_btm_collect, "field 'mCollect'", TextView.class);
    viewBtmCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.btmLayout = Utils.findRequiredViewAsType(source, R.id.detail_btm_layout, "field 'btmLayout'", FrameLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.detail_head_layout, "field 'headLayout'", LinearLayout.class);
    // The three radio buttons are bound as RadioButton and their clicks go to the same onClicked
    // as the other views.
    view = Utils.findRequiredView(source, R.id.detail_title_bb, "field 'bbRb' and method 'onClicked'");
    target.bbRb = Utils.castView(view, R.id.detail_title_bb, "field 'bbRb'", RadioButton.class);
    viewTitleBb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_title_xq, "field 'xqRb' and method 'onClicked'");
    target.xqRb = Utils.castView(view, R.id.detail_title_xq, "field 'xqRb'", RadioButton.class);
    viewTitleXq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_title_tj, "field 'tjRb' and method 'onClicked'");
    target.tjRb = Utils.castView(view, R.id.detail_title_tj, "field 'tjRb'", RadioButton.class);
    viewTitleTj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_backb, "field 'backb' and method 'onClicked'");
    target.backb = Utils.castView(view, R.id.detail_backb, "field 'backb'", ImageView.class);
    viewBackb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // moveTop is cast to FrameLayout, so the layout must use that type for this id.
    view = Utils.findRequiredView(source, R.id.detail_move_top, "field 'moveTop' and method 'onClicked'");
    target.moveTop = Utils.castView(view, R.id.detail_move_top, "field 'moveTop'", FrameLayout.class);
    viewMoveTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Bound as a plain View with no cast and no listener.
    target.placeholdView = Utils.findRequiredView(source, R.id.detail_placehold, "field 'placeholdView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // The target is read first, so a repeated unbind fails before any field or listener changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields bound in the constructor are nulled, so the activity keeps no views
    // after unbind.
    target.mRecyclerView = null;
    target.mBack = null;
    target.mShare = null;
    target.mPurchase = null;
    target.mCollect = null;
    target.mRefreshLayout = null;
    target.btmLayout = null;
    target.headLayout = null;
    target.bbRb = null;
    target.xqRb = null;
    target.tjRb = null;
    target.backb = null;
    target.moveTop = null;
    target.placeholdView = null;

    // Removing each listener releases the anonymous class that captures the activity, so these
    // views no longer keep it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtmShare.setOnClickListener(null);
    viewBtmShare = null;
    viewBtmPurchase.setOnClickListener(null);
    viewBtmPurchase = null;
    viewBtmCollect.setOnClickListener(null);
    viewBtmCollect = null;
    viewTitleBb.setOnClickListener(null);
    viewTitleBb = null;
    viewTitleXq.setOnClickListener(null);
    viewTitleXq = null;
    viewTitleTj.setOnClickListener(null);
    viewTitleTj = null;
    viewBackb.setOnClickListener(null);
    viewBackb = null;
    viewMoveTop.setOnClickListener(null);
    viewMoveTop = null;
  }
}
