/*
 * Past 50 items, rebuilds the current player's playlist with only the current item (item 0 if the
 * index is negative) and prepares it again.
 */
package com.tellador.customer.teachVideo

//播放项超过50个时，只保留当前播放项
private suspend fun clearVideoItems() {
    val player = LessonListPlayAdapterHelper.currentPlayer() ?: return
    val itemCount = player.mediaItemCount
    if (itemCount > 50) {
        val defaultItem = player.getMediaItemAt(player.currentWindowIndex.coerceAtLeast(0))
        //停止播放
        player.stop()
        player.clearMediaItems()
        //再重新添加
        player.addMediaItem(defaultItem)
        player.prepare()
    }
}
