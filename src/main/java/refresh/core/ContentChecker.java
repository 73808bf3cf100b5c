package refresh.core;

import android.view.View;

/**
 * Refresh and load-more are checked separately, so one can be allowed while the other is refused.
 */
public interface ContentChecker {
    /**
     * 检查是否可以下拉刷新
     * @param content 内容视图
     * @return 是否可刷新
     */
    boolean canRefresh(View content);

    /**
     * 检查是否可以上拉加载
     * @param content 内容视图
     * @return 是否可加载
     */
    boolean canLoadMore(View content);
}
