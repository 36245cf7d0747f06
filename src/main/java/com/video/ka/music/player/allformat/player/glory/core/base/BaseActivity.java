/*
 * Abstract base for activities: onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, copies screen sizes, then calls the subclass hooks in a fixed order. The scroll
 * listener and the back-to-top methods share scrollOffset and getBackToTopView. createEmptyView
 * must run before showEmpty or showLoading, which do nothing while its fields are null.
 */
package com.video.ka.music.player.allformat.player.glory.core.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.ybq.android.spinkit.SpinKitView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

/**
 * Activity基类：设置布局、绑定视图、计算通用尺寸，然后按顺序调用子类的初始化方法
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Copied from BaseApplication in initSizes, so they stay 0 until onCreate has reached that
     * call.
     */
    public int screenWidth, screenHeight;
    /**
     * 标题栏、按钮、图标的基准尺寸，屏宽的1/10
     */
    public int unitSize;
    public int statusBarHeight;
    /**
     * onScrolled adds up dy, and onScrollStateChanged shows the back-to-top view once the total
     * reaches two screen heights. For example, with screenHeight 1920 the view shows at an offset
     * of 3840 and hides at 3839. One offset serves every list this listener is attached to.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
            // Visibility is re-checked only when the scroll state changes, so it updates when a
            // drag or fling starts or ends, not on every pixel.
            if (scrollOffset < screenHeight * 2) {
                hideBackToTop();
            } else {
                showBackToTop();
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
            // dy is negative when scrolling up, so the offset tracks the net distance. Nothing in
            // this class resets it.
            scrollOffset += dy;
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    /**
     * emptyLayout, emptyText and loadingView are assigned only by createEmptyView.
     */
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private SpinKitView loadingView;
    private int scrollOffset;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks its views up in this content.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Runs before the hooks so initViews and later hooks can size views from unitSize and
        // statusBarHeight.
        initSizes();
        // 顺序：intent参数 → 数据 → 视图 → 监听 → 适配器 → 首次加载
        initIntentData();
        initData();
        initViews();
        initListeners();
        initAdapter();
        onFirstLoad();
    }

    protected void initSizes() {
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        unitSize = AppUtils.getBaseSize(this);
        statusBarHeight = AppUtils.getStatusBarHeight(this);
    }

    protected abstract int getLayoutId();

    protected void initIntentData() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void initAdapter() {
    }

    protected void onFirstLoad() {
    }

    /**
     * 未读消息数变化，底部导航的页面重写它来显示角标
     */
    public void setUnreadCount(int count) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before bind, so onDestroy still completes.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The result is cast to whatever type the caller assigns it to; a mismatch throws
     * ClassCastException there.
     */
    protected <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }

    protected void loadImage(SimpleDraweeView imageView, String url, boolean isResize, int w, int h) {
        // A null or empty url leaves the view's current image in place.
        if (TextUtils.isEmpty(url)) return;
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // Resizing is applied only when isResize is false and both sizes are positive. (false,
        // 200, 200) asks Fresco to decode to about 200x200, while (true, 200, 200) decodes at full
        // size.
        if (!isResize && w > 0 && h > 0) {
            builder.setResizeOptions(new ResizeOptions(w, h));
        }
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(imageView.getController())
                .build());
    }

    /**
     * Subclasses return their button here; with the default null, hide and show do nothing.
     */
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

    protected void bindBackToTop(final RecyclerView recyclerView) {
        // Any exception here, including a null from getBackToTopView, is printed and leaves the
        // button unbound.
        try {
            // With unitSize 108, w is 432/5 = 86 px, the right margin is 43 px and the bottom
            // margin is 129 px.
            int w = unitSize * 4 / 5;

            // FrameLayout params, so the button is expected to sit in a FrameLayout.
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
        // attachToRoot is false: the parent only supplies layout params, and the caller adds the
        // view.
        View rootView = getLayoutInflater().inflate(R.layout.layout_refresh_empty, parent, false);
        emptyLayout = findView(rootView, R.id.recyc_list_empty_layout);
        emptyText = findView(rootView, R.id.recyc_list_empty_text);
        loadingView = findView(rootView, R.id.recyc_list_empty_loading);
        return rootView;
    }

    private void centerEmptyLayout(int type) {
        // Only type 11 replaces the params, using wrap_content and centred RelativeLayout params,
        // so emptyLayout's parent is expected to be a RelativeLayout. Other types keep whatever
        // params it already has, including centring from an earlier call.
        if (type == 11 && emptyLayout != null) {
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            emptyLayout.setLayoutParams(p);
        }
    }

    /**
     * 显示空视图或者错误视图
     *
     * @param emptyType 空(0)或者错误(非0)
     * @param type      为11时居中显示
     * @param text      显示的文字
     */
    protected void showEmpty(int emptyType, int type, String text) {
        if (emptyText == null) return;
        if (TextUtils.isEmpty(text)) {
            // emptyType 0 gets the no-data text; any other value gets the network-error text.
            text = emptyType == 0 ? "暂无数据" : "网络出错了";
        }
        centerEmptyLayout(type);
        emptyText.setText(text);
        emptyText.setTextColor(Color.parseColor("#c8c8c8"));
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        Drawable top = getResources().getDrawable(emptyType == 0 ? R.mipmap.empty_no_data : R.mipmap.empty_net_error);
        // setCompoundDrawables draws only with bounds set, here a square of 2 units, for example
        // 216 px when unitSize is 108.
        top.setBounds(0, 0, unitSize * 2, unitSize * 2);
        emptyText.setCompoundDrawables(null, top, null, null);
        emptyText.setCompoundDrawablePadding(10);
    }

    /**
     * 显示加载中
     *
     * @param type 为11时居中显示
     * @param text 文字提示
     */
    protected void showLoading(int type, String text) {
        // Both views come from createEmptyView; before that call this returns silently.
        if (loadingView == null || emptyText == null) return;
        if (TextUtils.isEmpty(text)) {
            text = "数据加载中...";
        }
        centerEmptyLayout(type);
        loadingView.setVisibility(View.VISIBLE);
        // Clears the icon that showEmpty may have set.
        emptyText.setCompoundDrawables(null, null, null, null);
        emptyText.setTextColor(Color.parseColor("#c8c8c8"));
        emptyText.setText(text);
    }
}
