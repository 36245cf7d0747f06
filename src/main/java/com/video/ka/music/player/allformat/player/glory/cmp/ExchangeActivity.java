/*
 * Shows the user's points, a two-column grid of gifts that can be bought with points, and a list
 * of past exchange records. The user is read from Presenter in initData and may be null. The
 * records and exchange calls check for null first, and the points label falls back to 0. A
 * successful exchange writes the returned balance into that same user object and saves it through
 * the presenter. It then refreshes the label and reloads the records, so the screen and the stored
 * user agree.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.GiftAdapter;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.TixianAdapter;
import com.video.ka.music.player.allformat.player.glory.core.api.UserApi;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.ExchargeBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.GiftBean;
import com.video.ka.music.player.allformat.player.glory.core.bean.user.UserBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.Presenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.data.ResultCallback;
import com.video.ka.music.player.allformat.player.glory.core.clipboard.ClipboardUtil;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

/**
 * Exchanges points for red packets (GiftAdapter) and lists the exchange records (TixianAdapter),
 * whose code can be copied.
 */
public class ExchangeActivity extends BaseActivity implements OnItemChildClickListener {

    private TextView pointsText;
    private GiftAdapter giftAdapter;
    private TixianAdapter tixianAdapter;
    private Presenter presenter;
    /**
     * Read once in initData and never re-read; after an exchange it is changed in place. It is
     * null when the presenter has no user.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new Presenter();
        // Every later step reads this field, so a null here disables records and exchanges for the
        // life of the screen.
        user = presenter.getUser();
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.exchange_back).setOnClickListener(v -> finish());
        pointsText = findViewById(R.id.exchange_points);
        // Runs before any network call, so the cached balance appears at once.
        showPoints();

        RecyclerView giftRecycler = findViewById(R.id.exchange_gift_recycler);
        giftRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Null data gives an empty grid until getGiftList answers.
        giftAdapter = new GiftAdapter(R.layout.exchange_gift_item, null);
        // Both adapters share this activity as their child-click listener; onItemChildClick tells
        // them apart by identity.
        giftAdapter.setOnItemChildClickListener(this);
        giftRecycler.setAdapter(giftAdapter);

        RecyclerView hisRecycler = findViewById(R.id.exchange_his_recycler);
        hisRecycler.setLayoutManager(new LinearLayoutManager(this));
        tixianAdapter = new TixianAdapter(R.layout.exchange_his_item, null);
        tixianAdapter.setOnItemChildClickListener(this);
        hisRecycler.setAdapter(tixianAdapter);

        // The gift list needs no user, so it loads even when no one is signed in.
        UserApi.getGiftList(new ResultCallback() {
            @Override
            public void onData(String data) {
                giftAdapter.setNewData(JSON.parseArray(data, GiftBean.class));
            }
        });
        loadRecords();
    }

    private void showPoints() {
        // A user with 120 points gives a label ending in "120"; with no user it ends in "0".
        pointsText.setText("我的积分: " + (user == null ? 0 : user.getPoints()));
    }

    private void loadRecords() {
        // Without a user there is no pid or token to send, so the records list stays empty.
        if (user == null)
            return;
        UserApi.getExchangeList(user.getPid(), user.getUtoken(), new ResultCallback() {
            @Override
            public void onData(String data) {
                tixianAdapter.setNewData(JSON.parseArray(data, ExchargeBean.class));
            }
        });
    }

    /**
     * Sends the gift's rcode with the user's pid and token. Only the success path changes local
     * state.
     */
    private void exchange(GiftBean gift) {
        if (user == null) {
            AppUtils.showToast("登录已失效,请重新登录");
            return;
        }
        UserApi.exchangeGift(user.getPid(), user.getUtoken(), gift.getRcode(), new ResultCallback() {
            @Override
            public void onData(String data) {
                // The answer is the points left after the exchange.
                AppUtils.showToast("兑换成功");
                // The answer must be a plain integer. Any other text makes parseLong throw before
                // the save, the label update and the reload run.
                user.setPoints(Long.parseLong(data));
                // Saved through the presenter so later reads of the stored user see the new
                // balance.
                presenter.save(user, null);
                showPoints();
                // Reloaded so the record of this exchange shows up in the list.
                loadRecords();
            }

            @Override
            public void onFailure(int code, Exception e) {
                // Falls back to a generic message when no exception is given.
                AppUtils.showToast(e == null ? "兑换失败" : e.getMessage());
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only two adapters register this listener, so anything other than the gift adapter is the
        // records list.
        if (adapter == giftAdapter) {
            exchange(giftAdapter.getItem(position));
        } else {
            // Copies the tapped record's qcode to the clipboard.
            ClipboardUtil.copyText(this, tixianAdapter.getItem(position).getQcode());
            AppUtils.showToast("已复制");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran.
        if (presenter != null)
            presenter.release();
    }
}
