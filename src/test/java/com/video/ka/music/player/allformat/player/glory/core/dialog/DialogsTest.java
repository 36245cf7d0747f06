/*
 * Drives the app's dialogs and popup inside a Robolectric activity, checking their texts and how
 * their views report to one shared ConfirmDialogListener. Each test opens a dialog through show(),
 * which attaches the listener before showing. The events list therefore records "show", then each
 * clicked view's tag or id, then "close" when the dialog closes itself. checkButtons depends on
 * that order: the action view must leave the dialog open, and the close view must dismiss it and
 * fire onClose. The go-taobao tests also need TestServer running, because the dialog asks the
 * server for a converted link before starting an activity whose data is that link.
 */
package com.video.ka.music.player.allformat.player.glory.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.github.ybq.android.spinkit.SpinKitView;
import com.video.ka.music.player.allformat.player.glory.TestServer;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.rotary.CopPrize;
import com.video.ka.music.player.allformat.player.glory.core.glide.RoundedBitmapTransformation;
import com.video.ka.music.player.allformat.player.glory.core.util.PriceFormatter;
import com.video.ka.music.player.allformat.player.glory.core.view.dialog.ConfirmDialogListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StandInServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Rebuilt in setUp for every test, so no dialog outlives its test's window.
     */
    private Activity activity;
    /**
     * Holds both strings and integers, because onClick records a tag object or a boxed id. JUnit
     * makes a new instance per test method, so the list starts empty in each test.
     */
    private final List<Object> events = new ArrayList<>();
    private final ConfirmDialogListener listener = new ConfirmDialogListener() {
        @Override
        public void onShow() {
            events.add("show");
        }

        @Override
        public void onClick(View v) {
            // A tag takes precedence over the id. Views the dialog tags itself, such as the
            // agreement links and the share targets, therefore report small numbers, while
            // untagged buttons report their resource id.
            events.add(v.getTag() != null ? v.getTag() : v.getId());
        }

        @Override
        public void onClose() {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so a dialog has a live
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The listener must be set before show(), or onShow would not reach events and the "show"
     * assertion would fail. Idling runs work posted during showing. The generic return lets
     * callers keep the concrete dialog type.
     */
    private <T extends BaseDialog> T show(T dialog) {
        dialog.setListener(listener);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String text(BaseDialog dialog, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // content view lacks it.
        return ((TextView) dialog.contentView.findViewById(id)).getText().toString();
    }

    /** The click view reports to the listener and leaves the dialog open; the close view closes it. */
    private void checkButtons(BaseDialog dialog, int clickId, int closeId) {
        // Clearing drops the earlier "show" and any prior clicks, so only these two clicks are
        // compared. The expected clickId autoboxes to the same Integer that onClick records for an
        // untagged view.
        events.clear();
        dialog.contentView.findViewById(clickId).performClick();
        assertTrue(dialog.isShowing());
        dialog.contentView.findViewById(closeId).performClick();
        // Runs any work the close view posted before isShowing is read.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(clickId, "close"), events);
    }

    @Test
    public void confirmLogoffMenuVagueAndLoginPromptReportTheirButtonAndClose() {
        ConfirmDialog confirm = show(new ConfirmDialog(activity, "确定不再逛一会了吗？"));
        // The only event right after showing is onShow; no click or close has been reported yet.
        assertEquals(Arrays.asList("show"), events);
        assertEquals("确定不再逛一会了吗？", text(confirm, R.id.d_base_title));
        assertEquals("取消", text(confirm, R.id.d_base_cancel));
        assertEquals("确定", text(confirm, R.id.d_base_sure));
        checkButtons(confirm, R.id.d_base_sure, R.id.d_base_cancel);

        checkButtons(show(new LogoffDialog(activity)), R.id.d_logoff_sure, R.id.d_logoff_cancel);

        BottomMenuDialog menu = show(new BottomMenuDialog(activity));
        assertEquals("保存图片", text(menu, R.id.d_bmenu_btn_sure));
        checkButtons(menu, R.id.d_bmenu_btn_sure, R.id.d_bmenu_btn_cancel);

        VagueSearchDialog vague = show(new VagueSearchDialog(activity, "abc"));
        assertEquals("abc", text(vague, R.id.search_vague_word));
        assertEquals("取 消", text(vague, R.id.search_vague_cancel));
        assertEquals("立即搜索", text(vague, R.id.search_vague_sure));
        checkButtons(vague, R.id.search_vague_sure, R.id.search_vague_cancel);
        // Reopens the same dialog after the cancel view closed it, to check its second close view.
        // show() sets the listener again and checkButtons clears the events.
        checkButtons(show(vague), R.id.search_vague_sure, R.id.search_vague_close);

        RotaryLoginDialog rotary = show(new RotaryLoginDialog(activity));
        assertEquals("立即登录", text(rotary, R.id.d_rot_login_btn));
        checkButtons(rotary, R.id.d_rot_login_btn, R.id.d_rot_login_close);

        checkButtons(show(new NineFunDialog(activity)), R.id.d_nine_fun_img, R.id.d_nine_fun_close);
    }

    @Test
    public void agreementTagsItsLinksAndButtons() {
        AgreementDialog dialog = show(new AgreementDialog(activity));
        TextView policy = dialog.contentView.findViewById(R.id.d_argu_policy);
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》", policy.getText().toString());
        assertEquals("不同意", text(dialog, R.id.d_argu_disagree));
        assertEquals("同意", text(dialog, R.id.d_argu_agree));
        events.clear();
        Spanned spanned = (Spanned) policy.getText();
        // Each ClickableSpan is clicked directly, as a tap on its link text would, with the policy
        // TextView as the clicked view.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            span.onClick(policy);
        }
        dialog.contentView.findViewById(R.id.d_argu_disagree).performClick();
        dialog.contentView.findViewById(R.id.d_argu_agree).performClick();
        // Both links report their own tags, 0 and 1, ahead of the disagree button's 2 and the
        // agree button's 3. This test does not check whether either button closes the dialog.
        assertEquals(Arrays.asList(0, 1, 2, 3), events);
    }

    @Test
    public void smartDialogShowsCouponOrSales() {
        WareBean ware = new WareBean();
        ware.setSname("T");
        ware.setSprice(30);
        ware.setCoupon(5);
        ware.setFcode(2);
        // Price 30 with coupon 5 shows 25 as the after-coupon price, 5 as the coupon amount and
        // the coupon button text. The rebate line is checked only for its prefix.
        SmartDialog dialog = show(new SmartDialog(activity, ware));
        assertEquals("T", text(dialog, R.id.d_smart_title));
        assertEquals("券后价:￥" + PriceFormatter.format(25), text(dialog, R.id.d_smart_price));
        assertEquals("原价:" + PriceFormatter.format(30), text(dialog, R.id.d_smart_syprice));
        assertEquals(PriceFormatter.format(5) + "元券", text(dialog, R.id.d_smart_coupon));
        assertEquals("去领券", text(dialog, R.id.d_smart_btn));
        assertTrue(text(dialog, R.id.d_smart_fanli).startsWith("预估返￥"));
        checkButtons(dialog, R.id.d_smart_btn, R.id.d_smart_close);

        ware.setCoupon(0);
        ware.setFcode(0);
        ware.setSyprice(40);
        ware.setSales(7);
        // This second dialog is never shown; its content view is already filled in by the
        // constructor. With coupon 0, the coupon slot shows the monthly sales of 7 and the button
        // switches texts. The original price now comes from syprice 40, and the rebate line is
        // empty.
        dialog = new SmartDialog(activity, ware);
        assertEquals("原价:" + PriceFormatter.format(40), text(dialog, R.id.d_smart_syprice));
        assertEquals("月销售7件", text(dialog, R.id.d_smart_coupon));
        assertEquals("搜相似宝贝", text(dialog, R.id.d_smart_btn));
        assertEquals("", text(dialog, R.id.d_smart_fanli));
    }

    @Test
    public void shareSheetTagsItsThreeTargets() {
        ShareDialog dialog = show(new ShareDialog(activity));
        int[] ids = {R.id.dialog_share_wechat, R.id.dialog_share_wxMoments, R.id.dialog_share_save};
        String[] names = {"微信好友", "朋友圈", "保存图片"};
        events.clear();
        for (int i = 0; i < ids.length; i++) {
            TextView target = dialog.contentView.findViewById(ids[i]);
            assertEquals(names[i], target.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each target must carry an
            // icon above its label.
            assertNotNull(target.getCompoundDrawables()[1]);
            target.performClick();
        }
        // Tags 0, 1 and 2 follow the order of ids. The cancel view is checked only for closing the
        // sheet.
        assertEquals(Arrays.asList(0, 1, 2), events);
        dialog.contentView.findViewById(R.id.dialog_share_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void prizeSpinnersAndAdContainers() {
        CopPrize prize = new CopPrize();
        prize.setSname("N");
        prize.setZk(30);
        prize.setCoupon(5);
        // zk 30 less coupon 5 gives the 25 shown as the after-coupon price.
        RotaryPrizeDialog rotary = show(new RotaryPrizeDialog(activity, prize));
        assertEquals("N", text(rotary, R.id.rot_cp_name));
        assertEquals("券后￥ " + PriceFormatter.format(25), text(rotary, R.id.rot_cp_price));
        assertEquals(PriceFormatter.format(5), text(rotary, R.id.rot_cp_coupon));
        assertEquals("立即领取", text(rotary, R.id.rot_cp_btn));
        checkButtons(rotary, R.id.rot_cp_btn, R.id.rot_cp_close);

        LoadingDialog loading = show(new LoadingDialog(activity));
        assertTrue(loading.isShowing());
        assertTrue(loading.contentView.findViewById(R.id.d_loading_view) instanceof SpinKitView);
        // LoginDialog is shown and read in one expression and is left showing.
        assertEquals("正在登录", text(show(new LoginDialog(activity)), R.id.login_loading_txt));

        // The ad card closes even when no conversion ever opened its spinner.
        GoTaobaoDialog taobao = show(new GoTaobaoDialog(activity, new WareBean()));
        taobao.showAdView(new View(activity));
        taobao.dismissAll();
        assertFalse(taobao.isShowing());
    }

    /**
     * Taps the card's confirm view and returns the data URI of the activity it started. With
     * waitForServer, it first waits for the dialog to close after the server replies. Without it,
     * the dialog must already be closed when the click returns.
     */
    private String tapGoTaobao(WareBean ware, boolean waitForServer) {
        GoTaobaoDialog dialog = show(new GoTaobaoDialog(activity, ware));
        dialog.contentView.findViewById(R.id.d_go_tb_sure).performClick();
        if (waitForServer) {
            TestServer.idleUntil(() -> !dialog.isShowing());
        }
        assertFalse(dialog.isShowing());
        // The most recently shown dialog, which may be one the go-taobao dialog opened while
        // waiting, must be closed too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // getNextStartedActivity consumes that intent, so each call sees a fresh start. It returns
        // null, and getDataString throws, if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void goTaobaoOpensTheConvertedLinkOrTheStoredOne() {
        // The server is kept so the test can inspect the conversion requests it recorded.
        StandInServer server = TestServer.start();
        WareBean ware = new WareBean();
        ware.setSid("tb1001");
        ware.setCoupon(5);
        ware.setCllink("https://stored.example/coupon");
        String link = tapGoTaobao(ware, true);
        assertTrue(link.startsWith("https://s.click.taobao.com/"));
        // The dialog stores the converted link on the bean's crslink, which the next tap reuses.
        assertEquals(link, ware.getCrslink());
        // The server must also see a report with type "1" for this sid. This arrives
        // asynchronously, hence the wait.
        TestServer.idleUntil(() -> server.converts.stream()
                .anyMatch(p -> "1".equals(p.get("type")) && "tb1001".equals(p.get("sid"))));
        // A converted item opens its link again without asking the server.
        assertEquals(link, tapGoTaobao(ware, false));

        ware.setSid("missing");
        ware.setCrslink("");
        // With an unknown sid and crslink cleared, no converted link comes back, so the stored
        // cllink is opened instead.
        assertEquals("https://stored.example/coupon", tapGoTaobao(ware, true));
    }

    @Test
    public void squareCardImageCropsAPortraitPictureInsideIt() {
        // The go-taobao card shows the item's picture in a square, rounded by this transformation.
        Bitmap portrait = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        // The source is 60 by 100 and the requested size is 50 by 50, yet the result is 60 by 60.
        // The square side follows the shorter source side, not the requested size. get() unwraps
        // the Resource returned by transform.
        Bitmap card = new RoundedBitmapTransformation(activity, new float[]{20f, 20f, 20f, 20f})
                .transform(activity, BitmapResource.obtain(portrait, Glide.get(activity).getBitmapPool()), 50, 50)
                .get();
        assertEquals(60, card.getWidth());
        assertEquals(60, card.getHeight());
    }

    @Test
    public void popupDimsTheWindowWhileOpen() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        PopupBuilder popup = new PopupBuilder(activity, new TextView(activity))
                .setWidth(200).setHeight(100).setAnchor(anchor).setDimAmount(0.5f).show();
        // Lets 400 ms of main-looper time pass, so delayed work from showing has run before the
        // window and alpha are read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // setDimAmount(0.5f) lowers the activity window's alpha to 0.5 while the popup is open;
        // dismissing restores it to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0.01f);
        popup.dismiss();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.01f);
    }
}
