/*
 * Contract for BaseMultiAdapter rows: the two view-type constants, a grid span size and the ad to
 * show.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 名称：BaseMultiEntity
 */
public interface BaseMultiEntity extends MultiItemEntity {
    int BASE_BEAN = 0;
    int BASE_ADV_MSG = 1;

    int getSpanSize();

    /**
     * Read for ad rows; BaseMultiAdapter skips rendering when it returns null.
     */
    TTNativeExpressAd getExpressAd();
}
