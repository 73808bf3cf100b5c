/*
 * Wraps a list callback and forwards each loaded list to it unchanged, as the same ArrayList
 * instance.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

internal class RelatedVideoLoadedHandler(
    private val blocking: (ArrayList<LessonContentModel>) -> Unit
) : (ArrayList<LessonContentModel>) -> Unit {
    override fun invoke(p1: ArrayList<LessonContentModel>) {
        blocking(p1)
    }
}
