/*
 * Builds string-to-string parameter maps and sends them to MobclickAgent.onEvent under fixed event
 * ids. Most methods start from buildCommonParams and add one or two keys. trackConvert,
 * trackConvertPdd, trackConvertTaobao, trackNineFun and trackAdEvent build their own maps with
 * smaller or different key sets. Only trackSearch and trackDetail catch exceptions; the rest let
 * them reach the caller.
 */
package com.video.ka.music.player.allformat.player.glory.core.track;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计工具类
 *
 */
public class UmengEvents {

    /**
     * app启动统计上报
     * @param context 上下文
     * @param state 0 表示启动 1 表示退出 2 日活
     */
    public static void trackAppStart(Context context, int state) {
    	 Map<String,String> params = buildCommonParams(context);
         
         // An unknown state adds no "app" key, but the event is still sent with only the common
         // parameters.
         switch (state) {
         	case 0: params.put("app", "App启动"); break;
         	case 1: params.put("app", "App退出"); break;
         	case 2: params.put("app", "日活"); break;
         }
    	
        
        MobclickAgent.onEvent(context, "appstart", params);
    }

    /**
     * 留存统计上报
     * @param context 上下文
     */
    public static void trackRetention(Context context) {

        long firsttime = PrefUtils.getLong(context, "firstapp");

        // The stored "firstapp" value is treated as epoch milliseconds, the same unit as
        // currentTimeMillis.
        long duration = System.currentTimeMillis() - firsttime;

        // Integer division floors to whole days: a gap of 36 hours gives 1, so "1日留存" is sent. The
        // divisor, 86,400,000, fits in an int.
        int days = (int) (duration / (1000*60*60*24));

        // Day 0 and anything beyond 30 days send nothing.
        if(days > 0 && days <= 30){

            Map<String,String> params = buildCommonParams(context);
            params.put("preserve", days + "日留存");
            MobclickAgent.onEvent(context, "preserve", params);
        }
    }

    /**
     * 智能查券统计上报
     * @param context 上下文
     * @param eventIndex 0 精确查询有券；1 模糊查询无券；2 有券时点击；3 无券时点击；4 有券时关闭；5 无券时关闭；
     */
    public static void trackSmartSearch(Context context, int eventIndex) {
    	
    	 Map<String,String> params = buildCommonParams(context);

         // The key names the kind of action: indices 0 and 1 set "show", 2 and 3 set "click", and
         // 4 and 5 set "close". Each event therefore carries only one of these keys.
         switch (eventIndex) {
         	case 0: params.put("show", "0:精确查询有券"); break;
         	case 1: params.put("show", "1:模糊查询无券"); break;
         	case 2: params.put("click", "有券时点击"); break;
         	case 3: params.put("click", "无券时点击"); break;
         	case 4: params.put("close", "有券时关闭"); break;
         	case 5: params.put("close", "无券时关闭"); break;
         }
    	
        
        MobclickAgent.onEvent(context, "smartsearch", params);
    }

