/*
 * A SwitchCompat with the two standard constructors, so it can be built in code or inflated from
 * layout XML; toggling and listener calls come from SwitchCompat.
 */
package com.video.ka.music.player.allformat.player.glory.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮，点击切换并通过OnCheckedChangeListener通知
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
