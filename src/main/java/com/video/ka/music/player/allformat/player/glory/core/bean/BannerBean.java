/*
 * Banner entry with an image url, display text, a type number, link and shop strings and an
 * optional nested banner. Each instance records its creation time in date unless setDate replaces
 * it.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

public class BannerBean {
    /**
     * Nested entry of the same type; null unless set.
     */
    private BannerBean bean;
    private String bicon;      // 图片url
    private String bname;     // 展示的信息
    private int btype;
    /**
     * Set at construction in the pattern yyyyMMdd:HHmm: eight date digits, a colon, then four hour
     * and minute digits.
     */
    private String date = AppUtils.getCurrentDate("yyyyMMdd:HHmm");
    private String links, shops;

    public BannerBean getBean() {
        return bean;
    }

    public String getBicon() {
        return bicon;
    }

    public String getBname() {
        return bname;
    }

    public int getBtype() {
        return btype;
    }

    public String getDate() {
        return date;
    }

    public String getLinks() {
        return links;
    }

    public String getShops() {
        return shops;
    }

    public void setBean(BannerBean bean) {
        this.bean = bean;
    }

    public void setBicon(String bicon) {
        this.bicon = bicon;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }

}
