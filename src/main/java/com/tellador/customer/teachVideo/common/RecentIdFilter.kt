/*
 * A bounded, insertion-ordered set of ids, reached through one shared instance. Both of its
 * methods lock on that instance.
 */
package com.tellador.customer.teachVideo.common

/**
 * 最近记过播放数的视频 id, 只保留最近的 [capacity] 个
 */
class RecentIdFilter(private val capacity: Int = 100) {
    private val ids = LinkedHashSet<Int>()

    @Synchronized
    fun addId(id: Int) {
        // Removing before adding moves a repeated id to the newest end, so eviction drops the
        // least recently added id. For example, with capacity 2, adding 1, 2, 1, 3 leaves 1 and 3.
        ids.remove(id)
        ids.add(id)
        if (ids.size > capacity) {
            ids.remove(ids.first())
        }
    }

    @Synchronized
    fun contains(id: Int): Boolean = id in ids

    companion object {
        val instance = RecentIdFilter()
    }
}
