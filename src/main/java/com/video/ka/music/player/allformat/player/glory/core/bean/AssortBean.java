/*
 * Category record: a display name in value, a numeric key, icon and banner strings, a banner entry
 * and its list of sub-categories. Every field is read and written only through plain getters and
 * setters.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import java.util.List;

/**
 * 名称：AssortBean
 */

public class AssortBean {
    private String banner;
    private BannerBean bdata;
    private List<SmallAssortBean> children;   // 此分类下的子分类
    private String icon;
    private int key;
    private String value;    // 分类名称

    public String getBanner() {
        return banner;
    }

    public BannerBean getBdata() {
        return bdata;
    }

    /**
     * Returns the stored list itself, which stays null until setChildren is called.
     */
    public List<SmallAssortBean> getChildren() {
        return children;
    }

    public String getIcon() {
        return icon;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBdata(BannerBean bdata) {
        this.bdata = bdata;
    }

    public void setChildren(List<SmallAssortBean> children) {
        this.children = children;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
