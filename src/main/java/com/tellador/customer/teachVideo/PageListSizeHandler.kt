/*
 * Passes a PageInfoResult's list to loadDataSuccess, with that list's length as the total, so the
 * total only describes the current page.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** 分页另一种：仅 list.size */
internal class PageListSizeHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (PageInfoResult<LessonContentModel>) -> Unit {
    /**
     * The callback's RefreshLayout return value is not used; an empty page yields total 0 and an
     * empty list.
     */
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess(
            it.list.size,
            it.list
        )
    }
}
