/*
 * Connects SearchResultActivity to its layout: each field receives the view with the matching id,
 * and the search button's clicks reach the activity's onClick through a listener that filters
 * rapid repeat taps. A missing or wrongly typed view throws with a message naming the field.
 * unbind clears the fields and the click listener and may run only once.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View searchBtnView;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_rlt_icon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_rlt_edit, "field 'searchEdit'", EditText.class);
    // Looked up as a plain View first because it serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.search_rlt_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_rlt_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_layout, "field 'searchLayout'", LinearLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.srch_rlt_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.srch_rlt_view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.srch_rlt_scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;
    target.searchEdit = null;
    target.searchBtn = null;
    target.searchLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
