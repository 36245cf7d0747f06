/*
 * Search entry screen with a text box, which the "keyword" extra can fill in, and a four-column
 * grid of past search keywords from SearchRepository. Every search, whether typed, taken from the
 * hint or picked from a tag, passes through search(). It stores the keyword as a tag and opens
 * SearchResultActivity with the keyword and the platformType received from the caller. Tags are
 * re-read in onResume, and clearing wipes both the repository and the grid.
 */
package com.video.ka.music.player.allformat.player.glory.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.ka.music.player.allformat.player.glory.core.base.BaseActivity;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseAdapter;
import com.video.ka.music.player.allformat.player.glory.core.base.adapter.BaseVH;
import com.video.ka.music.player.allformat.player.glory.core.bean.SrhTagBean;
import com.video.ka.music.player.allformat.player.glory.core.cache.SearchRepository;
import com.video.ka.music.player.allformat.player.glory.core.callback.DataCallback;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.util.List;

/**
 * 搜索页：输入框（可由 keyword 预填）和历史搜索标签，搜索时打开 SearchResultActivity
 */
public class SearchActivity extends BaseActivity {
    /**
     * Bound by SearchActivity_ViewBinding.
     */
    EditText searchEdit;
    RecyclerView historyList;

    private SearchRepository searchRepository;
    private BaseAdapter<SrhTagBean> tagAdapter;
    /**
     * Passed through unchanged to the result screen; 0 when the caller sent none.
     */
    private int platformType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        super.initData();
        searchRepository = new SearchRepository();
        platformType = getIntent().getIntExtra("platformType", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
            // Puts the cursor after the prefilled text so typing continues from its end.
            searchEdit.setSelection(keyword.length());
        }
        tagAdapter = new BaseAdapter<SrhTagBean>(R.layout.layout_search_tag, null) {
            @Override
            protected void convert(BaseVH helper, SrhTagBean item) {
                helper.setText(R.id.search_tag_text, item.getKeyword());
            }
        };
        // Tapping a tag searches that keyword again, which also stores it again as a tag.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> search(tagAdapter.getItem(position).getKeyword()));
        historyList.setLayoutManager(new GridLayoutManager(this, 4));
        historyList.setAdapter(tagAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从结果页返回时，那里新搜的词也显示出来
        searchRepository.queryTags(new DataCallback<SrhTagBean>() {
            @Override
            public void onListSuccess(List<SrhTagBean> data) {
                tagAdapter.setList(data);
            }
        });
    }

    /**
     * Wired by the binding to the back, search and clear views, and tells them apart by view id.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_back) {
            finish();
        } else if (id == R.id.search_btn) {
            // 输入框为空时搜索提示词
            String text = searchEdit.getText().toString().trim();
            // Text such as "  " trims to empty, so the hint is searched instead.
            search(TextUtils.isEmpty(text) ? searchEdit.getHint().toString() : text);
        } else if (id == R.id.search_history_clear) {
            searchRepository.clearTags();
            // setList(null) empties the grid directly instead of querying the now-empty
            // repository.
            tagAdapter.setList(null);
        }
    }

    private void search(String keyword) {
        // Rejects blank keywords, which can still arrive here when the hint itself is blank.
        if (TextUtils.isEmpty(keyword.trim())) {
            AppUtils.showToast("请输入要搜索的商品名称");
            return;
        }
        SrhTagBean tag = new SrhTagBean();
        tag.setKeyword(keyword);
        // Stored before leaving, so the tag is in the repository when onResume re-reads it on
        // return.
        searchRepository.addTag(tag);
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("platformType", platformType);
        startActivity(intent);
    }
}
