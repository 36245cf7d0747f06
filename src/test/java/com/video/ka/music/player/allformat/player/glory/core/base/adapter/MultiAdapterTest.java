/*
 * Tests BaseMultiAdapter with Row items that report the ad view type when they carry a
 * TTNativeExpressAd and the plain type otherwise. loadAds asks the SDK for a given number of
 * express ads and drains the looper so the list is filled before it returns. Each test sets a
 * RecyclerView as the content and idles to lay it out. It then checks that plain rows are bound
 * through convertItem and that each ad row's list_adv_msg_layout holds one rendered ad view.
 */
package com.video.ka.music.player.allformat.player.glory.core.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.bean.BaseMultiEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {
    static class Row implements BaseMultiEntity {
        final String title;
        final TTNativeExpressAd ad;

        Row(String title, TTNativeExpressAd ad) {
            this.title = title;
            this.ad = ad;
        }

        /**
         * Row("", ad) gives BASE_ADV_MSG and Row(title, null) gives BASE_BEAN.
         */
        @Override public int getItemType() { return ad == null ? BASE_BEAN : BASE_ADV_MSG; }
        @Override public int getSpanSize() { return 1; }
        @Override public TTNativeExpressAd getExpressAd() { return ad; }
    }

    static class RowAdapter extends BaseMultiAdapter<Row> {
        RowAdapter(Activity activity, List<Row> rows) {
            // The shared layout supplies the recyc_list_empty_text view that convertItem writes
            // the title into.
            super(activity, R.layout.layout_refresh_empty, rows);
        }

        @Override
        protected void convertItem(BaseVH holder, Row row) {
            holder.setText(R.id.recyc_list_empty_text, row.title);
        }
    }

    private static List<TTNativeExpressAd> loadAds(Activity activity, int count) {
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // Requests count ads at an accepted size of 300 by 100. Errors are ignored, so a failed
        // load returns an empty list and the caller's get(0) throws.
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(
                new AdSlot.Builder().setCodeId("c").setAdCount(count).setExpressViewAcceptedSize(300, 100).build(),
                new TTAdNative.NativeExpressAdListener() {
                    @Override public void onError(int code, String message) { }
                    @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) { ads.addAll(list); }
                });
        // Until the looper is idled the load callback has not added anything, and the returned
        // list would be empty.
        shadowOf(Looper.getMainLooper()).idle();
        return ads;
    }

    @Test
    public void bindsItemRowsAndRendersTheAdRow() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<TTNativeExpressAd> ads = loadAds(activity, 1);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Copied into a new ArrayList so the adapter gets a resizable list; Arrays.asList alone is
        // fixed-size.
        list.setAdapter(new RowAdapter(activity, new ArrayList<>(Arrays.asList(new Row("", ads.get(0)), new Row("连衣裙", null)))));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Children follow list order: child 0 is the ad row and child 1 the plain row.
        TextView title = list.getChildAt(1).findViewById(R.id.recyc_list_empty_text);
        assertEquals("连衣裙", title.getText().toString());
        ViewGroup adContainer = list.getChildAt(0).findViewById(R.id.list_adv_msg_layout);
        assertEquals(1, adContainer.getChildCount());
    }

    @Test
    public void eachAdRowKeepsItsOwnAdUntilDisliked() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<TTNativeExpressAd> ads = loadAds(activity, 2);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowAdapter(activity, new ArrayList<>(Arrays.asList(
                new Row("", ads.get(0)), new Row("", ads.get(1))))));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Both containers are captured before the long click so the same ViewGroups are compared
        // afterwards.
        ViewGroup first = list.getChildAt(0).findViewById(R.id.list_adv_msg_layout);
        ViewGroup last = list.getChildAt(1).findViewById(R.id.list_adv_msg_layout);
        assertEquals(1, first.getChildCount());
        assertEquals(1, last.getChildCount());
        // Disliking the first ad empties its own row only.
        first.getChildAt(0).performLongClick();
        assertEquals(0, first.getChildCount());
        assertEquals(1, last.getChildCount());
    }
}
