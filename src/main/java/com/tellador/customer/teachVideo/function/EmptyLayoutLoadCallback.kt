/*
 * Handles data fetched from the empty-layout refresh by stopping its spinner, replacing the list
 * contents and then updating the empty view.
 */
package com.tellador.customer.teachVideo.function

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Loads data requested from the empty layout into the list and updates the empty state.
 */
internal class EmptyLayoutLoadCallback(private val emptyRefreshLayout: SwipeRefreshLayout, private val fragment: IndustryVideoListFragment) : (com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>) -> Unit {
    override fun invoke(data: com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>) {
        emptyRefreshLayout.isRefreshing = false
        // The block passed here finishes the main refresh layout using the page's next-page flag.
        fragment.adapterHelper.resetDataThen(data.list) {
            EmptyLoadedAction(data, fragment).invoke()
        }
        fragment.updateEmptyState()
    }
}
