/*
 * Error callback for a friend application made from a video list row. It holds the row's model and
 * the adapter position captured when the request started.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * The message is matched with contains against the app's own localized string. Any other error
 * text is ignored without feedback.
 */
internal class SlightFlawsAddFriendDuplicateCallback(
    private val model: LessonContentModel,
    private val fragment: SlightFlawsVideoListFragment,
    private val holderPos: Int
) :
    (String) -> Unit {
    override fun invoke(msg: String) {
        // A duplicate-application message means the request already exists, so the row is marked
        // added and redrawn without any toast.
        if (msg.contains(AppEt.getStringOf(R.string.no_duplicated_apply))) {
            model.hasAdd = 1
            fragment.lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(holderPos)
        }
    }

}
