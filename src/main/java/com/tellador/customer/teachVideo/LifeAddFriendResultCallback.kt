/*
 * Handles the reply to an add-friend request for one lesson row. On acceptance it toasts a
 * confirmation, sets the model's hasAdd and redraws the row at holderPos through the fragment's
 * list adapter.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.aoaojao.app.global.R

internal class LifeAddFriendResultCallback(
    private val model: LessonContentModel,
    private val fragment: LifeVideoListFragment,
    private val holderPos: Int
) : Function2<String, EmptyResult, Unit> {
    override fun invoke(message: String, emptyResult: EmptyResult) {
        // Only the exact string "success" counts as accepted. Any other non-empty message is shown
        // to the user, and an empty one is ignored.
        val result = "success" == message
        if (result) {
            ToastUtils.showShort(R.string.toast_is_add_friend_request)
            // hasAdd is set before notifyItemChanged, so the rebind reads the new value.
            model.hasAdd = 1
            fragment.lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(holderPos)
        } else if (message.isNotEmpty()) {
            ToastUtils.showShort(message)
        }
    }

}
