package com.video.ka.music.player.allformat.player.glory.core.bean.convert;

import lombok.Getter;
import lombok.Setter;

/** A converted Taobao item: short and long coupon links and the Taobao password. */
@Getter
@Setter
public class ConvertBean {
    private String coupon_short_url, coupon_click_url, tbk_pwd;
    private boolean hascoupon;
}
