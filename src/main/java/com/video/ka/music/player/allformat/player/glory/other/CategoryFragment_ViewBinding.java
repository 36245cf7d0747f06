/*
 * Wires a fragment's layout to its fields once, at construction. Each required view is looked up
 * in the source view, checked against its expected type and stored on the target. Three of those
 * views get click listeners that forward to the target's onClick. The binding keeps its own
 * references to the three clicked views so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.video.ka.music.player.allformat.player.glory.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;

/**
 * Binds the views of a CategoryFragment layout into its fields and routes three clicks to its onClick.
 * unbind reverses this and may run only once.
 */
public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the binding as spent.
   */
  private CategoryFragment target;

  /**
   * Held only so unbind can remove the listener from this same view.
   */
  private View viewSearchLayout;

  private View viewSubBtn;

  private View viewSubSelBtn;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent from source, so a
    // layout missing any of these views fails here rather than later with a null field.
    target.holder = Utils.findRequiredView(source, R.id.type_holder, "field 'holder'");
    View view;
    view = Utils.findRequiredView(source, R.id.type_search_layout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.type_search_layout, "field 'searchLayout'", RelativeLayout.class);
    viewSearchLayout = view;
    // The debouncing listener drops a tap that arrives before the previous debounced click is
    // released, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchHint = Utils.findRequiredViewAsType(source,R.id.type_search_hint,"field 'searchHint'",TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source,R.id.type_search_btn,"field 'searchBtn'",TextView.class);
    target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.type_adv_content, "field 'mAdvContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.type_sub_btn, "field 'mSubBtn' and method 'onClick'");
    target.mSubBtn = Utils.castView(view, R.id.type_sub_btn, "field 'mSubBtn'", ImageView.class);
    viewSubBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSubIndicator = Utils.findRequiredViewAsType(source, R.id.type_magic_ind, "field 'mSubIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.type_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSubLayout = Utils.findRequiredViewAsType(source, R.id.type_sub_layout, "field 'mSubLayout'", RelativeLayout.class);
    target.mSubRecycler = Utils.findRequiredViewAsType(source, R.id.type_sub_recycler, "field 'mSubRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type_sub_sel_btn, "field 'mSubSelBtn' and method 'onClick'");
    target.mSubSelBtn = Utils.castView(view, R.id.type_sub_sel_btn, "field 'mSubSelBtn'", TextView.class);
    viewSubSelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the cleared views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holder = null;
    target.searchLayout = null;
    target.searchHint = null;
    target.searchBtn = null;
    target.mAdvContent = null;
    target.mSubBtn = null;
    target.mSubIndicator = null;
    target.mViewPager = null;
    target.mSubLayout = null;
    target.mSubRecycler = null;
    target.mSubSelBtn = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
    viewSubBtn.setOnClickListener(null);
    viewSubBtn = null;
    viewSubSelBtn.setOnClickListener(null);
    viewSubSelBtn = null;
  }
}
