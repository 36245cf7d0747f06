/*
 * Maps product records from several list and detail sources onto the app's display beans: WareBean
 * for product cards, SearchBean for search and ranking lists, GuessLikeBean for recommendations
 * and DtkDetailBean for the detail page. Two private builders, ware() and search(), fill the
 * fields that every source shares and copy one price into both price fields. Each public method
 * then adds its source's own fields and may overwrite that second price. Inputs are read as given,
 * so a null list or bean throws, and an empty list yields a new empty list.
 */
package com.video.ka.music.player.allformat.player.glory.core.util;

import com.video.ka.music.player.allformat.player.glory.core.bean.GuessLikeBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkRankBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.MaterialBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.PinduoduoBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.RankBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.TbMaterielBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.DtkDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.tk.HdkGoodsListDataBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.PddDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.constant.PlatformType;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmList;

/** Turns the products of each list shape into the shapes the screens show (WareBean, SearchBean). */
public class WareConverter {

    /**
     * Shop type "B" maps to the TM platform; any other value, null included, maps to TB.
     */
    private static int shopType(String shoptype) {
        return "B".equals(shoptype) ? PlatformType.TM.getValue() : PlatformType.TB.getValue();
    }

    /**
     * Sets both the current price and the original price to price; callers that know a separate
     * original price overwrite syprice afterwards, as toWare does.
     */
    private static WareBean ware(String id, String title, String pic, float price, float coupon, int type) {
        WareBean ware = new WareBean();
        ware.setSid(id);
        ware.setSname(title);
        ware.setSicon(pic);
        ware.setSprice(price);
        ware.setSyprice(price);
        ware.setCoupon(coupon);
        ware.setMtype(type);
        return ware;
    }

    public static WareBean convert(HdkBean bean) {
        WareBean ware = ware(bean.getItemid(), bean.getItemtitle(), bean.getItempic(), bean.getItemprice(),
                bean.getCouponmoney(), shopType(bean.getShoptype()));
        ware.setFcode((int) bean.getFcode());
        ware.setSales(bean.getItemsale());
        ware.setCllink(bean.getCouponurl());
        return ware;
    }

    /**
     * Works like the HdkBean path, but this source delivers price, coupon and sales as strings, so
     * they are parsed here; a null or non-numeric value throws.
     */
    public static WareBean convert(HdkGoodsListDataBean.GoodsData data) {
        WareBean ware = ware(data.getItemid(), data.getItemtitle(), data.getItempic(),
                Float.parseFloat(data.getItemprice()), Float.parseFloat(data.getCouponmoney()), shopType(data.getShoptype()));
        ware.setFcode((int) data.getFcode());
        ware.setSales(Long.parseLong(data.getItemsale()));
        ware.setCllink(data.getCouponurl());
        return ware;
    }

    /**
     * Fills zk_final_price and reserve_price from the same price; callers with a separate list
     * price overwrite reserve_price afterwards.
     */
    private static SearchBean search(String id, String title, String pic, float price, float coupon, int type, float fcode) {
        SearchBean bean = new SearchBean();
        bean.setItem_id(id);
        bean.setTitle(title);
        bean.setPict_url(pic);
        bean.setZk_final_price(price);
        bean.setReserve_price(price);
        bean.setCoupon(coupon);
        bean.setUser_type(type);
        bean.setFcode(fcode);
        return bean;
    }

    /**
     * Prices arrive as strings and are parsed, so a malformed price throws; reserve_price is
     * replaced with the item's own reserve price after the shared builder sets it to the final
     * price.
     */
    private static SearchBean search(TbMaterielBean item) {
        SearchBean bean = search(item.getItemId(), item.getTitle(), item.getPictUrl(),
                Float.parseFloat(item.getZkFinalPrice()), item.getCouponAmount(), item.getUserType(), item.getFcode());
        bean.setReserve_price(Float.parseFloat(item.getReservePrice()));
        bean.setVolume(item.getVolume());
        bean.setCoupon_share_url(item.getCouponShareUrl());
        bean.setItem_url(item.getItemUrl());
        return bean;
    }

    /**
     * Each MaterialBean goes through the one-argument search(), the only single-argument builder,
     * so it is handled as a TbMaterielBean.
     */
    public static List<SearchBean> convertMaterial(List<MaterialBean> list) {
        List<SearchBean> result = new ArrayList<>();
        for (MaterialBean material : list) {
            result.add(search(material));
        }
        return result;
    }

    /**
     * Rank beans take the same one-argument TbMaterielBean path as material beans.
     */
    public static List<SearchBean> fromRankBeans(List<RankBean> list) {
        List<SearchBean> result = new ArrayList<>();
        for (RankBean rank : list) {
            result.add(search(rank));
        }
        return result;
    }

