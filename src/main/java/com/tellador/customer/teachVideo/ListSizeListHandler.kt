/*
 * Forwards a lesson list to loadDataSuccess with its own size as the total, the same mapping
 * ListSizeHandler performs.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

/** 列表：取 size 与列表 */
internal class ListSizeListHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (List<LessonContentModel>) -> Unit {
    /**
     * An empty list reports a total of 0 along with that empty list.
     */
    override fun invoke(it: List<LessonContentModel>) {
        loadDataSuccess(it.size, it)
    }
}
