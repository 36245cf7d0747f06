/*
 * Connects NineSubFragment's refresh layout, RecyclerView and back-to-top frame to views in its
 * layout by id, casting each to the field's type. The layout must contain all three ids, or
 * construction fails. unbind nulls the fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NineSubFragment_ViewBinding implements Unbinder {
  private NineSubFragment target;

  @UiThread
  public NineSubFragment_ViewBinding(NineSubFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nine_sub_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nine_sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.nine_sub_movetop, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NineSubFragment target = this.target;
    // A null target here means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;
  }
}
