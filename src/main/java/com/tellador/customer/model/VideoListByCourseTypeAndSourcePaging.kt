/*
 * Adds the page and pageSize fields to a request builder for paged lesson results.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * 分页处理逻辑
 */
private class VideoListByCourseTypeAndSourcePaging(
    private val page: Int,
    private val pageSize: Int
) : (RequestBuilder<PageInfoResult<LessonContentModel>>) -> Unit {
    override fun invoke(p1: RequestBuilder<PageInfoResult<LessonContentModel>>) {
        // Each addParam returns the builder, which lets the two calls chain. The values are added
        // as given without checks, so page 2 and pageSize 20 add exactly 2 and 20.
        p1.addParam("page", page).addParam("pageSize", pageSize)
    }
}
