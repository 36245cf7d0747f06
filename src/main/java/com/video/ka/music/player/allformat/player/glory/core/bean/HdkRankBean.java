package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/** A rank-list product, in the category-list shape (see HdkBean). */
@Getter
@Setter
public class HdkRankBean {
    private String itemid, itemtitle, itemshorttitle, itemdesc, itempic, shoptype, couponurl;
    private float itemprice, itemendprice, couponmoney;
    private int fcode;
    private long itemsale;
}
