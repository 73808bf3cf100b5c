/*
 * Wraps a refresh success handler as a function object and forwards each page result unchanged to
 * it.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

class RefreshSuccessCallback(private val success: (PageInfoResult<LessonContentModel>) -> Unit) : (PageInfoResult<LessonContentModel>) -> Unit {

    override fun invoke(data: PageInfoResult<LessonContentModel>) {
        success(data)
    }
}
