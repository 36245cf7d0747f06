package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.alibaba.fastjson.JSON;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * A product as the screens show and store it (collections and history): sid is its id, mtype the
 * platform (PlatformType value), sprice the current price, syprice the list price, coupon the
 * coupon amount, cllink/sllink the coupon and item pages, crslink/crllink/crtoken the converted
 * short link, long link and Taobao password, shopName the shop.
 */
@Getter
@Setter
public class WareBean extends RealmObject {
    @PrimaryKey
    private String sid;
    private String sname, sicon, simgs, ssales, dtime, optId, optName, shopName;
    private String cllink, sllink, crslink, crllink, crtoken;
    private RealmList<String> smallImages;
    private float sprice, syprice, coupon;
    private int fcode, mtype;
    private long sales;
    private boolean collected, browsed;

    /** A detached copy, as the stores hand out beans that stay theirs. */
    public static WareBean parse(WareBean bean) {
        return JSON.parseObject(JSON.toJSONString(bean), WareBean.class);
    }
}
