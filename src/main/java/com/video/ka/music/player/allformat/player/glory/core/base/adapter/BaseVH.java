/*
 * View holder that adds helpers to set a child view's layout params and to give it a white rounded
 * background.
 */
package com.video.ka.music.player.allformat.player.glory.core.base.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class BaseVH extends BaseViewHolder {

    public BaseVH(@NotNull View view) {
        super(view);
    }

    public void setViewLayoutParams(int id, ViewGroup.LayoutParams layoutParams) {
        getView(id).setLayoutParams(layoutParams);
    }

    /**
     * Replaces any existing background on the view with a new white drawable whose four corners
     * all use the given radius.
     */
    public void setViewCornerBackground(int id, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(radius);
        getView(id).setBackground(drawable);
    }
}
