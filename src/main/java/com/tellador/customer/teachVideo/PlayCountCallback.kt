/*
 * Handles a play count reply on the main thread: the count is stored in the model captured at
 * construction, if it is still in the adapter and differs, with a change notified under payload
 * 222; the video id then goes to RecentIdFilter either way.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.common.RecentIdFilter
import com.tellador.customer.util.ThreadUtils2

private class PlayCountCallback(
    private val helper: LessonListPlayAdapterHelper,
    private val pos: Int,
    private val vid: Int
) : (String) -> Unit {

    // The item the request was made for, looked up again by identity when the reply arrives.
    private val item = helper.getListAdapter().getItem(pos) as? LessonContentModel

    override fun invoke(it: String) {
        ThreadUtils2.runOnMain {
            updatePlayCount(it, helper, pos, vid)
        }
    }

    private fun updatePlayCount(it: String, helper: LessonListPlayAdapterHelper, i: Int, i1: Int) {
        // Non-numeric text throws here, before the id is recorded.
        val playCount = it.toInt()
        val model = item
        val index = (0 until helper.getListAdapter().itemCount).firstOrNull { k -> helper.getListAdapter().getItem(k) === model }
        if (model != null && index != null && playCount != model.playCount()) {
            model.playCount(playCount)
            helper.getListAdapter().notifyItemChanged(index, 222)
        }
        RecentIdFilter.instance.addId(i1)
    }
}
