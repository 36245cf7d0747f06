/*
 * Extends the coloured text tab so selection also changes text size and style. onSelected applies
 * selectedSize and selectedStyle after the colour; onDeselected applies normalSize and a normal
 * typeface. These setters also only store values, which take effect at the next selection change.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator.view;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 选中时还会改变字号和字形的标题
 */
public class TabTitleView extends SimplePagerTitleView {
    private float normalSize;
    private float selectedSize;
    private int selectedStyle;

    public TabTitleView(Context context) {
        super(context);
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // A size of 0 or less, the default, leaves the current text size as it is.
        if (selectedSize > 0) setTextSize(selectedSize);
        // With a null family, only the style changes; the default of 0 equals Typeface.NORMAL.
        setTypeface(null, selectedStyle);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (normalSize > 0) setTextSize(normalSize);
        setTypeface(null, Typeface.NORMAL);
    }
}
