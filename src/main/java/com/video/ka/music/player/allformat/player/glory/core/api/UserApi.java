/*
 * Builds every request to the app's server as an OkHttpUtils GET or form POST and runs it with the
 * caller's callback. Paths are joined to the base URL by the two helpers; get(url, callback) is
 * the only call that takes a full URL. Numbers are sent as strings, and user calls pass the
 * session pid and utoken on each request. The report calls share one callback that drops both
 * outcomes.
 */
package com.video.ka.music.player.allformat.player.glory.core.api;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.CategoryCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.HdkListCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.UrlConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The app's server: settings and switches, the user (SMS code, register, login, info, log off),
 * orders, the goods lists of the home screens, and the reports (activation, events, conversions).
 * Each call answers through the callback it is given, on the main thread.
 */
public class UserApi {

    /** For the reports, whose answer nobody reads. */
    private static final StringCallback IGNORED = new StringCallback() {
        // Errors are dropped, so a report that fails is never retried or seen by the user.
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {
        }
    };

    /**
     * The path is appended with no separator, so the base URL must end with a slash for
     * "app/bottom" to form a proper path.
     */
    static GetBuilder get(String path) {
        return OkHttpUtils.get().url(UrlConfig.getBaseUrl() + path);
    }

    /**
     * Builds form-encoded POSTs; each addParams becomes one form field.
     */
    static PostFormBuilder post(String path) {
        return OkHttpUtils.post().url(UrlConfig.getBaseUrl() + path);
    }

