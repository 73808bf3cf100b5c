/*
 * Finishes the fragment's smart refresh with no delay and as a success. The no-more-data flag is
 * the inverse of hasNextPage, for example false when another page exists.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class InitEmptyLayoutNextPage(
    private val data: PageInfoResult<LessonContentModel>,
    private val fragment: SlightFlawsVideoListFragment
) : () -> Unit {
    override fun invoke() {
        val hasNextPage = data.isHasNextPage
        fragment.rootBinding.smartRefreshLayout.finishRefresh(0, true, !hasNextPage)
    }

}
