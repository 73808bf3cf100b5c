/*
 * Callback run after cancelling a friend request. It mirrors the add handler, resetting the cached
 * stranger to not-added and restoring the add-friend button label.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutStrangerTopPanelBinding
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.ixsatix.bclient.stores.widget.DensityUtils

internal class CancelRequestResultHandler(
    private val bind: LayoutStrangerTopPanelBinding,
    private val fragment: SmConversationFragment
) : (String, EmptyResult) -> Unit {
    override fun invoke(msg: String, result: EmptyResult) {
        // A non-"success" message is shown as the error text; nothing else changes.
        if (msg != "success") {
            ToastUtils.showShort(msg)
            return
        }
        ToastUtils.showShort(R.string.toast_is_cancel_friend_request)
        bind.actionButton.text = DensityUtils.getString(R.string.add_to_friend)
        // Skipped silently when strangerCache is null.
        fragment.strangerCache?.hasAdd = IndustryVideoTypeConstants.isAddStateNo
    }
}
