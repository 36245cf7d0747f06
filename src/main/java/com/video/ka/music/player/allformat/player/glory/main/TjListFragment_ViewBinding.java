/*
 * Wires TjListFragment's view fields to views found by ID in the inflated layout and routes
 * debounced clicks on the back-to-top view to onClicked. Each lookup throws if the view is missing
 * or of the wrong type. unbind clears the fields and the click listener, and a second call throws
 * because the target has already been cleared.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TjListFragment_ViewBinding implements Unbinder {
  private TjListFragment target;

  private View clickView;

  @UiThread
  public TjListFragment_ViewBinding(TjListFragment target, View source) {
    this.target = target;

    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.tj_un_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.tj_un_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
    View view;
    // The same view fills the field and gets the click listener, so it is kept in clickView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
    target.baseActivityMoveTop = Utils.castView(view, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TjListFragment target = this.target;
    // Clearing target first means any later unbind call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.searchSwipLayout = null;
    target.baseActivityMoveTop = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
