/*
 * Goods item read from JSON: prices, coupon data, ids, picture url, shop, title, push time and
 * volume. fastjson's alternateNames lets snake_case keys fill the camel-case fields, so either
 * spelling is accepted. parse turns an item into a WareBean.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 名称：GoodsMessageBean
 */

public class GoodsMessageBean {
    /**
     * Filled by either actualPrice or actual_price in the JSON.
     */
    @JSONField(alternateNames = {"actual_price"})
    private float actualPrice;
    private float couponAmount;
    private String couponInfo;
    private long fcode;
    private String id;
    @JSONField(alternateNames = {"num_iid"})
    private String numIid;
    @JSONField(alternateNames = {"pict_url"})
    private String pictUrl;
    private String pushTime, shopTitle, title;
    /**
     * A boxed Long, so it stays null when absent, unlike the float and long fields, which default
     * to zero.
     */
    private Long volume;
    @JSONField(alternateNames = {"zk_final_price"})
    private float zkFinalPrice;

    /**
     * Copies only numIid into the new WareBean's sid; no other field carries over, and a null bean
     * throws a NullPointerException.
     */
    public static WareBean parse(GoodsMessageBean bean){
        WareBean wareBean = new WareBean();
        wareBean.setSid(bean.getNumIid());
        return wareBean;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public long getFcode() {
        return fcode;
    }

    public String getId() {
        return id;
    }

    public String getNumIid() {
        return numIid;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getTitle() {
        return title;
    }

    public Long getVolume() {
        return volume;
    }

    public float getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setFcode(long fcode) {
        this.fcode = fcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVolume(Long volume) {
        this.volume = volume;
    }

    public void setZkFinalPrice(float zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
