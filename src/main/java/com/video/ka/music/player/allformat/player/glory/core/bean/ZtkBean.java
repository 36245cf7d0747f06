package com.video.ka.music.player.allformat.player.glory.core.bean;

/** A nine-yuan list product; same shape as a "guess you like" product. */
public class ZtkBean extends GuessLikeBean {

    public static WareBean parse(ZtkBean bean) {
        return GuessLikeBean.parse(bean);
    }
}
