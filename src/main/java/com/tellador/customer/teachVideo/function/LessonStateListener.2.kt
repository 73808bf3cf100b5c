package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * Copies focus-loading and empty-collect state changes onto the model; reload does nothing.
 */
class LessonStateListener(private val model: LessonContentModel) : LoadStateCallback {
    override fun onLoadingStateChanged(isLoadingFocus: Boolean) {
        model.markFocusState(isLoadingFocus)
    }

    override fun onEmptyStateChanged(isEmptyCollect: Boolean) {
        model.markCollect(isEmptyCollect)
    }

    override fun onReload() {

    }

}
