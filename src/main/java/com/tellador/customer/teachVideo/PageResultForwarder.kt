/*
 * Adapts a paged lesson result to the three-argument load-more callback of VideoFullPageActivity,
 * so every paged request method ends in the same handler.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class PageResultForwarder(
    private val loadDataSuccess: (total: Int, hasNext: Boolean, list: List<LessonContentModel>?) -> Unit
) {
    /**
     * Forwards total, hasNext and list unchanged; the list may be null.
     */
    fun handlePageResult(model: PageInfoResult<LessonContentModel>) {
        loadDataSuccess(model.total, model.isHasNextPage, model.list)
    }
}
