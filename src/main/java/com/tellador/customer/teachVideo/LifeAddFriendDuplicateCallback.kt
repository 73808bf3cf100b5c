/*
 * Reacts to a failed add-friend message for the lesson row at holderPos, holding the model and
 * fragment it updates. A message without the duplicate text changes nothing and shows nothing.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.ixsatix.bclient.stores.enhance.AppEt
import com.aoaojao.app.global.R

internal class LifeAddFriendDuplicateCallback(
    private val model: LessonContentModel,
    private val fragment: LifeVideoListFragment,
    private val holderPos: Int
) : Function1<String, Unit> {
    override fun invoke(msg: String) {
        // A message containing the no-duplicate-apply text means the request already exists, so
        // the row is still marked as added and redrawn.
        if (msg.contains(AppEt.getStringOf(R.string.no_duplicated_apply))) {
            model.hasAdd = 1
            fragment.lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(holderPos)
        }
    }

}
