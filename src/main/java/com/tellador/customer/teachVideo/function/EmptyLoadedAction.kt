package com.tellador.customer.teachVideo.function

/**
 * Finishes the refresh once the data is set, flagging "no more data" when there is no next page.
 */
internal class EmptyLoadedAction(private val data: com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>, private val fragment: IndustryVideoListFragment) : () -> Unit {

    override fun invoke() {
        val hasNextPage = data.isHasNextPage
        // Passes 0 and true, and sets the last flag when isHasNextPage is false.
        fragment.rootBinding.smartRefreshLayout.finishRefresh(0, true, !hasNextPage)
    }
}
