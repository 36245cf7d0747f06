package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MaterialActivity's views from the inflated layout and wires the back button to onClick,
 * which finishes the activity.
 */
public class MaterialActivity_ViewBinding implements Unbinder {
  private MaterialActivity target;

  private View backView;

  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target, View source) {
    this.target = target;

    View view = c_2.a(source, R.id.mat_back, "field 'mBack' and method 'onClick'");
    target.mBack = c_2.a(view, R.id.mat_back, "field 'mBack'", ImageView.class);
    // Kept so that unbinding can remove the click listener from the back view.
    backView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitle = c_2.b(source, R.id.mat_title, "field 'mTitle'", TextView.class);
    target.mRefreshLayout = c_2.b(source, R.id.mat_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = c_2.b(source, R.id.mat_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.moveTop = c_2.b(source, R.id.mat_move_top, "field 'moveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    MaterialActivity target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.moveTop = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
