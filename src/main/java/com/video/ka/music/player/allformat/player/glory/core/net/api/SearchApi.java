package com.video.ka.music.player.allformat.player.glory.core.net.api;

import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.DetailCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SmartSearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

/**
 * Goods search, goods pages and the conversion of a product into its coupon link. Each call
 * answers through the callback it is given, on the main thread.
 */
public class SearchApi {

    private static GetBuilder get(String path) {
        return OkHttpUtils.get().url(UrlConfig.getBaseUrl() + path);
    }

    /** A pasted text: a product link or id resolves to that product, anything else is a keyword search. */
    public static void search(String text, boolean fromAd, SmartSearchCallback callback) {
        get("search/smart").addParams("q", text).addParams("ad", fromAd ? "1" : "0").build().execute(callback);
    }

    /** sort: 40 relevance, 10/11 sales high/low first, 20/21 price high/low first. */
    public static void searchTaobao(String keyword, int page, int size, int sort, boolean couponOnly, SearchCallback callback) {
        get("search/taobao").addParams("q", keyword).addParams("page", String.valueOf(page))
                .addParams("size", String.valueOf(size)).addParams("sort", String.valueOf(sort))
                .addParams("coupon", couponOnly ? "1" : "0").build().execute(callback);
    }

    /** sort: 0 relevance, 3/4 price low/high first, 5/6 sales low/high first; optId a category or 0. */
    public static void searchPdd(String keyword, int page, int size, int sort, int optId, boolean couponOnly, ResultCallback callback) {
        get("search/pdd").addParams("q", keyword).addParams("page", String.valueOf(page))
                .addParams("size", String.valueOf(size)).addParams("sort", String.valueOf(sort))
                .addParams("opt", String.valueOf(optId)).addParams("coupon", couponOnly ? "1" : "0")
                .build().execute(callback);
    }

    public static void searchMaterial(int page, int size, String categoryId, ResultCallback callback) {
        get("search/material").addParams("page", String.valueOf(page)).addParams("size", String.valueOf(size))
                .addParams("cid", categoryId).build().execute(callback);
    }

    public static void convertTaobao(String sid, ConvertCallback callback) {
        get("convert/taobao").addParams("sid", sid).build().execute(callback);
    }

    public static void convertPdd(String sid, Callback callback) {
        get("convert/pdd").addParams("sid", sid).build().execute(callback);
    }

    public static void getDtkDetail(String sid, DetailCallback callback) {
        get("goods/detail").addParams("sid", sid).build().execute(callback);
    }

    public static void getPddDetail(String sid, ResultCallback callback) {
        get("goods/pdd/detail").addParams("sid", sid).build().execute(callback);
    }

    public static void goodsDetail(String itemId, ResultCallback callback) {
        get("goods/video/detail").addParams("sid", itemId).build().execute(callback);
    }
}
