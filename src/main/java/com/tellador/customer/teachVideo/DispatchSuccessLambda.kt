/*
 * Wraps a callback so it can be passed as a function value; each call forwards the whole paged
 * result unchanged to `success`.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class DispatchSuccessLambda(private val success: (PageInfoResult<LessonContentModel>) -> Unit) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        success(it);
    }
}
