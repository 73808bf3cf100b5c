package com.tellador.customer.teachVideo.function

/**
 * Finishes loading more, flagging "no more data" when there is no next page.
 */
internal class LoadMoreFinishAction(private val data: com.tellador.customer.model.entity.res.PageInfoResult<com.tellador.customer.model.entity.res.LessonContentModel>, private val fragment: IndustryVideoListFragment) : () -> Unit {
    override fun invoke() {
        val hasNextPage = data.isHasNextPage
        // Uses zero delay and success; when there is no next page, noMoreData is set and further
        // load-more stops.
        fragment.rootBinding.smartRefreshLayout.finishLoadMore(0, true, !hasNextPage)
    }
}
