package com.video.ka.music.player.allformat.player.glory.core.bean.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * A Taobao goods page: the product (originalPrice list price, actualPrice after coupon,
 * couponPrice the coupon, shopType 1 Tmall), the shop and its scores, imgs the pictures and
 * detailPics the description pictures, each a comma-separated list; ssales, optId and optName a
 * Pinduoduo item's sales text and category.
 */
@Getter
@Setter
public class DtkDetailBean extends RealmObject {
    @PrimaryKey
    private String goodsId;
    private String title, mainPic, shopName, shopLevel, dsrScore, serviceScore, shipScore, imgs, detailPics;
    private String couponLink, itemLink, ssales, optId, optName;
    private float originalPrice, actualPrice, couponPrice, fcode;
    private int shopType;
    private long monthSales;

    @JSONField(serialize = false)
    public RealmList<String> getImgList() {
        return split(imgs);
    }

    @JSONField(serialize = false)
    public RealmList<String> getDetailPicList() {
        return split(detailPics);
    }

    private static RealmList<String> split(String list) {
        return TextUtils.isEmpty(list) ? null : new RealmList<>(list.split(","));
    }

    public static WareBean parse(DtkDetailBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getGoodsId());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getMainPic());
        ware.setSimgs(bean.getImgs());
        ware.setSmallImages(bean.getImgList());
        ware.setSprice(bean.getOriginalPrice());
        ware.setSyprice(bean.getOriginalPrice());
        ware.setCoupon(bean.getCouponPrice());
        ware.setFcode((int) bean.getFcode());
        ware.setMtype(bean.getShopType());
        ware.setSales(bean.getMonthSales());
        ware.setSsales(bean.getSsales());
        ware.setOptId(bean.getOptId());
        ware.setOptName(bean.getOptName());
        ware.setCllink(bean.getCouponLink());
        ware.setSllink(bean.getItemLink());
        return ware;
    }
}
