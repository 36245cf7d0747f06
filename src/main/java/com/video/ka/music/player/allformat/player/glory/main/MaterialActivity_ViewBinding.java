/*
 * Binds MaterialActivity's views to its fields by resource id and links the back button to
 * onClick. unbind reverses this once: it clears the fields and the click listener, and a second
 * call throws.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MaterialActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind.
   */
  private MaterialActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target, View source) {
    this.target = target;

    // A required view: binding fails at once if this id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.mat_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.mat_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debounced listener forwards a back-button click to onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mat_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mat_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.mat_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialActivity target = this.target;
    // Guards against double unbinding, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    // Removing the listener drops the reference from the view back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
