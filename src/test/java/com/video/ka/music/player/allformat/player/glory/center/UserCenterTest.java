/*
 * Drives the user's own screens through Robolectric against the shared StandInServer: registering
 * and signing in, order submission and listing, settings changes, sign-out, account deletion,
 * points, gift exchange, the service grid and reading a message. Each test first gets the server
 * from TestServer.start and switches ButterKnife's static click debounce back on, then builds
 * users with signedIn, which registers one through UserApi and stores it with Presenter. Answers
 * from the server arrive on the main looper, so the tests wait with TestServer.idleUntil, which
 * idles that looper until a condition holds or 10 s pass. Screen results travel by hand: a
 * finished activity's result code and intent are read from its shadow and handed to the caller's
 * receiveResult or onActivityResult.
 */
package com.video.ka.music.player.allformat.player.glory.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.cmp.CollectActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.ExchangeActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.HistoryActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.HtmlActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.InfoActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.LoginActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.MessageActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.OrderCommitActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.OrderListActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.OrderListFragment;
import com.video.ka.music.player.allformat.player.glory.cmp.RegisterActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.SchoolActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.SettingActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.SettingChangeActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.ShareActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.OrderLinearAdapter;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import io.realm.Realm;
import server.StandInServer;

