/*
 * Adapts a page of play records to the same three-argument load-more callback as
 * PageResultForwarder, keeping total and hasNextPage and casting each record to a lesson.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel

internal class RecordPageForwarder(
    private val loadDataSuccess: (total: Int, hasNext: Boolean, list: List<LessonContentModel>?) -> Unit
) {
    /**
     * Record pages go to the same callback as lesson pages after the list is converted.
     */
    fun handleRecordPageResult(model: PageInfoResult<RecordLessonContentModel>) {
        // An empty page maps to an empty list, so the callback still runs and the load-more still
        // finishes.
        val videos = model.list.map {
            // Every element must be a LessonContentModel, or the cast throws ClassCastException.
            it as LessonContentModel
        }
        loadDataSuccess(model.total, model.isHasNextPage, videos)
    }
}
