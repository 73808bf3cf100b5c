/*
 * Turns a page-result callback into a list callback: each invoke passes only the page's list to
 * the wrapped function and drops the other PageInfoResult data.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class PageLoadedCallback(
    private val callback: (List<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(p1: PageInfoResult<LessonContentModel>) {
        onPageLoaded(p1)
    }

    private fun onPageLoaded(pageData: PageInfoResult<LessonContentModel>) {
        callback(pageData.list)
    }
}
