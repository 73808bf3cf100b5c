/*
 * Passes the list from a successful paged result to loadDataSuccess, counting only the items on
 * this page as the total instead of reading PageInfoResult.total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 分页列表成功 → 分发 result.list 的大小与 result.list
 */
internal class PageListSuccessHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (PageInfoResult<LessonContentModel>) -> Unit {
    /**
     * Three items on the page produce total 3 and those three items.
     */
    override fun invoke(result: PageInfoResult<LessonContentModel>) {
        loadDataSuccess(
            result.list.size,
            result.list
        )
    }
}
