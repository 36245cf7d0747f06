/*
 * Runs the user, search, convert and event-report API calls against the server that
 * TestServer.start returns, and checks both the replies and what the server recorded. The call
 * helper turns any ResultCallback-based request into a blocking call that returns the data or
 * 'fail:code', so each step of the account flow fits on one line. Requests finish asynchronously,
 * so every test waits with TestServer.idleUntil before reading a result.
 */
package com.video.ka.music.player.allformat.player.glory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.bean.SearchBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.ConvertBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.OrderListBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ConvertCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.SmartSearchCallback;
import com.video.ka.music.player.allformat.player.glory.core.bean.SmartSearchBean;
import com.video.ka.music.player.allformat.player.glory.core.net.api.SearchApi;
import com.video.ka.music.player.allformat.player.glory.core.track.EventCodes;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StandInServer;

/** The data layer's jobs against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Gives access to what the server recorded, such as its converts and events lists.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        // Gets the application before the server starts, so it exists before any request is built.
        RuntimeEnvironment.getApplication();
        server = TestServer.start();
    }

    /** Answers data, or "fail:code". */
    private static String call(java.util.function.Consumer<ResultCallback> request) {
        // Either hook sets it; null means no answer yet, which is the condition idleUntil waits
        // on.
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept(new ResultCallback() {
            @Override
            public void onData(String data) {
                answer.set(data);
            }

            @Override
            public void onFailure(int code, Exception e) {
                answer.set("fail:" + code);
            }
        });
        TestServer.idleUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void registerLoginUserInfoAndOrders() {
        String phone = "13800000001";
        // The server answers the SMS request with the code itself, which the next steps send back.
        String code = call(cb -> UserApi.sendSmsCode(phone, "app", cb));
        // A wrong verification code is refused with -2 before any account exists.
        assertEquals("fail:-2", call(cb -> UserApi.register(phone, "pw", "x", "", cb)));
        // Registration sends the password through AppUtils.encode, and the password login below
        // succeeds with the same encoded form.
        UserBean user = JSON.parseObject(call(cb -> UserApi.register(phone, AppUtils.encode("pw"), code, "", cb)), UserBean.class);
        assertEquals(phone, user.getPhone());
        // Registering the same phone again fails with -4 even with the right code.
        assertEquals("fail:-4", call(cb -> UserApi.register(phone, "pw", code, "", cb)));

        // Login type 1 is by password, and a wrong one gives -2; type 0 below logs in with a fresh
        // SMS code instead.
        assertEquals("fail:-2", call(cb -> UserApi.login(phone, 1, AppUtils.encode("bad"), "", cb)));
        String sms = call(cb -> UserApi.sendSmsCode(phone, "app", cb));
        assertEquals(phone, JSON.parseObject(call(cb -> UserApi.login(phone, 0, sms, "", cb)), UserBean.class).getPhone());
        UserBean in = JSON.parseObject(call(cb -> UserApi.login(phone, 1, AppUtils.encode("pw"), "", cb)), UserBean.class);
        // The pid and utoken from the password login identify the user; a stale token gives -1.
        UserBean info = JSON.parseObject(call(cb -> UserApi.getUserInfo(in.getPid(), in.getUtoken(), "", cb)), UserBean.class);
        assertEquals(phone, info.getPhone());
        assertEquals("fail:-1", call(cb -> UserApi.getUserInfo(in.getPid(), "stale", "", cb)));

        // A new order id answers 1, and committing the same id again gives -5.
        assertEquals("1", call(cb -> UserApi.commitOrder("A100", in.getPid(), in.getUtoken(), "1", cb)));
        assertEquals("fail:-5", call(cb -> UserApi.commitOrder("A100", in.getPid(), in.getUtoken(), "1", cb)));
        // The third argument selects the list: the pending one holds A100 while the credited one
        // is still empty.
        OrderListBean pending = JSON.parseObject(call(cb -> UserApi.getOrderList(1, 20, 0, in.getPid(), in.getUtoken(), cb)), OrderListBean.class);
        assertEquals("A100", pending.getList().get(0).getOid());
        OrderListBean credited = JSON.parseObject(call(cb -> UserApi.getOrderList(1, 20, 1, in.getPid(), in.getUtoken(), cb)), OrderListBean.class);
        assertTrue(credited.getList().isEmpty());
    }

    @Test
    public void searchByKeywordSortsAndFiltersCoupons() {
        AtomicReference<List<SearchBean>> found = new AtomicReference<>();
        // Each result must contain the keyword, have a coupon above zero and a user_type other
        // than 2.
        SearchApi.searchTaobao("女装", 1, 30, 21, true, new SearchCallback() {
            @Override
            public void onList(List<SearchBean> list) {
                found.set(list);
            }
        });
        TestServer.idleUntil(() -> found.get() != null);
        List<SearchBean> list = found.get();
        assertFalse(list.isEmpty());
        for (int i = 0; i < list.size(); i++) {
            SearchBean bean = list.get(i);
            assertTrue(bean.getTitle().contains("女装") && bean.getCoupon() > 0 && bean.getUser_type() != 2);
            if (i > 0) {
                SearchBean prev = list.get(i - 1);
                // Results ascend by price after coupon: an item at 50 with a 10 coupon (40) must
                // come before one at 60 with a 15 coupon (45).
                assertTrue(prev.getZk_final_price() - prev.getCoupon() <= bean.getZk_final_price() - bean.getCoupon());
            }
        }

        AtomicReference<WareBean> smart = new AtomicReference<>();
        // A product link built from the first hit's id goes through the smart search, and
        // SmartSearchBean.parse turns the reply into a WareBean whose sid is that id.
        SearchApi.search("https://item.taobao.com/item.htm?id=" + list.get(0).getItem_id(), false, new SmartSearchCallback() {
            @Override
            public void onSmartResult(SmartSearchBean bean) {
                smart.set(SmartSearchBean.parse(bean));
            }
        });
        TestServer.idleUntil(() -> smart.get() != null);
        assertEquals(list.get(0).getItem_id(), smart.get().getSid());
    }

    @Test
    public void convertGivesAShortLinkAndReportsIt() {
        AtomicReference<ConvertBean> converted = new AtomicReference<>();
        // Converting an id must return a short link with the expected prefix and a tbk_pwd.
        SearchApi.convertTaobao("tb1001", new ConvertCallback() {
            @Override
            public void onConvert(ConvertBean bean) {
                converted.set(bean);
            }
        });
        TestServer.idleUntil(() -> converted.get() != null);
        assertTrue(converted.get().getCoupon_short_url().startsWith("https://s.click.taobao.com/"));
        assertNotNull(converted.get().getTbk_pwd());
        // server.converts holds one parameter map per convert request, so this proves the id was
        // sent as sid.
        assertTrue(server.converts.stream().anyMatch(p -> "tb1001".equals(p.get("sid"))));
    }

    @Test
    public void eventCodesReachTheServer() {
        // Argument 7 is expected to arrive as code 40008, and argument 1 with an id as code 50002
        // carrying that sid.
        EventCodes.reportPage40(7);
        EventCodes.reportPage50(1, "tb1002");
        // The two reports travel on their own requests, so either may arrive first.
        TestServer.idleUntil(() -> server.events.stream().anyMatch(p -> "50002".equals(p.get("code")) && "tb1002".equals(p.get("sid")))
                && server.events.stream().anyMatch(p -> "40008".equals(p.get("code"))));
    }
}
