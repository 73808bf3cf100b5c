/*
 * Reacts to the cancel-friend reply the same way as the add path, except that success resets the
 * lesson's add state to not added; the result body is ignored.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants

/**
 * Handles the cancel-friend response: on success clears the added mark and refreshes the item.
 */
internal class CancelAddFriendResultCallback(private val model: com.tellador.customer.model.entity.res.LessonContentModel, private val fragment: IndustryVideoListFragment, private val holderPos: Int) : (String, com.tellador.customer.model.entity.res.EmptyResult) -> Unit {
    override fun invoke(msg: String, result: com.tellador.customer.model.entity.res.EmptyResult) {
        // Only the exact text "success" counts; other non-empty messages become a toast, and empty
        // ones do nothing.
        if (msg == "success") {
            com.blankj.utilcode.util.ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
            model.hasAdd = IndustryVideoTypeConstants.isAddStateNo
            fragment.adapterHelper.getListAdapter()
                .notifyItemChanged(holderPos)
        } else if (msg.isNotEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort(msg)
        }
    }
}
