package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.video.ka.music.player.allformat.player.glory.core.constant.PlatformType;

import lombok.Getter;
import lombok.Setter;

/** A search or list result in the Taobao-union shape; user_type 0 Taobao, 1 Tmall, 2 Pinduoduo. */
@Getter
@Setter
public class SearchBean implements BaseMultiEntity {
    private String item_id;
    private String title, pict_url, white_image, shop_title, provcity, coupon_share_url, item_url;
    private float zk_final_price, reserve_price, coupon, fcode;
    private int user_type;
    private long volume, sales;

    public static WareBean parse(SearchBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getItem_id());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPict_url());
        ware.setSprice(bean.getZk_final_price());
        ware.setSyprice(bean.getReserve_price());
        ware.setCoupon(bean.getCoupon());
        ware.setFcode((int) bean.getFcode());
        ware.setMtype(bean.getUser_type());
        ware.setSales(bean.getUser_type() == PlatformType.PDD.getValue() ? bean.getSales() : bean.getVolume());
        ware.setCllink(bean.getCoupon_share_url());
        ware.setSllink(bean.getItem_url());
        return ware;
    }

    // A list row: a plain item (BASE_BEAN) one column wide, or an ad row with its express ad.
    private int itemType = BASE_BEAN, spanSize = 1;
    private TTNativeExpressAd expressAd;
}