    /**
     * 领券统计上报
     * @param context 上下文
     * @param sid 商品id
     */
    public static void trackCouponFetch(Context context, String sid) {

        Map<String, String> params = buildCommonParams(context);

        params.put("sid", sid);

        // "time" uses the dashed yyyy-MM-dd form, alongside the compact "date" already in the
        // common parameters.
        params.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));

        MobclickAgent.onEvent(context, "getcoupon", params);

    }

    /**
     * 搜索统计上报
     * @param context 上下文
     * @param keyword 关键字
     */
    public static void trackSearch(Context context, String keyword) {
    	
    	// Unlike most methods here, errors from building or sending are caught and logged instead
    	// of thrown.
    	try {
	    	Map<String,String> params = buildCommonParams(context);
	    	params.put("keyword", keyword);
	    	MobclickAgent.onEvent(context, "search", params);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 转换链接统计上报
     * @param context 上下文
     * @param sid 商品id
     * @param link 链接
     */
    public static void trackConvert(Context context, String sid, String link) {
    	// Holds the same four keys as buildCommonParams, built inline, plus sid and link.
    	Map<String,String> params = new HashMap<>();
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
    	params.put("imei", AppUtils.getImei(context));
        params.put("channel", AppUtils.getChannel());
        params.put("version", AppUtils.getVersionName());

        params.put("sid", sid);
        params.put("link", link);

        MobclickAgent.onEvent(context, "convert", params);
    }

    /**
     * 拼多多转链统计上报
     * @param context 上下文
     * @param sid 商品id
     * @param link 转链后的链接
     */
    public static void trackConvertPdd(Context context, String sid, String link) {
        // Sends only date, sid and link; no imei, channel or version go with this event.
        Map<String,String> params = new HashMap<>();
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));

        params.put("sid", sid);
        params.put("link", link);

        MobclickAgent.onEvent(context, "convert_pdd", params);
    }

    /**
     * 详情页面统计上报
     * @param context 上下文
     * @param sid 商品id
     */
    public static void trackDetail(Context context, String sid) {

    	try {
	    	Map<String,String> params = buildCommonParams(context);
	        params.put("sid", sid);
	        MobclickAgent.onEvent(context, "detail", params);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * 分类统计上报
     * @param context 上下文
     * @param pid 分类id
     */
    public static void trackCategory(Context context, String pid) {
    	
    	Map<String,String> params = buildCommonParams(context);        
        params.put("pid", pid);        
        MobclickAgent.onEvent(context, "category", params);
    }
    
    /**
     * 转换淘宝链接统计上报
     * @param context 上下文
     * @param sid 商品id
     * @param link 转换后的链接
     */
    public static void trackConvertTaobao(Context context, String sid, String link) {
    	// Uses the same minimal key set as trackConvertPdd, under the "convert_taobao" event id.
    	Map<String,String> params = new HashMap<>();
    	
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        params.put("sid", sid);
        params.put("link", link);
        
        MobclickAgent.onEvent(context, "convert_taobao", params);

    }
    
    /**
     * 分类item统计上报
     * @param context 上下文
     * @param categoryName 分类名称
     */
    public static void trackCategoryItem(Context context, String categoryName) {
    	
    	Map<String,String> params = buildCommonParams(context);
        params.put("categoryName", categoryName);
        MobclickAgent.onEvent(context, "category_item", params);
    }
    
    /**
     * 九宫格统计
     * @param context 上下文
     * @param index 0 首页展示 1 首页点击 2 我的点击
     */
    public static void trackNineFun(Context context, int index) {
    	
    	Map<String,String> params = new HashMap<>();
    	params.put("imei", AppUtils.getImei(context));
        // These events carry a fixed appid and a dashed "time", instead of the common "date" and
        // version keys.
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", AppUtils.getChannel());
        params.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));
        
        // An unknown index leaves out "oper" but still sends the event.
        switch (index) {
        case 0: params.put("oper", "首页展示"); break;
        case 1: params.put("oper", "首页点击"); break;
        case 2: params.put("oper", "我的点击"); break;
        }
        MobclickAgent.onEvent(context, "ninefun", params);
    }
    
    /**
     * 广告统计（展示/点击）
     * @param context 上下文
     * @param tag 0 csj_splash 1 csj_express 2 csj_video 10 tx_splash 11 tx_express 12 tx_video
     * @param type 0 展示 1 点击
     */
    public static void trackAdEvent(Context context, int tag, int type) {
        Map<String,String> params = new HashMap<>();
        params.put("imei", AppUtils.getImei(context));
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", AppUtils.getChannel());
        params.put("time", AppUtils.getCurrentDate("yyyy-MM-dd"));

        // An unknown type leaves out the "type" key.
        switch (type) {
          case 0: params.put("type", "show"); break;
          case 1: params.put("type", "click"); break;
        }

        String tagName = "";
        // The tag name becomes the event id itself. Tag 11 sends under "tx_express", and a tag
        // outside the listed values sends under an empty id.
        switch (tag){
            case 0: tagName = "csj_splash"; break;
            case 1: tagName = "csj_express"; break;
            case 2: tagName = "csj_video"; break;
            case 10: tagName = "tx_splash"; break;
            case 11: tagName = "tx_express"; break;
            case 12: tagName = "tx_video"; break;
        }
        MobclickAgent.onEvent(context, tagName, params);
    }
    
    
    
    
    /**
     * 构建通用参数
     * 
     * @param context 上下文
     * @return 通用参数
     */
    private static Map<String,String> buildCommonParams(Context context) {
    	// A fresh map is made on each call, so callers can add keys without affecting other
    	// events.
    	Map<String,String> params = new HashMap<>();
        params.put("imei", AppUtils.getImei(context));
        params.put("date", AppUtils.getCurrentDate("yyyyMMdd"));
        params.put("channel", AppUtils.getChannel());
        params.put("version", AppUtils.getVersionName());
        
    	return params;
    }
    
    
}