    /**
     * Takes an absolute URL and skips the base URL, for addresses that come from server data.
     */
    public static void get(String url, Callback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    public static void getBottomButtonConfig(ResultCallback callback) {
        get("app/bottom").build().execute(callback);
    }

    public static void getSplashSwitch(ResultCallback callback) {
        get("app/splash").build().execute(callback);
    }

    /**
     * Sends the version name, while activate below sends the numeric version code.
     */
    public static void getSettings(ResultCallback callback) {
        get("app/settings").addParams("version", AppUtils.getVersionName()).build().execute(callback);
    }

    public static void getHomePopup(ResultCallback callback) {
        get("app/popup").build().execute(callback);
    }

    public static void activate(ResultCallback callback) {
        // The IMEI, channel and version code are read again on each call, not cached here.
        post("app/activate").addParams("imei", AppUtils.getImei(BaseApplication.getAppContext()))
                .addParams("channel", AppUtils.getChannel())
                .addParams("version", String.valueOf(AppUtils.getVersionCode())).build().execute(callback);
    }

    public static void reportEvent(String code, String sid) {
        // Fire-and-forget: the caller gets no callback and cannot tell whether the event arrived.
        post("event/report").addParams("code", code).addParams("sid", sid)
                .addParams("imei", AppUtils.getImei(BaseApplication.getAppContext())).build().execute(IGNORED);
    }

    /** A product converted to a coupon link: type 0 opened from the detail page, 1 bought. */
    public static void reportConvert(int type, String sid) {
        // The type is sent as a string, for example "0" for an open from the detail page.
        post("event/convert").addParams("type", String.valueOf(type)).addParams("sid", sid).build().execute(IGNORED);
    }

    public static void sendSmsCode(String phone, String appName, ResultCallback callback) {
        // The app name goes with the phone number, so the server can tell which app asked for the
        // code.
        post("user/sms").addParams("phone", phone).addParams("app", appName).build().execute(callback);
    }

    public static void register(String phone, String password, String sms, String cname, ResultCallback callback) {
        // The password is sent as given; any encoding is up to the caller.
        post("user/register").addParams("phone", phone).addParams("password", password)
                .addParams("sms", sms).addParams("cname", cname).build().execute(callback);
    }

    /** type 1 logs in with the (encoded) password, 0 with the SMS code. */
    public static void login(String phone, int type, String pwd, String cname, ResultCallback callback) {
        // pwd holds the encoded password for type 1 or the SMS code for type 0; the same field
        // carries both.
        post("user/login").addParams("phone", phone).addParams("type", String.valueOf(type))
                .addParams("pwd", pwd).addParams("cname", cname).build().execute(callback);
    }

    public static void getUserInfo(String pid, String utoken, String channel, ResultCallback callback) {
        // The channel argument is sent under the name cname, the same field name register and
        // login use.
        post("user/info").addParams("pid", pid).addParams("utoken", utoken).addParams("cname", channel)
                .build().execute(callback);
    }

    public static void logoff(String phone, String pid, String utoken, ResultCallback callback) {
        // Needs the phone number as well as the session, unlike the other session calls.
        post("user/logoff").addParams("phone", phone).addParams("pid", pid).addParams("utoken", utoken)
                .build().execute(callback);
    }

    public static void commitOrder(String oid, String pid, String utoken, String otype, ResultCallback callback) {
        // otype is already a string and is sent unchanged.
        post("order/commit").addParams("oid", oid).addParams("pid", pid).addParams("utoken", utoken)
                .addParams("otype", otype).build().execute(callback);
    }

    /** state 10 all, 0 pending, 1 credited, -1 failed. */
    public static void getOrderList(int page, int size, int state, String pid, String utoken, ResultCallback callback) {
        // page and size set the paging; state picks one of the four filters described above.
        post("order/list").addParams("page", String.valueOf(page)).addParams("size", String.valueOf(size))
                .addParams("state", String.valueOf(state)).addParams("pid", pid).addParams("utoken", utoken)
                .build().execute(callback);
    }

    /**
     * Takes its own callback type, so the categories are handled by CategoryCallback instead of
     * ResultCallback.
     */
    public static void getCategories(CategoryCallback callback) {
        get("goods/categories").build().execute(callback);
    }

    /**
     * Uses HdkListCallback; cid and page go as strings next to the name.
     */
    public static void getHdkList(int page, String name, int cid, HdkListCallback callback) {
        get("goods/list").addParams("page", String.valueOf(page)).addParams("name", name)
                .addParams("cid", String.valueOf(cid)).build().execute(callback);
    }

    public static void getBanners(ResultCallback callback) {
        get("app/banners").build().execute(callback);
    }

    /**
     * VideoListActivity passes type 2 and page numbers starting at 1.
     */
    public static void getVideos(int page, int type, ResultCallback callback) {
        get("goods/videos").addParams("page", String.valueOf(page)).addParams("type", String.valueOf(type))
                .build().execute(callback);
    }

    public static void getRankList(int type, ResultCallback callback) {
        get("goods/rank").addParams("type", String.valueOf(type)).build().execute(callback);
    }

    /**
     * Pages one rank type, where getRankList fetches a rank type with no page.
     */
    public static void getHdkRankList(int type, int page, ResultCallback callback) {
        get("goods/rank/list").addParams("type", String.valueOf(type)).addParams("page", String.valueOf(page))
                .build().execute(callback);
    }

    /**
     * mid is passed as a string, unlike the numeric page and size.
     */
    public static void getMaterials(String mid, int page, int size, ResultCallback callback) {
        get("goods/materials").addParams("mid", mid).addParams("page", String.valueOf(page))
                .addParams("size", String.valueOf(size)).build().execute(callback);
    }

    /** The nine-yuan list of one tab: index 0 every category, else that category. */
    public static void requestNineList(int page, int size, String index, ResultCallback callback) {
        get("goods/nine").addParams("page", String.valueOf(page)).addParams("size", String.valueOf(size))
                .addParams("index", index).build().execute(callback);
    }

    /** Goods to suggest: type 0 for the user id, 2 like the product id. */
    public static void getGuessList(int type, String id, int page, int size, ResultCallback callback) {
        get("goods/guess").addParams("type", String.valueOf(type)).addParams("id", id)
                .addParams("page", String.valueOf(page)).addParams("size", String.valueOf(size))
                .build().execute(callback);
    }

    public static void changePassword(String pid, String utoken, String pwd, ResultCallback callback) {
        // SettingChangeActivity passes the already transformed password, so the server gets the
        // same encoding as at login.
        post("user/password").addParams("pid", pid).addParams("utoken", utoken).addParams("pwd", pwd)
                .build().execute(callback);
    }

    public static void changeWechat(String pid, String utoken, String wechat, ResultCallback callback) {
        // The WeChat id is sent as typed, with no encoding.
        post("user/wechat").addParams("pid", pid).addParams("utoken", utoken).addParams("wechat", wechat)
                .build().execute(callback);
    }

    /** The red packets points exchange for; rcode is the price in points. */
    public static void getGiftList(ResultCallback callback) {
        get("user/gifts").build().execute(callback);
    }

    /** Answers the points left. */
    public static void exchangeGift(String pid, String utoken, String rcode, ResultCallback callback) {
        // rcode says which gift to exchange; it is the gift's price in points from getGiftList.
        post("user/exchange").addParams("pid", pid).addParams("utoken", utoken).addParams("rcode", rcode)
                .build().execute(callback);
    }

    public static void getExchangeList(String pid, String utoken, ResultCallback callback) {
        // Needs only the session; the answer has no paging parameters.
        post("user/exchange/list").addParams("pid", pid).addParams("utoken", utoken).build().execute(callback);
    }
}
