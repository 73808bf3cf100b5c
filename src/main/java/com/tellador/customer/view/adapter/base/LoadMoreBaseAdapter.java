/*
 * Appends one footer row after the data, a centered ProgressBar built in code, and shows it only
 * while loadState is LOADING. Subclasses create their rows in createItemHolder and bind them in
 * bindItem; callers move the state with setLoadState as pages load.
 */
package com.tellador.customer.view.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 上拉加载更多的适配器: 列表末尾有一个加载中的底部项
 * 加载状态: 1 加载中, 2 加载完成(还有下一页), 3 没有更多
 */
public abstract class LoadMoreBaseAdapter<T> extends RecyclerBaseAdapter<T> {

    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;

    /**
     * Reserved for the footer; any row given this view type would get the footer holder.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * Starts as LOADING_COMPLETE, so the footer stays hidden until loading is set.
     */
    private int loadState = LOADING_COMPLETE;

    public LoadMoreBaseAdapter(Context context, List<T> data) {
        super(context, data);
    }

    protected abstract ViewHolder createItemHolder(ViewGroup parent, int viewType);

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // The footer is always the last position, so only it is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void setLoadMoreStatus(int loadState) {
        setLoadState(loadState);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 10 items give 11, with the footer at 10, and an empty
        // list still has the footer at 0.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new ViewHolder(footer);
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The footer is found by position, so bindItem is never called for it.
        if (getItemViewType(position) == TYPE_FOOTER) {
            // 只有加载中时显示底部的进度条
            holder.itemView.setVisibility(loadState == LOADING ? View.VISIBLE : View.GONE);
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
