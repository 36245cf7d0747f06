/*
 * Tests the app's local stores: Presenter for the saved user, CouponCache for browsing history and
 * collected items, DtkDetailCache, SearchRepository tags, MessagePresenter and SessionManager.
 * Most stores report through DataCallback, and the assertion right after each call needs that
 * callback to have run before the call returns. Data is often read back through a new store
 * instance, to show it outlives the instance that wrote it.
 */
package com.video.ka.music.player.allformat.player.glory.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.video.ka.music.player.allformat.player.glory.core.bean.ActiveBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.SrhTagBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.WareBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.convert.DtkDetailBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void startApp() {
        // Forces the application object to exist before each test, so stores built in the test can
        // rely on whatever it sets up.
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void savedUserIsReadBackAndCleared() {
        boolean[] finished = {false};
        new Presenter().save(user("p1"), new DataCallback<UserBean>() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        // save must call onFinish before returning, or this flag would still be false.
        assertTrue(finished[0]);
        Presenter presenter = new Presenter();
        assertEquals("p1", presenter.getUser().getPid());
        // A null callback is accepted. Saving p2 and then removing p1 must leave p2 as the current
        // user; removing p2 leaves none.
        presenter.save(user("p2"), null);
        presenter.removeUser("p1");
        assertEquals("p2", presenter.getUser().getPid());
        presenter.removeUser("p2");
        assertNull(presenter.getUser());
        presenter.save(user("p1"), null);
        presenter.clearUser();
        assertNull(presenter.getUser());
    }

    @Test
    public void collectingListsTheItemAndUncollectingOrClearingRemovesIt() {
        CouponCache cache = new CouponCache();
        // Both items are saved as browsed before collecting, so they also appear in history.
        cache.save(ware("1", "2026_01_01 10:00:00"));
        cache.save(ware("2", "2026_01_01 11:00:00"));
        cache.setCollected("1", true, null);
        cache.setCollected("2", true, null);
        assertEquals(Arrays.asList("1", "2"), collected(cache));
        boolean[] reloaded = {false};
        // The runnable runs before setCollected returns when an item is uncollected.
        cache.setCollected("1", false, () -> reloaded[0] = true);
        assertTrue(reloaded[0]);
        assertEquals(Collections.singletonList("2"), collected(cache));
        cache.clearAll();
        assertEquals(Collections.emptyList(), collected(cache));
        // clearAll empties the collected list, but history still holds both browsed items.
        assertEquals(2, history(cache).size());
    }

    @Test
    public void browsedItemIsRecordedWithItsTimeAndListedNewestFirst() {
        CouponCache cache = new CouponCache();
        cache.save(ware("1", "2026_01_01 10:00:00"));
        cache.save(ware("2", "2026_01_02 09:00:00"));
        cache.save(ware("1", "2026_01_03 08:00:00"));
        // Saving sid 1 a third time keeps one entry for it, now ahead of 2, because its record
        // carries the latest time.
        assertEquals(Arrays.asList("1", "2"), history(cache));
        assertEquals("2026_01_03 08:00:00", cache.findBy("sid", "1").getDtime());
        cache.removeHistory("1");
        assertEquals(Collections.singletonList("2"), history(cache));
    }

    @Test
    public void savedDetailIsFoundBySid() {
        DtkDetailBean detail = new DtkDetailBean();
        detail.setGoodsId("9");
        detail.setDetailPics("a,b,");
        // Saved through one instance and read through another, so the detail must be stored, not
        // held in the instance.
        new DtkDetailCache().save(detail);
        DtkDetailCache cache = new DtkDetailCache();
        // The trailing comma in "a,b," produces no empty element, so exactly two pictures come
        // back.
        assertEquals(Arrays.asList("a", "b"), cache.find("9").getDetailPicList());
        // An unknown id yields null rather than an exception.
        assertNull(cache.find("8"));
    }

    @Test
    public void tagsAreAddedWithoutDuplicatesAndListed() {
        SearchRepository repository = new SearchRepository();
        // The third keyword repeats the first, so addTag must skip it and two tags remain.
        for (String keyword : new String[]{"鞋", "裙", "鞋"}) {
            SrhTagBean tag = new SrhTagBean();
            tag.setKeyword(keyword);
            repository.addTag(tag);
        }
        List<String> keywords = new ArrayList<>();
        repository.queryTags(new DataCallback<SrhTagBean>() {
            @Override
            public void onListSuccess(List<SrhTagBean> tags) {
                for (SrhTagBean tag : tags) {
                    keywords.add(tag.getKeyword());
                }
            }
        });
        // Sorted because queryTags order is not part of the contract checked here; the expected
        // list is sorted too.
        Collections.sort(keywords);
        assertEquals(Arrays.asList("裙", "鞋"), keywords);
    }

    @Test
    public void unreadMessagesAreCountedByState() {
        // Written straight through Realm with states 0, 1 and 0, so two of the three messages have
        // state 0.
        Realm.getDefaultInstance().executeTransaction(r -> {
            for (int state : new int[]{0, 1, 0}) {
                MessageBean message = new MessageBean();
                message.setState(state);
                r.copyToRealm(message);
            }
        });
        MessagePresenter presenter = new MessagePresenter();
        int[] counts = new int[2];
        // queryMessages hands back a result that can be filtered further; here its state-0 entries
        // are counted.
        presenter.queryMessages(result -> counts[0] = result.where().equalTo("state", 0).findAll().size());
        presenter.getMessages(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> data) {
                // getMessages must also yield two of the three messages, the same as the state-0
                // count.
                counts[1] = data.size();
            }
        });
        assertEquals(2, counts[0]);
        assertEquals(2, counts[1]);
    }

    @Test
    public void activationIsKeptAsTheSession() {
        // No session exists before activation; after submitActive, a new SessionManager must find
        // one.
        SessionManager sessions = new SessionManager();
        assertNull(sessions.getSession());
        sessions.submitActive(new ActiveBean());
        assertNotNull(new SessionManager().getSession());
    }

    private static UserBean user(String pid) {
        UserBean user = new UserBean();
        user.setPid(pid);
        return user;
    }

    /**
     * Marked browsed so that saving it records it in history.
     */
    private static WareBean ware(String sid, String dtime) {
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setDtime(dtime);
        ware.setBrowsed(true);
        return ware;
    }

    /**
     * Collects the sids of collected items; the list is already filled on return because queryAll
     * calls back synchronously.
     */
    private static List<String> collected(CouponCache cache) {
        List<String> sids = new ArrayList<>();
        cache.queryAll(sids(sids));
        return sids;
    }

    /**
     * Same as collected, but reads the browsing history through queryHistory.
     */
    private static List<String> history(CouponCache cache) {
        List<String> sids = new ArrayList<>();
        cache.queryHistory(sids(sids));
        return sids;
    }

    private static DataCallback<WareBean> sids(List<String> sids) {
        return new DataCallback<WareBean>() {
            @Override
            public void onListSuccess(List<WareBean> wares) {
                for (WareBean ware : wares) {
                    sids.add(ware.getSid());
                }
            }
        };
    }
}
