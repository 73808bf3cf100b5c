/*
 * Wraps a page-result function as a callable object; each invoke passes the whole PageInfoResult,
 * unchanged, to the wrapped success function.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class RefreshHttpDataCallback(
    private val success: (PageInfoResult<LessonContentModel>) -> Unit
) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(p1: PageInfoResult<LessonContentModel>) {
        onPageLoaded(p1)
    }

    private fun onPageLoaded(data: PageInfoResult<LessonContentModel>) {
        success(data)
    }
}
