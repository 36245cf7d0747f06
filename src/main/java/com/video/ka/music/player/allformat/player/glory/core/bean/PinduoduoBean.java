package com.video.ka.music.player.allformat.player.glory.core.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * A Pinduoduo product: prices in yuan (min_group_price the group price, min_normal_price the
 * single price, coupon_discount the coupon), opt_id/opt_name its category.
 */
@Getter
@Setter
public class PinduoduoBean {
    private String goods_id, goods_name, goods_thumbnail_url, sales_tip, opt_id, opt_name, mall_name;
    private float min_group_price, min_normal_price, coupon_discount, fcode;
}
