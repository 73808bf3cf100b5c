/*
 * Forwards a PageInfoResult to loadDataSuccess with the result's total field and its current page
 * list, so total and list length can differ.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** 分页：total + list */
internal class PagedTotalListHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (PageInfoResult<LessonContentModel>) -> Unit {
    /**
     * For example, total 35 with a page of 10 items passes 35 and those 10 items.
     */
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        loadDataSuccess(
            it.total,
            it.list
        )
    }
}
