/*
 * Turns a page of RecordLessonContentModel into a new list of LessonContentModel and forwards it
 * with the page's item count as the total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** 记录分页：PageInfoResult<RecordLessonContentModel> → 需转 List<LessonContentModel> */
internal class RecordPageHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (PageInfoResult<RecordLessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<RecordLessonContentModel>) {
        // Each element is hard-cast, so any element that is not a LessonContentModel at runtime
        // throws ClassCastException and the callback is never reached.
        val data = it.list.map { item -> item as LessonContentModel }
        // it.list.size equals data.size, since map keeps one output per element.
        loadDataSuccess(
            it.list.size,
            data
        )
    }
}
