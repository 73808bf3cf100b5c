/*
 * Forwards the videoList of a by-grade result to loadDataSuccess, using that list's size as the
 * total.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 按年级获取视频列表 → 分发 videoList
 */
internal class VideoListByGradeHandler(
    private val loadDataSuccess: (total: Int, list: List<LessonContentModel>?) -> RefreshLayout?
) : (VideoListDataByGradeData) -> Unit {
    override fun invoke(it: VideoListDataByGradeData) {
        // A null videoList yields total 0 and passes null to the callback, while an empty one
        // yields total 0 with the empty list.
        loadDataSuccess(
            it.videoList?.size ?: 0,
            it.videoList
        )
    }
}
