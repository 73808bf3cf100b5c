/*
 * Reacts to the add-friend reply: the literal message "success" shows a confirmation toast, sets
 * the lesson's add state to requested and redraws that one row, while any other message is handled
 * below.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants

/**
 * Handles the add-friend response: on success marks the lesson as added and refreshes its item.
 */
internal class AddFriendResultCallback(private val model: com.tellador.customer.model.entity.res.LessonContentModel, private val fragment: IndustryVideoListFragment, private val holderPos: Int) : (String, com.tellador.customer.model.entity.res.EmptyResult) -> Unit {
    override fun invoke(msg: String, result: com.tellador.customer.model.entity.res.EmptyResult) {
        if (msg == "success") {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.toast_is_add_friend_request)
            model.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
            // The position was captured when the callback was built.
            fragment.adapterHelper.getListAdapter()
                .notifyItemChanged(holderPos)
        } else if (msg.isNotEmpty()) {
            // An empty message shows nothing and leaves the state unchanged.
            com.blankj.utilcode.util.ToastUtils.showShort(msg)
        }
    }
}
