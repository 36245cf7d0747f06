/*
 * Lists messages fetched from MessagePresenter, and a tap on a row's child view marks that message
 * read. The presenter is created in initData, used by initViews and the click handler, and
 * released in onDestroy. The list starts empty and is filled once by the presenter callback.
 * Marking a message read redraws only that row without querying again.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.video.ka.music.player.allformat.player.glory.cmp.adapter.MessageAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.bean.MessageBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.MessagePresenter;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;

import java.util.List;

/**
 * The stored messages; tapping one marks it read.
 */
public class MessageActivity extends BaseActivity implements OnItemChildClickListener {

    private MessagePresenter messagePresenter;
    private MessageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must exist before initViews calls getMessages and before any click.
        messagePresenter = new MessagePresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.message_back).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.message_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Null data gives an empty list until getMessages answers.
        adapter = new MessageAdapter(R.layout.message_list_item, null);
        adapter.setOnItemChildClickListener(this);
        recycler.setAdapter(adapter);
        messagePresenter.getMessages(new DataCallback<MessageBean>() {
            @Override
            public void onListSuccess(List<MessageBean> data) {
                adapter.setNewData(data);
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter clickedAdapter, @NonNull View view, int position) {
        // Uses the field adapter instead of the clickedAdapter parameter; this is the only adapter
        // that registers the listener.
        messagePresenter.markRead(adapter.getItem(position));
        // Rebinds just this row from its item; the rest of the list and the presenter are not
        // touched.
        adapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // messagePresenter is null if initData never ran.
        if (messagePresenter != null)
            messagePresenter.release();
    }
}
