/*
 * Shows a fixed list of ready-made views as RecyclerView rows, held in group 0 of the
 * GroupAdapter. Each row's view type is its own position, so onCreateViewHolder receives that
 * position and wraps the view found there. Binding does nothing because the views arrive already
 * filled.
 */
package com.video.ka.music.player.allformat.player.glory.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.uis.groupadapter.GroupAdapter;

import java.util.List;

/**
 * 把几个现成的视图当作列表的行显示，放在第0组
 */
public class BaseRecyclerAdapter extends GroupAdapter {

    public BaseRecyclerAdapter(List<View> headerViews) {
        // A null list leaves group 0 empty.
        if (headerViews != null) getGroup(0).addAll(headerViews);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = (View) getItem(viewType);
        // A View can have only one parent, so a view still attached elsewhere is detached before
        // RecyclerView adds it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Views without layout params get full width and wrapped height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }
}
