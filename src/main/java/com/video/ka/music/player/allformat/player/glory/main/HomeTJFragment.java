package com.video.ka.music.player.allformat.player.glory.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Recommended list shown as the fixed first tab of MainFragment, with a back-to-top view.
 */
public class HomeTJFragment extends TjBaseFragment {

    public static HomeTJFragment newInstance() {
        return new HomeTJFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_tuijian;
    }

    @Override
    protected View getBackToTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // super.initViews runs first, then the list is handed over for back-to-top handling.
        bindBackToTop(mRecycler);
    }

    @Override
    protected void lazyLoad() {
        // Sizes, then views, then data: each step uses what the step before it set up.
        super.lazyLoad();
        initSizes();
        initViews();
        initData();
    }

    @BindView(R.id.home_tj_rv_list)
    RecyclerView mRecycler;
    @BindView(R.id.home_tj_move_top)
    FrameLayout baseActivityMoveTop;


    @Override
    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    protected String getTemplateName() {
        // Template name for this list: it names the remote template and the asset
        // local_home_tj_data.json.
        return "home_tj_data";
    }

    @Override
    protected boolean useRemoteTemplate() {
        // The remote template host is not reached from here: the bundled asset is the template.
        return false;
    }
}
