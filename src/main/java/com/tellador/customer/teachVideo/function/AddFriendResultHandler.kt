/*
 * Callback pair for one friend entry: the single-argument form removes that entry from the
 * apply-friend helper and reloads data, and the two-argument form acts on a message.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.MineFriendListResult

internal class AddFriendResultHandler(
    private val fragment: MineFriendFragment,
    private val content: MineFriendListResult.FriendContent
) : (EmptyResult) -> Unit, (String, EmptyResult) -> Unit {
    override fun invoke(it: EmptyResult) {
        val applyFriendHelper =
            fragment.applyFriendAdapterHelper
        applyFriendHelper.removeItem(content)
        fragment.loadHttpData()
    }

    override fun invoke(msg: String, result: EmptyResult) {
       // Exactly "success" reloads and toasts the request string; any other non-empty text is
       // toasted as is; an empty message does nothing.
       when {
           msg=="success"->{
               fragment.loadHttpData();
               ToastUtils.showShort(R.string.toast_is_add_friend_request)
           }
           msg.isNotEmpty()->ToastUtils.showShort(msg)
       }
    }
}
