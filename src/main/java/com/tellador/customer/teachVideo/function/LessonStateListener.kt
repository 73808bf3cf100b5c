package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * Mirrors focus and collect state changes into the lesson model.
 */
class LessonStateListener(private val model: LessonContentModel): LoadStateCallback {
    override fun onLoadingStateChanged(isShow: Boolean) {
        // The loading flag is reused as the focus state.
        model.markFocusState(isShow)
    }

    override fun onEmptyStateChanged(isShow: Boolean) {
        // The empty flag is reused as the collect state.
        model.markCollect(isShow)
    }

    /**
     * Reload requests are ignored.
     */
    override fun onReload() {
        //do nothing
    }
}
