/*
 * Locks the shared RecentIdFilter instance across both the check and the add. Two threads
 * therefore cannot both record the same id as new.
 */
package com.tellador.customer.teachVideo.common

/**
 * 同一视频最近记过播放数时不再重复增加
 */
object PlayCountRecorder {
    /**
     * 这个视频最近没记过时记下并返回 true
     */
    fun tryRecord(videoId: Int): Boolean = synchronized(RecentIdFilter.instance) {
        if (RecentIdFilter.instance.contains(videoId)) {
            false
        } else {
            RecentIdFilter.instance.addId(videoId)
            true
        }
    }
}
