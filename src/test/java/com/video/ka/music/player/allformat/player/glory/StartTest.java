/*
 * Drives the app's first screens under Robolectric against the server from TestServer.start: the
 * splash switch, the main screen's agreement dialog and bottom tabs, the dialogs raised by
 * clipboard text and the exit confirmation. Activities are built with Robolectric.buildActivity
 * and the main looper is idled by hand, so posted work such as fragment switches and dialogs runs
 * only when a test asks. Preferences and the clipboard are set before an activity starts because
 * the main screen reads them while starting.
 */
package com.video.ka.music.player.allformat.player.glory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.video.ka.music.player.allformat.player.glory.center.MyFragment;
import com.video.ka.music.player.allformat.player.glory.cmp.DetailActivity;
import com.video.ka.music.player.allformat.player.glory.cmp.H5Fragment;
import com.video.ka.music.player.allformat.player.glory.cmp.SearchActivity;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.cache.SessionManager;
import com.video.ka.music.player.allformat.player.glory.core.util.PrefUtils;
import com.video.ka.music.player.allformat.player.glory.main.MainFragment;
import com.video.ka.music.player.allformat.player.glory.other.CategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandInServer;

/** The start: splash, the main screen and its tabs, the agreement, the clipboard search and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Tests change its config and read what it recorded.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    private MainActivity startMain() {
        // setup runs create, start, resume and visible; the idle afterwards runs what those steps
        // posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private Fragment shown(MainActivity main) {
        // The page in native_container is the one the selected tab shows.
        return main.getSupportFragmentManager().findFragmentById(
                com.video.ka.music.player.allformat.player.glory.R.id.native_container);
    }

    @Test
    public void splashSwitchOffOpensTheMainScreen() {
        // Turns the server's splash setting off for this test only; finally sets it back even when
        // an assertion fails.
        server.config.put("splash", "0");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash screen stores the fetched switch under splash_switch, so the key
            // appearing means the reply has been handled.
            TestServer.idleUntil(() -> PrefUtils.contains(app, "splash_switch"));
            assertEquals(0, PrefUtils.getInt(app, "splash_switch"));
            // Three seconds of looper time let the delayed move to MainActivity run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            splash.onBackPressed();
            // The third tab shows the icon of the server's bottom-tab config.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Index 1 of getCompoundDrawables is the top drawable, set once the tab config has
            // loaded.
            TestServer.idleUntil(() -> main.rbHQ.getCompoundDrawables()[1] != null);
        } finally {
            server.config.put("splash", "1");
        }
    }

    @Test
    public void freshStartAsksForAgreementOverHomeAndAgreeingActivates() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof MainFragment);
        // With no stored agreement, starting shows the agreement dialog over the home page.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Counted first so only an activation sent after agreeing satisfies the wait.
        int before = server.activations.size();
        agreement.findViewById(R.id.d_argu_agree).performClick();
        assertFalse(agreement.isShowing());
        assertTrue(PrefUtils.getBoolean(main, "user_argument"));
        // Agreeing also sends an activation and leaves a session in SessionManager.
        TestServer.idleUntil(() -> server.activations.size() > before && new SessionManager().getSession() != null);
    }

    @Test
    public void eachBottomTabShowsItsPage() {
        MainActivity main = startMain();
        // Each click is followed by an idle so the fragment switch commits before shown reads it.
        main.rbFL.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof CategoryFragment);
        main.rbHQ.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The HQ tab is the one whose icon comes from the server's tab config, so its label is
        // checked against app_tab_hq.
        assertEquals(main.getString(com.video.ka.music.player.allformat.player.glory.R.string.app_tab_hq), main.rbHQ.getText().toString());
        assertTrue(shown(main) instanceof H5Fragment);
        main.rbBY.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof H5Fragment);
        main.rbWD.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MyFragment);
    }

    private void copy(String text) {
        // Marks the agreement as accepted so starting goes on to the clipboard check instead of
        // the agreement dialog.
        PrefUtils.put(app, "user_argument", true);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    @Test
    public void productLinkOnTheClipboardOpensTheProductDialogThenTheDetail() {
        // A product link leads to the product dialog, whose button opens DetailActivity with the
        // item in the data extra.
        copy("https://item.taobao.com/item.htm?id=tb1002");
        MainActivity main = startMain();
        // The dialog appears only after asynchronous work, so the test waits for it instead of
        // idling once.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.d_smart_btn).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("data").contains("tb1002"));
    }

    @Test
    public void otherTextOnTheClipboardOpensTheKeywordDialogThenTheSearch() {
        // Text that is not a product link goes to the keyword dialog, and confirming starts
        // SearchActivity with that text as keyword.
        copy("连衣裙");
        MainActivity main = startMain();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("连衣裙", ((TextView) dialog.findViewById(R.id.search_vague_word)).getText().toString());
        dialog.findViewById(R.id.search_vague_sure).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", search.getStringExtra("keyword"));
    }

    @Test
    public void textCopiedAfterAgreeingOnAFirstRunOpensTheKeywordDialogOnResume() throws InterruptedException {
        // No agreement is stored, so this is a first run and the agreement dialog is the latest
        // one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Agreeing first and copying afterwards means the check made while starting finds nothing,
        // so only the check on resume can raise the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.d_argu_agree).performClick();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "连衣裙"));
        Thread.sleep(2100); // the resume check runs at most once in 2 s of wall time
        // Pausing then resuming runs the main screen's resume check again.
        controller.pause().resume();
        // Waits for a dialog that has the keyword field, which the agreement dialog lacks.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.search_vague_word) != null);
        assertEquals("连衣裙", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.search_vague_word)).getText().toString());
    }

    @Test
    public void backAsksToConfirmAndConfirmingCloses() {
        PrefUtils.put(app, "user_argument", true);
        MainActivity main = startMain();
        // Back on the main screen asks for confirmation instead of closing.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定不再逛一会了吗？", ((TextView) dialog.findViewById(R.id.d_base_title)).getText().toString());
        // Confirming finishes the activity.
        dialog.findViewById(R.id.d_base_sure).performClick();
        assertTrue(main.isFinishing());
    }
}
