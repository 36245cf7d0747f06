/*
 * Fills HomeTJFragment's list and back-to-top fields from the fragment's root view, and nulls them
 * on unbind. Both lookups are required and type-checked, so the layout must hold a RecyclerView
 * and a FrameLayout with these ids. After the first unbind, target is null and a second call
 * throws IllegalStateException.
 */
package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeTJFragment_ViewBinding implements Unbinder {
    private HomeTJFragment target;

    @UiThread
    public HomeTJFragment_ViewBinding(HomeTJFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.home_tj_rv_list, "field 'mRecycler'", RecyclerView.class);
        target.baseActivityMoveTop = Utils.findRequiredViewAsType(source, R.id.home_tj_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeTJFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.baseActivityMoveTop = null;
    }
}
