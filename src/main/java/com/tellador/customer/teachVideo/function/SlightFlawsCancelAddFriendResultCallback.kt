/*
 * Counterpart of the add callback, for withdrawing a friend application. It uses the same success
 * test and sets hasAdd back to 0 for the row captured at creation.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.LessonContentModel

internal class SlightFlawsCancelAddFriendResultCallback(
    private val model: LessonContentModel,
    private val fragment: SlightFlawsVideoListFragment,
    private val holderPos: Int
) :
    (String, EmptyResult) -> Unit {
    override fun invoke(message: String, result: EmptyResult) {
        // Only "success" clears hasAdd and redraws the row at holderPos; other non-empty messages
        // are toasted, and empty ones are ignored.
        if (message == "success") {
            ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
            // Changed before notifyItemChanged, so the redrawn row reads the cleared flag.
            model.hasAdd = 0
            fragment.lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(holderPos)
        } else if (message.isNotEmpty()) ToastUtils.showLong(message)
    }

}
