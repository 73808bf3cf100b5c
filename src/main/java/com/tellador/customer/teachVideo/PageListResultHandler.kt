/*
 * Unpacks a PageInfoResult and passes its list to loadDataSuccess, using the number of items on
 * this page as the total rather than the result's total field.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 分页加载结果分发 → 直接取 list
 */
internal class PageListResultHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (PageInfoResult<LessonContentModel>) -> Unit {
    /**
     * For a page holding 10 items, the callback gets total 10 and those 10 items.
     */
    override fun invoke(result: PageInfoResult<LessonContentModel>) {
        loadDataSuccess(
            result.list.size,
            result.list
        )
    }
}
