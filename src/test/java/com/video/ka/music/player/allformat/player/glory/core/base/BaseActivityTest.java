/*
 * Tests BaseActivity's template lifecycle through ListActivity, a subclass that logs each hook
 * into calls and builds its own screen in code: a full-size RecyclerView of 100 rows, each a
 * quarter of screenHeight tall, plus a back-to-top view. The other tests use that screen to check
 * the empty view and the back-to-top behaviour. A separate test launches GuideActivity to check
 * its button width, the activity its button starts and its back button.
 */
package com.video.ka.music.player.allformat.player.glory.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.ka.music.player.allformat.player.glory.core.GuideActivity;
import com.video.ka.music.player.allformat.player.glory.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Each hook records its name. initViews, initListeners and initAdapter also build the list,
     * back-to-top view and empty view that the tests probe.
     */
    public static class ListActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();
        RecyclerView list;
        View top;
        View empty;

        @Override protected int getLayoutId() { return R.layout.layout_refresh_empty; }
        @Override protected void initIntentData() { calls.add("intent"); }
        @Override protected void initData() { calls.add("data"); }
        @Override protected void initViews() {
            // Records whether unitSize is already positive, showing that BaseActivity sets it
            // before calling initViews.
            calls.add("views:" + (unitSize > 0));
            FrameLayout root = new FrameLayout(this);
            list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            top = new View(this);
            root.addView(list, new FrameLayout.LayoutParams(-1, -1));
            root.addView(top);
            // Replaces the content inflated from getLayoutId with this code-built root, so the
            // tests reach list and top through fields, not ids.
            setContentView(root);
            // The view returned by createEmptyView is kept so emptyViewShowsTextAndIcon can look
            // up its text view.
            empty = createEmptyView(root);
        }
        @Override protected void initListeners() {
            calls.add("listeners");
            // scrollListener comes from BaseActivity; together with bindBackToTop it tracks
            // scrolling and wires the click that scrolls back.
            list.addOnScrollListener(scrollListener);
            bindBackToTop(list);
            // Hidden from the start, so the later VISIBLE assertion can only come from scrolling.
            hideBackToTop();
        }
        @Override protected void initAdapter() {
            calls.add("adapter");
            list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View row = new View(parent.getContext());
                    // With rows a quarter screen tall, 100 rows give about 25 screens of content,
                    // well beyond the 3 screens the scroll test moves.
                    row.setLayoutParams(new RecyclerView.LayoutParams(-1, screenHeight / 4));
                    return new RecyclerView.ViewHolder(row) { };
                }
                @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }
                @Override public int getItemCount() { return 100; }
            });
        }
        @Override protected void onFirstLoad() { calls.add("first"); }
        @Override protected View getBackToTopView() { return top; }
    }

    @Test
    public void hooksRunInOrderAfterTheLayoutIsSet() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The expected string fixes the whole hook order; onFirstLoad comes last, after the
        // adapter is set.
        assertEquals("[intent, data, views:true, listeners, adapter, first]", activity.calls.toString());
    }

    @Test
    public void guideStartsWithItsViewsBoundAndSized() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View button = guide.findViewById(R.id.guide_btn);
        // The width is screenWidth times 0.4, truncated to int; a 320-pixel-wide screen, for
        // example, gives 128.
        assertEquals((int) (guide.screenWidth * 0.4), button.getLayoutParams().width);
        button.performClick();
        // The started intent is read from the shadow application, since the click launches an
        // activity rather than returning a value.
        assertEquals("market://details?id=com.ninefun.yhg",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        guide.findViewById(R.id.guide_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void emptyViewShowsTextAndIcon() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The first argument picks the message: 0 and 1 give different texts. The text view is
        // fetched once, so the second call must update that same view. Index 1 of
        // getCompoundDrawables is the top drawable.
        activity.showEmpty(0, 11, null);
        TextView text = activity.empty.findViewById(R.id.recyc_list_empty_text);
        assertEquals("暂无数据", text.getText().toString());
        assertNotNull(text.getCompoundDrawables()[1]);
        activity.showEmpty(1, 11, "");
        assertEquals("网络出错了", text.getText().toString());
    }

    @Test
    public void backToTopShowsAfterTwoScreensAndScrollsBack() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        // Three screen heights of smooth scrolling; the 3-second idle lets the scroll animation
        // finish before visibility is checked.
        activity.list.smoothScrollBy(0, activity.screenHeight * 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.top.getVisibility());
        activity.top.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Clicking top must bring the list back to offset 0 and then hide the view again.
        assertEquals(0, activity.list.computeVerticalScrollOffset());
        assertEquals(View.GONE, activity.top.getVisibility());
    }
}
