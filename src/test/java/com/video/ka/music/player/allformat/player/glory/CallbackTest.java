/*
 * Feeds hand-written JSON replies straight into each response callback's onResponse and records
 * every outcome in the seen buffer, so one string comparison per test checks which hook fired and
 * with what. No network is involved, and the second argument to onResponse is always 0. JUnit
 * builds a new instance for each test method, so seen starts empty in both tests.
 */
package com.video.ka.music.player.allformat.player.glory;

import static org.junit.Assert.assertEquals;

import com.video.ka.music.player.allformat.player.glory.core.bean.HdkBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.HdkCat;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SmartSearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.DtkDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.CategoryCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.DetailCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.HdkListCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SmartSearchCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Each response parser's branches: success, the server's error code, a malformed answer. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTest {
    /**
     * Every anonymous callback appends a tagged entry ending in ';', so the order of entries
     * follows the order of the onResponse calls.
     */
    private final StringBuilder seen = new StringBuilder();

    @Test
    public void resultCallback() {
        ResultCallback cb = new ResultCallback() {
            @Override
            public void onData(String data) {
                seen.append("data:").append(data).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(':').append(e.getMessage()).append(';');
            }
        };
        // Code 1 is success, and the data string reaches onData as is.
        cb.onResponse("{\"code\":1,\"data\":\"x\"}", 0);
        // Any other code becomes the failure code, with msg as the exception message, so -4
        // records fail:-4:m.
        cb.onResponse("{\"code\":-4,\"msg\":\"m\"}", 0);
        // When both message and msg are present, message wins, so this records fail:0:n.
        cb.onResponse("{\"code\":0,\"message\":\"n\",\"msg\":\"m\"}", 0);
        // An empty body fails with code -1 and the fixed text 'response is null.'.
        cb.onResponse("", 0);
        // Unparseable JSON also fails with -1, but its exception text comes from the JSON parser.
        cb.onResponse("{oops", 0);
        // Cuts seen just before the colon after the last 'fail:': lastIndexOf finds that entry, +5
        // skips 'fail:', and indexOf then finds the colon after '-1', so the parser's own message
        // stays out of the comparison.
        assertEquals("data:x;fail:-4:m;fail:0:n;fail:-1:response is null.;fail:-1", seen.substring(0, seen.indexOf(":", seen.lastIndexOf("fail:") + 5)));
    }

    @Test
    public void listAndDetailCallbacks() {
        HdkListCallback hdk = new HdkListCallback() {
            @Override
            public void onHdkList(List<HdkBean> list) {
                seen.append("hdk:").append(list.get(0).getItemid()).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(';');
            }
        };
        // A success list hands its first item to onHdkList, giving hdk:a.
        hdk.onResponse("{\"code\":1,\"data\":[{\"itemid\":\"a\"}]}", 0);
        // An empty data array counts as a failure with code 1, not as an empty list.
        hdk.onResponse("{\"code\":1,\"data\":[]}", 0);
        hdk.onResponse("{\"code\":-3}", 0);
        // A malformed list reply fails with code 0, unlike ResultCallback's -1.
        hdk.onResponse("[", 0);

        SearchCallback search = new SearchCallback() {
            @Override
            public void onList(List<SearchBean> list) {
                seen.append("search:").append(list.size()).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(';');
            }
        };
        // Search replies carry their status in error rather than code; search_type 1 with
        // result_list is the list case.
        search.onResponse("{\"error\":0,\"search_type\":1,\"total_results\":1,\"result_list\":[{\"item_id\":\"a\"}]}", 0);
        search.onResponse("{\"error\":7,\"msg\":\"m\"}", 0);
        // search_type 2 is not a list, so SearchCallback reports fail:1.
        search.onResponse("{\"error\":0,\"search_type\":2}", 0);

        SmartSearchCallback smart = new SmartSearchCallback() {
            @Override
            public void onSmartResult(SmartSearchBean bean) {
                seen.append("smart:").append(bean.getItem_id()).append(';');
            }

            @Override
            public void onList(List<SearchBean> list) {
                seen.append("list:").append(list.size()).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(';');
            }
        };
        // The same callback routes type 2 with result 1 to onSmartResult and type 1 to onList; an
        // empty result_list gives fail:1.
        smart.onResponse("{\"error\":0,\"search_type\":2,\"result\":1,\"data\":{\"item_id\":\"b\"}}", 0);
        smart.onResponse("{\"error\":0,\"search_type\":1,\"result_list\":[{},{}]}", 0);
        smart.onResponse("{\"error\":0,\"search_type\":1,\"result_list\":[]}", 0);

        CategoryCallback category = new CategoryCallback() {
            @Override
            public void onCategories(List<HdkCat> list) {
                seen.append("cat:").append(list.get(0).getMainName()).append(list.get(0).getList().size()).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(';');
            }
        };
        // main_name plus the son entries nested in data[].info[] build one category with one
        // child, recorded as cat:女装1.
        category.onResponse("{\"code\":1,\"general_classify\":[{\"cid\":\"1\",\"main_name\":\"女装\",\"data\":[{\"info\":[{\"son_name\":\"T恤\"}]}]}]}", 0);
        // A cid that is not numeric makes parsing fail, reported as code 0.
        category.onResponse("{\"code\":1,\"general_classify\":[{\"cid\":\"x\",\"main_name\":\"女装\",\"data\":[]}]}", 0);
        category.onResponse("{\"code\":5}", 0);

        ConvertCallback convert = new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                seen.append("convert:").append(bean.isHascoupon()).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(';');
            }
        };
        // With data present onConvert gets a bean whose isHascoupon is true; without data the next
        // call fails with 1.
        convert.onResponse("{\"error\":0,\"result\":1,\"data\":{\"tbk_pwd\":\"p\"}}", 0);
        convert.onResponse("{\"error\":0,\"result\":1}", 0);
        convert.onResponse("{\"error\":-6,\"msg\":\"m\"}", 0);

        DetailCallback detail = new DetailCallback() {
            @Override
            public void onDetail(DtkDetailBean bean) {
                seen.append("detail:").append(bean.getDetailPicList()).append(';');
            }

            @Override
            public void onFailure(int code, Exception e) {
                seen.append("fail:").append(code).append(';');
            }
        };
        // The img fields of detailPics come back from getDetailPicList as a list that prints as
        // [p1, p2].
        detail.onResponse("{\"error\":0,\"data\":{\"goodsId\":\"a\",\"detailPics\":[{\"img\":\"p1\"},{\"img\":\"p2\"}]}}", 0);
        detail.onResponse("{\"error\":2}", 0);
        // One entry per onResponse call, eighteen in all, in call order across the six callbacks.
        assertEquals("hdk:a;fail:1;fail:-3;fail:0;search:1;fail:7;fail:1;smart:b;list:2;fail:1;cat:女装1;fail:0;fail:5;convert:true;fail:1;fail:-6;"
                + "detail:[p1, p2];fail:2;",
                seen.toString());
    }
}
