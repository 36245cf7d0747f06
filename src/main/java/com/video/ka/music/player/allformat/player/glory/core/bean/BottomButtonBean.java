/*
 * Serializable description of a bottom button: label, icon url, position index, page type and url,
 * a refresh value and request parameters.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import java.io.Serializable;

public class BottomButtonBean implements Serializable {
    private String iconUrl;
    private int index;
    private String name;
    private int pageType;
    private String pageUrl;
    private int refresh;
    private String[] requestParams;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getRefresh() {
        return refresh;
    }

    /**
     * Returns the array itself, so a caller's changes to it show in this object.
     */
    public String[] getRequestParams() {
        return requestParams;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setRequestParams(String[] requestParams) {
        this.requestParams = requestParams;
    }
}
