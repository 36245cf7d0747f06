/*
 * A single-line, centred text tab that switches between two stored colors: onSelected applies
 * selectedColor and onDeselected applies normalColor. The setters only store values, so a new
 * color shows at the next selection change. Until set, both colors are 0, which is transparent.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.video.ka.music.player.allformat.player.glory.core.view.indicator.abs.IPagerTitleView;

/**
 * 文字标题，选中和未选中用不同颜色
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // 10 dp of horizontal padding; at density 2.0 that is 20 px on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
