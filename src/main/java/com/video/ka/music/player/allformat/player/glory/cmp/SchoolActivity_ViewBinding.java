/*
 * Finds SchoolActivity's back button, refresh layout and list by id under the given root and
 * assigns them to its fields. Only the back button gets a click listener, which calls onClicked.
 * unbind nulls the fields and removes that listener, and a second call throws.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View viewBack;

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.school_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.school_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // Debounced, so rapid taps on back lead to one finish call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // A missing view, or one of another type, makes these lookups throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.school_easy_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
