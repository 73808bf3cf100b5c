/*
 * Works like the add-friend result callback but for withdrawing a request: the same message test
 * decides between a confirmation toast with a row update and a plain message toast.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.aoaojao.app.global.R

internal class LifeCancelAddFriendResultCallback(
    private val model: LessonContentModel,
    private val fragment: LifeVideoListFragment,
    private val holderPos: Int
) : Function2<String, EmptyResult, Unit> {
    override fun invoke(message: String, emptyResult: EmptyResult) {
        // Only the exact string "success" clears hasAdd and redraws the row at holderPos. Other
        // non-empty messages are toasted, and empty ones are dropped.
        if ("success" == message) {
            ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
            // Clearing hasAdd before the redraw means the row rebinds from the cleared value.
            model.hasAdd = 0
            fragment.lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(holderPos)
        } else if (message.isNotEmpty()) {
            ToastUtils.showShort(message)
        }
    }

}