    /**
     * Hdk rank items carry numeric prices, so they use the field-by-field builder with shopType
     * for the platform, then add sales volume and the coupon link.
     */
    public static List<SearchBean> fromHdkRankBeans(List<HdkRankBean> list) {
        List<SearchBean> result = new ArrayList<>();
        for (HdkRankBean rank : list) {
            SearchBean bean = search(rank.getItemid(), rank.getItemtitle(), rank.getItempic(), rank.getItemprice(),
                    rank.getCouponmoney(), shopType(rank.getShoptype()), rank.getFcode());
            bean.setVolume(rank.getItemsale());
            bean.setCoupon_share_url(rank.getCouponurl());
            result.add(bean);
        }
        return result;
    }

    /**
     * PDD items: the group price becomes the final price, the normal price becomes the reserve
     * price, and the platform is always PDD.
     */
    public static List<SearchBean> convertPinduoduo(List<PinduoduoBean> list) {
        List<SearchBean> result = new ArrayList<>();
        for (PinduoduoBean pdd : list) {
            SearchBean bean = search(pdd.getGoods_id(), pdd.getGoods_name(), pdd.getGoods_thumbnail_url(),
                    pdd.getMin_group_price(), pdd.getCoupon_discount(), PlatformType.PDD.getValue(), pdd.getFcode());
            bean.setReserve_price(pdd.getMin_normal_price());
            bean.setShop_title(pdd.getMall_name());
            result.add(bean);
        }
        return result;
    }

    public static List<GuessLikeBean> toGuessLikeList(List<PinduoduoBean> list) {
        List<GuessLikeBean> result = new ArrayList<>();
        for (PinduoduoBean pdd : list) {
            GuessLikeBean bean = new GuessLikeBean();
            bean.setTao_id(pdd.getGoods_id());
            bean.setTitle(pdd.getGoods_name());
            bean.setPict_url(pdd.getGoods_thumbnail_url());
            bean.setSize(pdd.getMin_group_price());
            bean.setCoupon_info_money(pdd.getCoupon_discount());
            // The after-coupon price is computed to the cent: a group price of 19.9 with a 5.0
            // coupon stores 14.9.
            bean.setQuanhou_jiage(PriceFormatter.subtract(pdd.getMin_group_price(), pdd.getCoupon_discount()));
            bean.setSales_tip(pdd.getSales_tip());
            bean.setUser_type(PlatformType.PDD.getValue());
            bean.setFcode((int) pdd.getFcode());
            result.add(bean);
        }
        return result;
    }

    /**
     * The group price fills sprice and, through ware(), also syprice, which is then overwritten
     * with the normal price.
     */
    public static WareBean toWare(PddDetailBean pdd) {
        WareBean ware = ware(pdd.getGoods_id(), pdd.getGoods_name(), pdd.getGoods_thumbnail_url(),
                pdd.getMin_group_price(), pdd.getCoupon_discount(), PlatformType.PDD.getValue());
        ware.setSyprice(pdd.getMin_normal_price());
        ware.setFcode((int) pdd.getFcode());
        ware.setSsales(pdd.getSales_tip());
        ware.setOptId(pdd.getOpt_id());
        ware.setOptName(pdd.getOpt_name());
        ware.setShopName(pdd.getMall_name());
        // The gallery is copied into a RealmList only when present; otherwise smallImages is left
        // unset.
        if (pdd.getGoods_gallery_urls() != null) {
            ware.setSmallImages(new RealmList<>(pdd.getGoods_gallery_urls().toArray(new String[0])));
        }
        return ware;
    }

    /**
     * Copies a WareBean back into the detail bean; the original price (syprice), not the current
     * one, becomes originalPrice.
     */
    public static DtkDetailBean toDtkDetail(WareBean ware) {
        DtkDetailBean detail = new DtkDetailBean();
        detail.setGoodsId(ware.getSid());
        detail.setTitle(ware.getSname());
        detail.setMainPic(ware.getSicon());
        detail.setOriginalPrice(ware.getSyprice());
        detail.setCouponPrice(ware.getCoupon());
        detail.setShopType(ware.getMtype());
        detail.setShopName(ware.getShopName());
        detail.setShopLevel("");
        detail.setSsales(ware.getSsales());
        detail.setOptId(ware.getOptId());
        detail.setOptName(ware.getOptName());
        // Gallery URLs are joined with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg", and
        // the same string fills both imgs and detailPics; with no gallery, both stay unset.
        if (ware.getSmallImages() != null) {
            detail.setImgs(String.join(",", ware.getSmallImages()));
            detail.setDetailPics(detail.getImgs());
        }
        return detail;
    }
}
