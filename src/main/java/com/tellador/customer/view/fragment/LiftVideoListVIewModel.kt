/*
 * Keeps the lesson and video id last passed to saveLastPlayVideo. Both read -1 until the first
 * call, because only that method can set them.
 */
package com.tellador.customer.view.fragment

import androidx.lifecycle.ViewModel

/**
 * 生活视频列表页面共享的数据：记录最后播放的视频，页面重建后仍然保留
 */
class LiftVideoListVIewModel : ViewModel() {
    var lastPlayLessonId = -1
        private set
    var lastPlayVideoId = -1
        private set

    fun saveLastPlayVideo(lessonId: Int, videoId: Int) {
        lastPlayLessonId = lessonId
        lastPlayVideoId = videoId
    }
}
