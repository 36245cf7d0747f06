/*
 * ButterKnife binding for MainActivity. The constructor looks up the radio group and the five tab
 * buttons by id in the source view and assigns them to the activity's package-private fields; it
 * fails if any view is missing or has the wrong type. unbind clears those fields again.
 */
package com.video.ka.music.player.allformat.player.glory;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.ka.music.player.allformat.player.glory.core.view.BadgeButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;
        activity.group = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'group'", RadioGroup.class);
        activity.rbSY = Utils.findRequiredViewAsType(source, R.id.radio_homepage, "field 'rbSY'", RadioButton.class);
        activity.rbFL = Utils.findRequiredViewAsType(source, R.id.radio_class, "field 'rbFL'", RadioButton.class);
        activity.rbHQ = Utils.findRequiredViewAsType(source, R.id.radio_hq, "field 'rbHQ'", RadioButton.class);
        activity.rbBY = Utils.findRequiredViewAsType(source, R.id.radio_shop, "field 'rbBY'", RadioButton.class);
        activity.rbWD = Utils.findRequiredViewAsType(source, R.id.radio_my, "field 'rbWD'", BadgeButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.activity;
        // The reference is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.group = null;
        target.rbSY = null;
        target.rbFL = null;
        target.rbHQ = null;
        target.rbBY = null;
        target.rbWD = null;
    }
}
