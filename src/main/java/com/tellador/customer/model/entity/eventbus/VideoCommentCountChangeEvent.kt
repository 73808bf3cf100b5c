/*
 * Carries a video's id, vid and new comment count, and update applies the count to the matching
 * item in a list adapter.
 */
package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper

class VideoCommentCountChangeEvent {
    var videoId = 0
        private set
    var videoVid = 0
        private set
    var videoSource = 0
    var commentCount = 0

    fun setId(id: Int, vid: Int) {
        videoId = id
        videoVid = vid
    }

    fun update(lessonListPlayAdapterHelper: LessonListPlayAdapterHelper) {
        val adapter = lessonListPlayAdapterHelper.listAdapter
        val dataList = adapter.dataList
        // An item matches only when both its id and its vid equal the stored values. A null or
        // empty list yields -1, so nothing is changed.
        val dataIndex = if (dataList.isNullOrEmpty()) {
            -1
        } else {
            dataList.indexOfFirst {
                it.id == videoId && it.vid == videoVid
            }
        }
        if (dataIndex != -1) {
            // The item is updated and the adapter notified only when the count really differs,
            // with 111 passed as the change payload.
            if (dataList[dataIndex].commentCount != commentCount) {
                dataList[dataIndex].commentCount = commentCount
                adapter.notifyItemChanged(dataIndex, 111)
            }
        }
    }
}
