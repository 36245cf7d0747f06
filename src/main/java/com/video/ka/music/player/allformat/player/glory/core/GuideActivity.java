package com.video.ka.music.player.allformat.player.glory.core;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.util.MarketUtils;

public class GuideActivity extends BaseActivity {

    // Bound in GuideActivity_ViewBinding
    ImageView guideImg;
    ImageView guideBtn;
    ImageView guideBack;

    /**
     * Layout must keep ids guide_img, guide_btn and guide_back, which GuideActivity_ViewBinding
     * looks up.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Sizes derive from the inherited screenWidth, unitSize and statusBarHeight. On a 1080 px wide
     * screen the image is 972 px wide and the button 432 px.
     */
    @Override protected void initViews() {
        super.initViews();
        RelativeLayout.LayoutParams imgParams =
                new RelativeLayout.LayoutParams((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.setMargins(0, unitSize, 0, 0);
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        guideImg.setLayoutParams(imgParams);
        RelativeLayout.LayoutParams btnParams =
                new RelativeLayout.LayoutParams((int) (screenWidth * 0.4), ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 0, 0, unitSize);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        guideBtn.setLayoutParams(btnParams);
        guideBtn.setOnClickListener(view -> {
            MarketUtils.openMarket(getApplicationContext(), "com.ninefun.yhg", "");
        });
        RelativeLayout.LayoutParams backParams =
                new RelativeLayout.LayoutParams((int) (unitSize * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.setMargins(unitSize / 4, statusBarHeight * 2, 0, 0);
        guideBack.setLayoutParams(backParams);
        // Padding eats into the fixed 0.7 * unitSize width. With unitSize 120 the view is 84 px
        // wide and 20 px per side leaves 44 px for the icon.
        int padding = unitSize / 6;
        guideBack.setPadding(padding, padding, padding, padding);
        guideBack.setOnClickListener(view -> {
            finish();
        });
    }
}
