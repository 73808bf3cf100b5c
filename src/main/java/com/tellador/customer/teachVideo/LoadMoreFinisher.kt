/*
 * Ends a load-more request on VideoFullPageActivity's refresh layout, recording whether more data
 * remains, then lets the activity move to the next video.
 */
package com.tellador.customer.teachVideo

internal class LoadMoreFinisher(
    private val activity: VideoFullPageActivity,
    private val noMoreData: Boolean
) {
    fun invoke() {
        // The layout is finished with no delay before the activity is notified.
        activity.rootBinding.refreshLayout.finishLoadMore(0, true, noMoreData)
        activity.onLoadMoreFinished()
    }
}
