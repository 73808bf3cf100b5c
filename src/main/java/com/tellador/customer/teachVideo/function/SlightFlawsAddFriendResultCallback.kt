/*
 * Result callback for sending a friend application from a row of SlightFlawsVideoListFragment. The
 * EmptyResult body is not read; only the message decides the outcome.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.LessonContentModel

internal class SlightFlawsAddFriendResultCallback(
    private val model: LessonContentModel,
    private val fragment: SlightFlawsVideoListFragment,
    private val holderPos: Int
) :
    (String, EmptyResult) -> Unit {
    override fun invoke(message: String, result: EmptyResult) {
        // Only the literal "success" marks the request sent and redraws the row; other non-empty
        // messages are toasted, and empty ones are dropped.
        if (message == "success") {
            ToastUtils.showShort(R.string.toast_is_add_friend_request)
            // The model is updated before the row is redrawn, so the rebind shows the added state.
            model.hasAdd = 1
            fragment.lessonListPlayAdapterHelper.getListAdapter().notifyItemChanged(holderPos)
        } else if (message.isNotEmpty()) ToastUtils.showLong(message)
    }

}
