/*
 * After a video-list page loads, finishes the fragment's smart refresh with no delay and as a
 * success, and marks no more data when the page has no next page.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class LoadVideoListNextPage(
    private val data: PageInfoResult<LessonContentModel>,
    private val fragment: SlightFlawsVideoListFragment
) : () -> Unit {
    override fun invoke() {
        val hasNextPage = data.isHasNextPage
        fragment.rootBinding.smartRefreshLayout.finishRefresh(0, true, !hasNextPage)
    }

}
