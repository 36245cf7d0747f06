/*
 * Fills FreeGetActivity's refresh-layout and web-view fields with the views found by id under the
 * given root. The lookup throws when either view is missing or has the wrong type. unbind nulls
 * both fields and drops the target, so the activity no longer holds the views.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.video.ka.music.player.allformat.player.glory.R;

public class FreeGetActivity_ViewBinding implements Unbinder {
    private FreeGetActivity target;

    @UiThread
    public FreeGetActivity_ViewBinding(FreeGetActivity target, View source) {
        this.target = target;

        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.free_smart_layout, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.free_web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeGetActivity target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefresh = null;
        target.mWebView  = null;
    }
}
