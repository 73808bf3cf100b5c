package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.common.RecentIdFilter
import com.tellador.customer.util.ThreadUtils2

private class PlayCountCallback(
    private val helper: LessonListPlayAdapterHelper,
    private val pos: Int,
    private val vid: Int
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Runs on the main thread because it changes the model and notifies the adapter.
        ThreadUtils2.runOnMain {
            updatePlayCount(it, helper, pos, vid)
        }
    }

    private fun updatePlayCount(it: String, helper: LessonListPlayAdapterHelper, i: Int, i1: Int) {
        // toInt throws NumberFormatException on a non-numeric string.
        val playCount = it.toInt()
        val model = helper.getListAdapter().getItem(i) as LessonContentModel
        // The row is refreshed only when the count changed; the id is recorded either way.
        if (playCount != model.playCount()) {
            model.playCount(playCount)
            helper.getListAdapter().notifyItemChanged(i, 222)
        }
        RecentIdFilter.instance.addId(i1)
    }
}