/** The user's own screens, as the user reaches them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Kept so tests can call settle on it and reach its private orders list by reflection.
     */
    private StandInServer server;
    /**
     * Static, so it keeps counting across every test in the JVM, just as the server behind
     * TestServer is created once and keeps every user registered on it; each signedIn call
     * therefore gets a phone number no earlier call used.
     */
    private static int phones = 0;

    @Before
    public void setUp() throws Exception {
        // Creates the server only on the first call, but sets glory.base.url on every call, so
        // each test points the app back at it even if a test before it pointed the app elsewhere.
        server = TestServer.start();
        // ButterKnife re-enables its click listeners through a main-looper post, which a test that
        // ends after a click leaves pending.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so access is opened first and the value is set with a
        // null target.
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Turns a UserApi request into a plain string: the callback records the data on success or
     * "fail:" plus the code on failure, e.g. a failure with code -3 yields "fail:-3", which
     * deleteAccount compares against. The wait ends only once either callback has stored a
     * non-null value.
     */
    private static String call(Consumer<ResultCallback> request) {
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

    /** A user registered on the server with password "pw1234" and stored as signed in. */
    private UserBean signedIn() {
        // Zero-pads the counter to four digits, e.g. the third call gives 13900000003; past 9999
        // the number grows a digit.
        String phone = "1390000" + String.format("%04d", ++phones);
        // Whatever the server answers to the code request is used directly as the code for
        // registration.
        String code = call(cb -> UserApi.sendSmsCode(phone, "app", cb));
        // The password goes to the server as encode(reverse(encode("pw1234"))), not as plain text.
        String pwd = AppUtils.encode(new StringBuilder(AppUtils.encode("pw1234")).reverse().toString());
        UserBean user = JSON.parseObject(call(cb -> UserApi.register(phone, pwd, code, "", cb)), UserBean.class);
        // Stores the parsed user so the screens built afterwards find a signed-in user.
        new Presenter().save(user, null);
        return user;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views are bound
        // before the test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs what the click posted to the main looper, such as toasts and
     * started activities.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static MyFragment myTab() {
        // A bare FragmentActivity hosts the tab, so only MyFragment's own behaviour is under test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        // commitNow attaches the fragment synchronously, so its views, such as mPhone, exist when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static String header(MyFragment tab) {
        // The header shows the sign-in prompt text while nobody is signed in and the user's phone
        // once someone is.
        return tab.mPhone.getText().toString();
    }

    @Test
    public void registerWithIssuedCodeThenSignInAndHeaderShowsPhone() {
        MyFragment tab = myTab();
        assertEquals("立即登录/注册", header(tab));
        click(tab.mPhone);
        // The tab starts the login screen for a result; the same intent is reused below to build a
        // second login screen.
        Intent toLogin = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = start(LoginActivity.class, toLogin);
        click(login.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_reg_btn));
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reg = start(RegisterActivity.class, toRegister);
        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_phone, "13811112222");
        click(reg.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_smscode_get));
        EditText sms = reg.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_smscode);
        // Each round moves the main looper's clock a second ahead, so timed work on the register
        // screen runs until the six-character code lands in the SMS field.
        TestServer.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return sms.length() == 6;
        });
        assertEquals("验证码已接收", ShadowToast.getTextOfLatestToast());
        View regButton = reg.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_btn);
        // A three-character password leaves the register button unclickable, while "pw1234" makes
        // it clickable.
        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_psw, "abc");
        assertFalse(regButton.isClickable());
        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_psw, "pw1234");
        assertTrue(regButton.isClickable());
        click(reg.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_btn));
        TestServer.idleUntil(reg::isFinishing);
        // Registering finishes the screen with result code 890; handing that result to the login
        // screen makes it finish as well.
        assertEquals(890, shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(toRegister, 890, shadowOf(reg).getResultIntent());
        assertTrue(login.isFinishing());

        LoginActivity again = start(LoginActivity.class, toLogin);
        type(again, com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_phone, "13811112222");
        type(again, com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_psw, "pw1234");
        click(again.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_btn));
        TestServer.idleUntil(again::isFinishing);
        assertEquals(789, shadowOf(again).getResultCode());
        // Request code 3001 with the login result 789 is delivered directly, and the tab then
        // shows the signed-in phone.
        tab.onActivityResult(3001, 789, shadowOf(again).getResultIntent());
        assertEquals("13811112222", header(tab));
    }

    @Test
    public void wrongPasswordEmptyFieldAndExistingUserShowTheirMessages() {
        // The user exists on the server, so a wrong password reaches the server and is rejected
        // there.
        UserBean user = signedIn();
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_phone, user.getPhone());
        type(login, com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_psw, "wrong1");
        click(login.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.login_btn));
        // The toast carries the server's code and message joined by a comma.
        TestServer.idleUntil(() -> "-2,密码错误".equals(ShadowToast.getTextOfLatestToast()));

        RegisterActivity reg = start(RegisterActivity.class, new Intent());
        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_phone, "13800009999");
        click(reg.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_btn));
        // With the SMS code field empty the screen refuses at once, so the toast is checked right
        // after the click, with no wait.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_phone, user.getPhone());
        // Any code will do here, since the server answers that the phone is already registered.
        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_smscode, "000000");
        type(reg, com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_psw, "pw1234");
        click(reg.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.reg_btn));
        TestServer.idleUntil(() -> "用户已存在,请直接登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void submittedOrderIsListedUnderItsState() {
        signedIn();
        OrderCommitActivity commit = start(OrderCommitActivity.class, new Intent());
        type(commit, com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_comit_oid, "A7001");
        click(commit.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_comit_sub));
        // The commit screen finishes once the server accepts the order, and it starts the order
        // list on its way out.
        TestServer.idleUntil(commit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        OrderListActivity list = start(OrderListActivity.class, shadowOf(commit).getNextStartedActivity());
        // The list screen holds one fragment per state; the one with state 0 must list the new
        // order.
        OrderListFragment page = (OrderListFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("state") == 0).findFirst().get();
        RecyclerView rows = page.getView().findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_list_recycler);
        TestServer.idleUntil(() -> ((OrderLinearAdapter) rows.getAdapter()).getData().size() == 1);
        // One more idle lets the RecyclerView lay out the row before its view holder is looked up.
        ShadowLooper.idleMainLooper();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订单编号:A7001", ((TextView) row.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_list_item_oid)).getText().toString());
        assertEquals("即将到账", ((TextView) row.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_list_item_state)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void expiredOrderInARecycledRowShowsNoArrivalTime() throws Exception {
        UserBean user = signedIn();
        // Commits E6000 to E6007, so the server's orders list gets eight entries in that order.
        for (int i = 0; i < 8; i++) {
            String oid = "E600" + i;
            call(cb -> UserApi.commitOrder(oid, user.getPid(), user.getUtoken(), "0", cb));
        }
        // The shop cancels the last order: the stand-in marks it expired, as a real server would.
        Field orders = StandInServer.class.getDeclaredField("orders");
        orders.setAccessible(true);
        ((java.util.List<com.alibaba.fastjson.JSONObject>) orders.get(server)).get(7).put("dstatus", -1);

        OrderListActivity list = start(OrderListActivity.class, new Intent().putExtra("type", 0));
        OrderListFragment page = (OrderListFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("state") == 10).findFirst().get();
        RecyclerView rows = page.getView().findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_list_recycler);
        TestServer.idleUntil(() -> ((OrderLinearAdapter) rows.getAdapter()).getData().size() == 8);
        ShadowLooper.idleMainLooper();
        // A 400 px high list binds only the first few rows, so reaching row 7 needs scrolling,
        // which rebinds view holders first used for unexpired rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 400);
        // Scrolls 100 px at a time, at most 40 times (4000 px), until row 7 has a view holder.
        for (int i = 0; i < 40 && rows.findViewHolderForAdapterPosition(7) == null; i++) {
            rows.scrollBy(0, 100);
        }
        View row = rows.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("订单失效", ((TextView) row.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_list_item_state)).getText().toString());
        // An empty arrival-time text proves the recycled row's earlier value was cleared for the
        // expired order.
        assertEquals("", ((TextView) row.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.order_list_item_jtime)).getText().toString());
    }

    @Test
    public void changeWechatId() {
        UserBean user = signedIn();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_wechat_layout));
        // The settings screen opens the change screen for a result, and the result is delivered
        // back by hand below.
        Intent toChange = shadowOf(setting).getNextStartedActivityForResult().intent;
        SettingChangeActivity change = start(SettingChangeActivity.class, toChange);
        type(change, com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_change_edit, "wx-new");
        click(change.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_change_sub));
        TestServer.idleUntil(change::isFinishing);
        shadowOf(setting).receiveResult(toChange, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        TextView label = setting.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_wechat_textb);
        assertEquals("(wx-new)", label.getText().toString());
        // The server's own user info confirms the change was stored there, not just on screen.
        assertEquals("wx-new", JSON.parseObject(call(cb -> UserApi.getUserInfo(user.getPid(), user.getUtoken(), "", cb)), UserBean.class).getWechat());
    }

    @Test
    public void headerShowsThePointsOfTheServersUserInfo() {
        UserBean user = signedIn();
        call(cb -> UserApi.commitOrder("C9001", user.getPid(), user.getUtoken(), "0", cb));
        // Settling the order credits 1200 points to the user on the server.
        server.settle("C9001", 1200);
        MyFragment tab = myTab();
        // The tab fetches user info on its own; the wait ends when the points text matches
        // AppUtils.formatPoints(1200).
        TestServer.idleUntil(() -> AppUtils.formatPoints(1200).equals(tab.mMoney.getText().toString()));
    }

    @Test
    public void signOutShowsTheSignInPrompt() throws InterruptedException {
        UserBean user = signedIn();
        MyFragment tab = myTab();
        assertEquals(user.getPhone(), header(tab));
        // The tab refreshes the user from the stand-in (client info, then user info): let both
        // answers land first, or the refresh would put the phone back after the sign-out.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_login_btn));
        // Signing out finishes the settings screen at once, without any server round trip.
        assertTrue(setting.isFinishing());
        // Request code 3003 carries the sign-out result back to the tab.
        tab.onActivityResult(3003, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertEquals("立即登录/注册", header(tab));
    }

    @Test
    public void userInfoAnsweredAfterTheTabIsGoneIsStillStored() {
        UserBean user = signedIn();
        call(cb -> UserApi.commitOrder("D9001", user.getPid(), user.getUtoken(), "0", cb));
        server.settle("D9001", 700);
        MyFragment tab = myTab();
        // The user leaves the tab before the server's answer lands: its views are unbound.
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        // The points stored through Presenter show the answer was saved even with no view left to
        // show it.
        TestServer.idleUntil(() -> new Presenter().getUser().getPoints() == 700);
    }

    @Test
    public void logoffWithNobodySignedInAsksForSignIn() {
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_logoff_btn));
        // Confirming the logoff dialog runs the logoff path; with nobody signed in it returns
        // result code 900 with login set to true.
        click(ShadowDialog.getLatestDialog().findViewById(com.video.ka.music.player.allformat.player.glory.core.R.id.d_logoff_sure));
        assertTrue(setting.isFinishing());
        assertEquals(900, shadowOf(setting).getResultCode());
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("login", false));
    }

    @Test
    public void deleteAccount() {
        UserBean user = signedIn();
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.setting_logoff_btn));
        click(ShadowDialog.getLatestDialog().findViewById(com.video.ka.music.player.allformat.player.glory.core.R.id.d_logoff_sure));
        // Deleting the account goes to the server, so the screen finishes only once the answer
        // arrives.
        TestServer.idleUntil(setting::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, new Presenter().getUser());
        // Signing in again as the deleted user now fails with code -3.
        assertEquals("fail:-3", call(cb -> UserApi.login(user.getPhone(), 1, "x", "", cb)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachServiceGridItemOpensItsScreen() {
        MyFragment tab = myTab();
        // The screens in the grid's order; position i of the grid must open screens[i].
        Class<?>[] screens = {HistoryActivity.class, CollectActivity.class, MessageActivity.class, HtmlActivity.class,
                InfoActivity.class, SettingActivity.class, ShareActivity.class, SchoolActivity.class};
        RecyclerView grid = tab.mServRecycler;
        assertEquals(8, grid.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            // Calls the item-click handler directly instead of clicking a laid-out row.
            tab.onItemClick((BaseQuickAdapter) grid.getAdapter(), grid, i);
            Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The screens at 2, 4 and 6 are also built from the started intent, to check they
            // open.
            if (i == 2 || i == 4 || i == 6) {
                start((Class<Activity>) screens[i], started);
            }
        }
    }

    @Test
    public void exchangeGift() {
        UserBean user = signedIn();
        call(cb -> UserApi.commitOrder("B8001", user.getPid(), user.getUtoken(), "0", cb));
        // Credits 500 points to the user on the server.
        server.settle("B8001", 500);
        // The stored user is refreshed from the server, so the exchange screen starts from 500
        // points.
        new Presenter().save(JSON.parseObject(call(cb -> UserApi.getUserInfo(user.getPid(), user.getUtoken(), "", cb)), UserBean.class), null);

        ExchangeActivity exchange = start(ExchangeActivity.class, new Intent());
        RecyclerView gifts = exchange.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.exchange_gift_recycler);
        RecyclerView records = exchange.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.exchange_his_recycler);
        // The server offers two gifts, and the test waits until both are listed.
        TestServer.idleUntil(() -> gifts.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        click(gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.tixian_hongbao_btn));
        TestServer.idleUntil(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        TextView points = exchange.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.exchange_points);
        // 500 points less the first gift's cost leave 300, so that gift costs 200.
        assertEquals("我的积分: 300", points.getText().toString());
        ShadowLooper.idleMainLooper();
        // The record row is bound only after the extra idle above; its copy button shows a toast.
        click(records.findViewHolderForAdapterPosition(0).itemView.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.tixian_his_item_qcode_copy));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readMessage() {
        // Writes one message straight into the default Realm, with no state set, so the screen
        // lists it unread.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            MessageBean message = new MessageBean();
            message.setSid("s1");
            message.setSname("降价了");
            message.setDate("2020-01-02 10:00");
            r.copyToRealm(message);
        });
        MessageActivity screen = start(MessageActivity.class, new Intent());
        RecyclerView list = screen.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.message_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.recyc_message_item));
        // One second of looper time lets the screen run what the click posted.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Fetched again because the adapter may bind position 0 to a new view holder after the
        // change.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.INVISIBLE, row.findViewById(com.video.ka.music.player.allformat.player.glory.cmp.R.id.recyc_message_unread).getVisibility());
        // The stored message now has state 1, so reading it is saved, not just shown.
        assertEquals(1, realm.where(MessageBean.class).equalTo("sid", "s1").findFirst().getState());
    }
}
