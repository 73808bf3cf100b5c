package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.function.LoadStateCallback

/**
 * Holds only the nested listener; no state or behaviour of its own.
 */
class ClickSeeUserVideoDetailActivity(

) {
    /**
     * Forwards the empty state to markCollect and the loading state to markFocusState; reload
     * requests are ignored.
     */
    class LessonFocusCollectListener(private val lessonContent: LessonContentModel) : LoadStateCallback {
        override fun onEmptyStateChanged(empty: Boolean) {
            lessonContent.markCollect(empty)
        }

        override fun onReload() {

        }

        override fun onLoadingStateChanged(loading: Boolean) {
            lessonContent.markFocusState(loading)
        }
    }
}
