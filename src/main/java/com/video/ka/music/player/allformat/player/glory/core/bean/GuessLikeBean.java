package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A "guess you like" or similar product: size the list price, quanhou_jiage the price after
 * coupon, coupon_info_money the coupon; user_type 0 Taobao, 1 Tmall, 2 Pinduoduo.
 */
@Getter
@Setter
public class GuessLikeBean {
    private String tao_id, title, pict_url, sales_tip, coupon_click_url, item_url;
    private float size, quanhou_jiage, coupon_info_money;
    private int user_type, fcode;
    private long volume;

    public static WareBean parse(GuessLikeBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getTao_id());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPict_url());
        ware.setSprice(bean.getSize());
        ware.setSyprice(bean.getSize());
        ware.setCoupon(bean.getCoupon_info_money());
        ware.setFcode(bean.getFcode());
        ware.setMtype(bean.getUser_type());
        ware.setSales(bean.getVolume());
        ware.setSsales(bean.getSales_tip());
        ware.setCllink(bean.getCoupon_click_url());
        ware.setSllink(bean.getItem_url());
        return ware;
    }
}
