package com.video.ka.music.player.allformat.player.glory.core.bean;

/** The one product a pasted link or Taobao password resolves to; same shape as a search result. */
public class SmartSearchBean extends SearchBean {

    public static WareBean parse(SmartSearchBean bean) {
        return SearchBean.parse(bean);
    }
}
