package com.video.ka.music.player.allformat.player.glory.core.bean.tk;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A page of video products. */
@Getter
@Setter
public class HdkGoodsListDataBean {
    private int min_id;
    private List<GoodsData> data;

    /** A video product, in the category-list shape (see HdkBean) with its video. */
    @Getter
    @Setter
    public static class GoodsData {
        private String itemid, itemtitle, itemshorttitle, itemdesc, itempic, itemprice, itemendprice,
                couponmoney, itemsale, shoptype, videoid, couponurl;
        private float fcode;
    }
}
