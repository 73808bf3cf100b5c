package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import e0.f_2

/** 分页：total + list */
internal class PageTotalListHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> f_2?
) : (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        // Total is it.total, not list.size; the two may differ, e.g. total 50 with 10 items.
        loadDataSuccess(
            it.total,
            it.list
        )
    }
}
