/*
 * Binds GuessFragment's four view fields to views found by id in its layout, and clears them again
 * on unbind. Each lookup is required, so a missing id fails while the binding is being
 * constructed, and the failure message names the field.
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

public class GuessFragment_ViewBinding implements Unbinder {
    private GuessFragment target;

    @UiThread
    public GuessFragment_ViewBinding(GuessFragment target, View source) {
        this.target = target;
        target.holder = Utils.findRequiredView(source, R.id.guess_holder, "field 'holder'");
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.guess_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.guess_recycler, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.guess_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessFragment target = this.target;
        // A second unbind throws because the first one nulls target. The fields are then set to
        // null so the fragment no longer holds the released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.holder = null;
        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
