/*
 * Shows a detail result: the new video list, the lesson info, and loading turned off.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.IndustryVideoDetailResult

internal fun IndustryDetailInfoFragment.showVideoList(result: IndustryVideoDetailResult) {
    // With a null adapter nothing is submitted and loadedCallback never runs; otherwise it runs
    // once the differ commits the list.
    nextPlayAdapter?.getListDiffer()?.submitList(result.videoList) {
        loadedCallback?.invoke()
    }
    bindLessonInfo(requireView())
    setNextPlayLoading(false)
}
