/*
 * Base adapter for lists that mix ordinary rows with native express ad rows. The constructor maps
 * the two BaseMultiEntity item types to the caller's row layout and to a shared ad layout. convert
 * then routes each row to convertItem or convertAdv by its view type. An ad row passes the
 * entity's ad to ExpressAdHelper with a listener bound to that row's container. The listener
 * either shows the rendered view or empties and hides the container.
 */
package com.video.ka.music.player.allformat.player.glory.core.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.video.ka.music.player.allformat.player.glory.core.R;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdCallback;
import com.video.ka.music.player.allformat.player.glory.core.adv.csj.ExpressAdHelper;
import com.video.ka.music.player.allformat.player.glory.core.bean.BaseMultiEntity;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public abstract class BaseMultiAdapter<T extends BaseMultiEntity> extends BaseMultiItemQuickAdapter<T, BaseVH> implements Serializable {
    /**
     * Computed once in the constructor from the activity passed in.
     */
    public int screenWidth;
    private Context context;
    /**
     * Kept because ExpressAdHelper is obtained with the activity, not a plain context.
     */
    private Activity activity;
    /**
     * Each ad row gets a listener holding its own container. A rendered view replaces everything
     * in that container and makes it visible.
     */
    private ExpressAdCallback adListener(final RelativeLayout adContainer) {
        return new ExpressAdCallback() {
        @Override
        protected void onRendered(View view) {
            super.onRendered(view);
            try {
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                    adContainer.removeAllViews();
                    adContainer.addView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onSelected() {
            super.onSelected();
            // When onSelected fires, the container is emptied and hidden, the same as after a
            // failed render.
            removeAdView(adContainer);
        }

        @Override
        protected void onDownloadStarted() {
            super.onDownloadStarted();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            removeAdView(adContainer);
        }

        @Override
        protected void onClicked() {
            super.onClicked();
        }
    };
    }

    /**
     * The same activity serves as context and for ad rendering; the layout id is registered for
     * ordinary rows only.
     */
    public BaseMultiAdapter(Activity activity, @LayoutRes int layoutId, List<T> data) {
        super(data);
        this.activity = activity;
        context = activity;
        screenWidth = AppUtils.getScreenWidth(context);
        float[] screenSize = AppUtils.getScreenSize(context);
        float width = screenSize[0], height = screenSize[1];
        addItemType(BaseMultiEntity.BASE_BEAN, layoutId);
        addItemType(BaseMultiEntity.BASE_ADV_MSG, R.layout.layout_adv_msg);
    }

    /**
     * Hook called with each ad row's container before its ad is rendered; empty here.
     */
    protected void onAdAttached(final View view) {
    }

    @Override
    protected void convert(BaseVH baseViewHolder, T t) {
        // View types other than the two registered ones are left unbound.
        switch (baseViewHolder.getItemViewType()) {
            case BaseMultiEntity.BASE_BEAN:
                convertItem(baseViewHolder, t);
                break;
            case BaseMultiEntity.BASE_ADV_MSG:
                convertAdv(baseViewHolder, t);
                break;
        }
    }

    protected void convertItem(BaseVH baseViewHolder, T t) {
    }

    protected void convertAdv(BaseVH baseViewHolder, BaseMultiEntity bean) {
        RelativeLayout adContainer = baseViewHolder.getView(R.id.list_adv_msg_layout);
        onAdAttached(adContainer);
        final TTNativeExpressAd expressAd = bean.getExpressAd();
        // With no ad on the entity nothing is rendered, and only the hook has touched the
        // container.
        if (expressAd != null) {
            ExpressAdHelper.getInstance(activity)
                    .renderExpressAd(expressAd, adListener(adContainer));
        }
    }

    private void removeAdView(RelativeLayout adContainer) {
        try {
            if (adContainer != null) {
                adContainer.removeAllViews();
                // INVISIBLE keeps the container's space in the layout, unlike GONE.
                adContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Context getHostContext() {
        return context;
    }

    /**
     * Registers a child view id for the adapter's child click callbacks.
     */
    protected void addChildClick(int id) {
        addChildClickViewIds(id);
    }

}
