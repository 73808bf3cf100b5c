/*
 * Adapts a paged result to a plain list callback: each call hands only the result's `list` to
 * `onList` and drops the other page data.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult

internal class DeliverPageListLambda(private val onList: (List<LessonContentModel>) -> Unit) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        onList(it.list)
    }
}
