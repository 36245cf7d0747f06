/*
 * Binds SearchActivity's text box and tag list, and gives the back, search and clear views a
 * debouncing listener each. All three call target.onClick, which tells them apart by view id. The
 * click views are kept in an array so unbind can detach them in a loop. Lookups throw at once when
 * an id is missing or the view has the wrong type, and unbind throws on a second call.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the search box and the history list; back, search and clear run onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Needed only by unbind; the order does not matter because onClick dispatches by id.
   */
  private View[] clickViews;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'historyList'", RecyclerView.class);
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.search_back, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.search_history_clear, "method 'onClick'")};
    for (View view : clickViews) {
      // Each view gets its own listener instance, and a tap arriving before the previous one is
      // handled is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call hits the check above.
    this.target = null;

    target.searchEdit = null;
    target.historyList = null;

    // Detaching every listener drops the anonymous classes that refer to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
