/*
 * Holds one material-list product whose prices arrive as text. parse copies it into a WareBean,
 * taking zkFinalPrice as the current price and reservePrice as the list price, casting fcode to
 * int and using volume as sales.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/** A product of a material list, in the camel-case union shape; userType 0 Taobao, 1 Tmall. */
@Getter
@Setter
public class TbMaterielBean {
    private String itemId, title, pictUrl, zkFinalPrice, reservePrice, couponShareUrl, itemUrl;
    private float couponAmount, fcode;
    private int userType;
    private long volume;

    public static WareBean parse(TbMaterielBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getItemId());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPictUrl());
        // Float.parseFloat throws NullPointerException on null and NumberFormatException on text
        // that is not a number. For example, "19.90" becomes 19.9f.
        ware.setSprice(Float.parseFloat(bean.getZkFinalPrice()));
        ware.setSyprice(Float.parseFloat(bean.getReservePrice()));
        ware.setCoupon(bean.getCouponAmount());
        ware.setFcode((int) bean.getFcode());
        ware.setMtype(bean.getUserType());
        ware.setSales(bean.getVolume());
        ware.setCllink(bean.getCouponShareUrl());
        ware.setSllink(bean.getItemUrl());
        return ware;
    }
}
