/*
 * Binds the fragment's three layout views by id and clears them again on unbind; the fragment can
 * use those fields only after this constructor has run.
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

public class SubFragment_ViewBinding implements Unbinder {
    private SubFragment target;

    @UiThread
    public SubFragment_ViewBinding(SubFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.sub_list_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.sub_list_recycler, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.sub_list_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubFragment target = this.target;
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first means that a second call to unbind throws instead of running
        // twice.
        this.target = null;

        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
