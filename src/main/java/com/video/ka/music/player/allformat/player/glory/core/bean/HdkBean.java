package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A product in the category-list shape: itemprice list price, itemendprice price after coupon,
 * couponmoney the coupon, shoptype "B" Tmall / "C" Taobao, tkmoney the commission.
 */
@Getter
@Setter
public class HdkBean {
    private String itemid, itemtitle, itemshorttitle, itemdesc, itempic, shoptype, tkmoney, videoid, couponurl;
    private float itemprice, itemendprice, couponmoney, fcode;
    private long itemsale;
}
