/*
 * Fills the fragment's view fields from an inflated layout root, each looked up by resource id and
 * cast to the field's type, so the fragment can use them only once this constructor has run. The
 * back-to-top view gets a debouncing click listener that forwards to SearchListFragment.onClicked.
 * unbind() later sets every one of these fields back to null and detaches that listener.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.core.view.SwitchButton;

/**
 * Binds the fragment's views by id and routes back-to-top clicks to onClicked. Calling unbind() undoes
 * all of this.
 */
public class SearchListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose view fields this binding fills and later clears.
   */
  private SearchListFragment target;

  /**
   * Kept so that unbind() can remove its click listener.
   */
  private View moveTopView;

  /**
   * Each lookup throws if the id is missing from source or the view has a different type, so the
   * layout must contain every one of these views.
   */
  @UiThread
  public SearchListFragment_ViewBinding(final SearchListFragment target, View source) {
    this.target = target;

    View view;
    target.searchSortA = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_a, "field 'searchSortA'", RadioButton.class);
    target.searchSortB = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_b, "field 'searchSortB'", RadioButton.class);
    target.searchSortC = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_c, "field 'searchSortC'", RadioButton.class);
    target.searchSortGroup = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_group, "field 'searchSortGroup'", RadioGroup.class);
    target.searchSortCouponText = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_text, "field 'searchSortCouponText'", TextView.class);
    target.searchSortCouponBtn = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_btn, "field 'searchSortCouponBtn'", SwitchButton.class);
    target.searchSortLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_layout, "field 'searchSortLayout'", LinearLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
    // The back-to-top view is looked up once and serves both the field and the click listener.
    // DebouncingOnClickListener drops a click that follows another too soon, before it can reach
    // onClicked.
    view = Utils.findRequiredView(source, R.id.base_activity_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
    target.baseActivityMoveTop = Utils.castView(view, R.id.base_activity_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.sortCouponlayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_layout, "field 'sortCouponlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListFragment target = this.target;
    // unbind() may run once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every view field the constructor filled back to null, so the fragment must not use them
    // after unbind().
    target.searchSortA = null;
    target.searchSortB = null;
    target.searchSortC = null;
    target.searchSortGroup = null;
    target.searchSortCouponText = null;
    target.searchSortCouponBtn = null;
    target.searchSortLayout = null;
    target.searchRecyclerView = null;
    target.searchSwipLayout = null;
    target.baseActivityMoveTop = null;
    target.sortCouponlayout = null;

    // Detaches the click listener so the view no longer calls into the fragment.
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
