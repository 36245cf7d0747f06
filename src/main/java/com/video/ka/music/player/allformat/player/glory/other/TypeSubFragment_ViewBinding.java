/*
 * Looks up the three views a category product page needs and stores them on the fragment's fields;
 * unbind clears them and may run only once.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TypeSubFragment_ViewBinding implements Unbinder {
  private TypeSubFragment target;

  @UiThread
  public TypeSubFragment_ViewBinding(TypeSubFragment target, View source) {
    this.target = target;

    target.mSmartRefresh =
        Utils.findRequiredViewAsType(source, R.id.type_smart_refresh, "field 'mSmartRefresh'",
            SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler_view, "field 'mRecycler'",
        RecyclerView.class);
    target.moveTop = Utils.findRequiredViewAsType(source, R.id.type_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeSubFragment target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.mRecycler = null;
    target.moveTop = null;
  }
}
