package com.video.ka.music.player.allformat.player.glory.core.bean.user;

import com.video.ka.music.player.allformat.player.glory.core.bean.PinduoduoBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A Pinduoduo goods page: the product, its gallery and the shop's three scores as text. */
@Getter
@Setter
public class PddDetailBean extends PinduoduoBean {
    private List<String> goods_gallery_urls;
    private String descTxt, lgstTxt, servTxt;
}
