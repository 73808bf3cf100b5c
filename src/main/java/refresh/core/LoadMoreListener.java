/*
 * Callback for a load-more action, given the refresh layout that raised it.
 */
package refresh.core;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface LoadMoreListener {
    /**
     * 加载更多回调
     * @param layout 刷新容器
     */
    void onLoadMore(@NonNull RefreshLayout layout);
}
