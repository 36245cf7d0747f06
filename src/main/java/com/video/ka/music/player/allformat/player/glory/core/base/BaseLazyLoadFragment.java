/*
 * Lazy-loading fragment base: lazyLoad runs once, only after the view exists and the fragment is
 * visible or marked visible to the user, which suits ViewPager pages that fetch data when
 * selected. setUserVisibleHint and onActivityCreated both call tryLoadData, so whichever comes
 * last triggers the load. The inflated view is kept and reused when the view is rebuilt. The
 * back-to-top, empty and loading helpers work as in BaseFragment.
 */
package com.video.ka.music.player.allformat.player.glory.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

/**
 * Fragment基类，负责初始化一些通用的东西
 * 适用于懒加载
 */
public abstract class BaseLazyLoadFragment extends RxFragment {
    private View rootView;
    public int appWidth, appHeight;
    public int displayWidth, displayHeight;
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
            // Evaluated when the scroll state changes; with appHeight 1920 the button shows once
            // net scroll reaches 3840.
            if (scrollOffset < appHeight * 2) {
                hideBackToTop();
            } else {
                showBackToTop();
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
            // Accumulates signed dy, so scrolling back up lowers the total.
            scrollOffset += dy;
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private SpinKitView loadingView;
    private int scrollOffset;
    /**
     * Set in onActivityCreated; tryLoadData waits for it so lazyLoad can use the inflated views.
     */
    private boolean isViewCreated;
    /**
     * Stops a second lazyLoad when visibility changes again.
     */
    private boolean isDataLoaded;

    public Unbinder unbinder;

    protected void initSizes() {
        appWidth = BaseApplication.getAppWidth();
        appHeight = BaseApplication.getAppHeight();
        displayWidth = AppUtils.getScreenWidth(getContext());
        displayHeight = AppUtils.getScreenHeight(getContext());
    }

    private void tryLoadData() {
        try {
            // Any order of the two callbacks ends in one load: setUserVisibleHint(true) before the
            // view exists does nothing, and onActivityCreated then loads. The flag is set only
            // after lazyLoad returns, so if lazyLoad throws, the exception is logged and a later
            // call tries again.
            if ((isVisible() || getUserVisibleHint()) && isViewCreated && !isDataLoaded) {
                lazyLoad();
                isDataLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected void initArguments() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    /**
     * Called from the lifecycle callbacks at most once per instance while isDataLoaded stays set.
     */
    @UiThread
    protected void lazyLoad() {
    }

    ;

    protected void onPageResume() {
    }

    ;

    protected View getBackToTopView() {
        return null;
    }

    protected void hideBackToTop() {
        if (getBackToTopView() != null) {
            getBackToTopView().setVisibility(View.GONE);
        }
    }

    protected void showBackToTop() {
        if (getBackToTopView() != null) {
            getBackToTopView().setVisibility(View.VISIBLE);
        }
    }

    // ViewPager里不是第一页的页面，被选中时才加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // May be called before the view exists, which the checks in tryLoadData allow for.
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isViewCreated = true;
        tryLoadData();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Reuses the earlier view when the fragment's view is rebuilt, such as a ViewPager
            // page coming back into range, so its contents are kept.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }

            // Bound on every call so annotated fields point at rootView again.
            unbinder = ButterKnife.bind(this, rootView);

            initSizes();

            // A reused view may still be attached to its old container; detaching it lets the
            // fragment manager add it again without an IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, whether or not lazyLoad has happened.
        onPageResume();
    }

    protected <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }

    protected void bindBackToTop(final RecyclerView recyclerView) {
        try {
            // The button is a square four fifths of displayWidth wide, pinned bottom-right with
            // right margin w/2 and bottom margin 3w/2; displayWidth 100 gives w 80 and margins 40
            // and 120. With the default null view the call throws and is only logged.
            int w = (displayWidth * 4 / 5);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            params.setMargins(0, 0, w / 2, w * 3 / 2);

            getBackToTopView().setLayoutParams(params);
            getBackToTopView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建一个空视图
     *
     * @param parent 上级视图
     * @return 空视图
     */
    protected View createEmptyView(ViewGroup parent) {
        // Fills the private fields that showEmpty and showLoading check before doing anything.
        View rootView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, parent, false);
        emptyLayout = findView(rootView, R.id.recyc_list_empty_layout);
        emptyText = findView(rootView, R.id.recyc_list_empty_text);
        loadingView = findView(rootView, R.id.recyc_list_empty_loading);
        return rootView;
    }

    /**
     * 显示空视图或者错误视图
     *
     * @param emptyType 空(0)或者错误(非0)
     * @param type      为11时居中显示
     * @param text      显示的文字
     */
    protected void showEmpty(int emptyType, int type, String text) {
        try {
            // Skipped until createEmptyView has run.
            if (emptyText == null) return;
            if (TextUtils.isEmpty(text)) {
                // 0 means no data; any other value shows the network-error text and icon.
                text = emptyType == 0 ? "暂无数据" : "网络出错了";
            }
            // 11 centres the block at wrap-content size, expecting a RelativeLayout parent.
            if (type == 11) {
                if (emptyLayout != null) {
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.CENTER_IN_PARENT);
                    emptyLayout.setLayoutParams(p);
                }
            }
            emptyText.setText(text);
            emptyText.setTextColor(Color.parseColor("#c8c8c8"));
            Context context = getContext();
            if (context == null) {
                context = getActivity().getApplicationContext();
            }
            if (context == null) return;
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            Drawable top = getResources().getDrawable(emptyType == 0 ? R.mipmap.empty_no_data : R.mipmap.empty_net_error);
            // Icon drawn above the text as a displayWidth square; setCompoundDrawables needs
            // explicit bounds.
            top.setBounds(0, 0, displayWidth, displayWidth);
            emptyText.setCompoundDrawables(null, top, null, null);
            emptyText.setCompoundDrawablePadding(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载中
     *
     * @param type 为11时居中显示
     * @param text 文字提示
     */
    protected void showLoading(int type, String text) {
        try {
            if (loadingView == null || emptyText == null) return;
            if (TextUtils.isEmpty(text)) {
                text = "数据加载中...";
            }
            if (type == 11) {
                if (emptyLayout != null) {
                    RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.addRule(RelativeLayout.CENTER_IN_PARENT);
                    emptyLayout.setLayoutParams(p);
                }
            }
            // Spinner on, icon off, so the loading and empty states swap in the same views.
            loadingView.setVisibility(View.VISIBLE);
            emptyText.setCompoundDrawables(null, null, null, null);
            emptyText.setTextColor(Color.parseColor("#c8c8c8"));
            emptyText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
