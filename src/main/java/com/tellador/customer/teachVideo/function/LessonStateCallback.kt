/*
 * Maps LoadStateCallback events onto a lesson model: the loading flag becomes its focus state, and
 * the empty flag becomes its collect state.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

internal class LessonStateCallback(
    private val model: LessonContentModel
) : LoadStateCallback {
    override fun onReload() {
    }

    override fun onLoadingStateChanged(isFocus: Boolean) {
        model.markFocusState(isFocus)
    }

    override fun onEmptyStateChanged(isCollect: Boolean) {
        model.markCollect(isCollect)
    }
}
