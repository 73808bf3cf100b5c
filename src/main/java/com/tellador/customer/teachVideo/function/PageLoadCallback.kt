/*
 * Adapts a page-result callback into a list callback by passing only the page's list of lessons to
 * the wrapped listener.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class PageLoadCallback(private val onPageLoadedListener: (List<LessonContentModel>) -> Unit) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(pageData: PageInfoResult<LessonContentModel>) {
        onPageLoadedListener.invoke(pageData.list)
    }
}
