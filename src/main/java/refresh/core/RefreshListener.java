/*
 * Callback for a pull-to-refresh, given the refresh layout that raised it.
 */
package refresh.core;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface RefreshListener {
    /**
     * 下拉刷新回调
     * @param layout 刷新容器
     */
    void onRefresh(@NonNull RefreshLayout layout);
}
