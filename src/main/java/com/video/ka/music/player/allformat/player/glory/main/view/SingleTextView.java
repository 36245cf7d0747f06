/*
 * Shows a cell's title centred across the full width, in a text colour taken from the parent
 * card's params.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class SingleTextView extends AppCompatTextView implements ITangramViewLifeCycle {


    public SingleTextView(Context context) {
        this(context, null);
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override public void postBindView(BaseCell cell) {
        this.setText(cell.optStringParam("title"));
        // textColor is read from cell.parent, not the cell, so all cells of one card share it;
        // null or empty falls back to #333333, and a value Color.parseColor cannot read makes it
        // throw.
        String textColor = cell.parent.optStringParam("textColor");
        this.setTextColor(Color.parseColor(TextUtils.isEmpty(textColor) ? "#333333" : textColor));
    }

    /**
     * No click listener is set, so unlike the image views this text does not pass taps to the
     * cell.
     */
    @Override public void cellInited(BaseCell cell) {

    }

    @Override public void postUnBindView(BaseCell cell) {

    }
}
