package com.video.ka.music.player.allformat.player.glory.core.bean.tk;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A video product's page: titles, description, picture and its small pictures. */
@Getter
@Setter
public class HdkGoodsDetailBean {
    private String itemid, itemtitle, itemshorttitle, itemdesc, itempic;
    private List<String> smallImageList;
}
