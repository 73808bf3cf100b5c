/*
 * Keeps one VideoOprStatusItem per video id, created on the first update for that id and changed
 * in place afterwards, so focus and collect updates for the same id share one item. toStatusList
 * turns the map into a list for an Intent extra.
 */
package com.tellador.customer.teachVideo.useropr

import androidx.collection.ArrayMap

/**
 * 记录了关注和收藏的状态，内部仅仅是一个Map，id-状态
 */
class VideoStatusHolder {

    /**
     * 关注或收藏状态的列表，这里使用[ArrayMap]
     */
    private val items = ArrayMap<Int, VideoOprStatusItem>()

    fun size() = items.size

    fun toStatusList(): ArrayList<VideoOprStatusItem> {
        return if (size() == 0)
            ArrayList()
        else {
            val array = ArrayList<VideoOprStatusItem>()
            // The map key is copied into videoId here, and applyStatus reads the id back from
            // that field.
            items.forEach { (id, item) ->
                item.videoId = id
                array.add(item)
            }
            array
        }
    }

    fun updateCollected(id: Int, status: Boolean) {
        if (!items.containsKey(id)) {
            items.put(id, VideoOprStatusItem().setCollected(status))
        } else {
            items[id]?.setCollected(status)
        }
    }

    fun updateFocused(id: Int, status: Boolean) {
        // A new id gets a fresh item with only this flag set, and the other flag keeps the item's
        // default.
        if (!items.containsKey(id)) {
            items.put(id, VideoOprStatusItem().setFocused(status))
        } else {
            items[id]?.setFocused(status)
        }
    }


}
