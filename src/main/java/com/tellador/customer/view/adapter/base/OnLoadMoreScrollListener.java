/*
 * Remembers the direction of the last scroll and, once scrolling settles, calls onLoadMore if the
 * last adapter position is fully visible after moving toward the end.
 */
package com.tellador.customer.view.adapter.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 向上滑动到列表最后一项并停止时回调onLoadMore
 */
public abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean slidingUpward = false;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means the content moved toward its end; the last value seen before idle
        // decides.
        slidingUpward = dy > 0;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any LinearLayoutManager, including GridLayoutManager, qualifies; other layout managers
        // never trigger loading.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        if (slidingUpward && lastVisible == layoutManager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
