/*
 * Header cell for a Tangram layout. It inflates its layout and sizes the logo and the "more" icon
 * from the shared display unit, then sends taps on the "more" area to the bound cell. Only
 * cellInited does work; the two bind hooks are empty, so nothing is reset when the view is
 * recycled.
 */
package com.video.ka.music.player.allformat.player.glory.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.video.ka.music.player.allformat.player.glory.core.util.DisplayInfo;
import com.video.ka.music.player.allformat.player.glory.main.R;

public class TjHeaderView extends RelativeLayout implements ITangramViewLifeCycle {

    private int unitSize;
    LinearLayout moreLayout;

    public TjHeaderView(Context context) {
        this(context, null);
    }

    public TjHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TjHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.tg_tj_header, this);
        unitSize = DisplayInfo.getInstance().unitSize;
        ImageView logoImg = findViewById(R.id.tg_tj_video_logo);
        // The logo is a square of 0.6 units, truncated to int; with unitSize 100 it is 60 by 60.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (unitSize * 0.6), (int) (unitSize * 0.6));
        logoImg.setLayoutParams(layoutParams);

        ImageView moreImg = findViewById(R.id.tg_tj_video_more_img);
        // The "more" icon is 0.6 of the logo's side, so it is 0.36 units; with unitSize 100 it is
        // 36 by 36.
        LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(
                (int) (layoutParams.width * 0.6), (int) (layoutParams.height * 0.6));
        moreParams.gravity = Gravity.CENTER_VERTICAL;
        moreImg.setLayoutParams(moreParams);
        moreLayout = findViewById(R.id.tg_tj_video_more_layout);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself is the click listener, so it handles taps on the "more" area for
        // whichever cell the view was inited with.
        moreLayout.setOnClickListener(cell);
    }
}
