/*
 * Callback run after a friend-add request. On "success" it marks the fragment's cached stranger as
 * having a pending request, switches the panel button to the cancel label and shows a confirmation
 * toast.
 */
package com.tellador.customer.teachVideo.chat

import com.blankj.utilcode.util.ToastUtils
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutStrangerTopPanelBinding
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.ixsatix.bclient.stores.widget.DensityUtils

internal class AddRequestResultHandler(
    private val fragment: SmConversationFragment,
    private val bind: LayoutStrangerTopPanelBinding
) : (String, EmptyResult) -> Unit {
    override fun invoke(msg: String, result: EmptyResult) {
        // Any message other than the literal "success" is shown as error text, and the cache and
        // button stay unchanged.
        if (msg != "success") {
            ToastUtils.showShort(msg)
            return
        }
        // When strangerCache is null, the ?. call skips only this update; the button text and
        // toast still change.
        fragment.strangerCache?.hasAdd = IndustryVideoTypeConstants.isAddStateHasRequest
        bind.actionButton.text = DensityUtils.getString(R.string.cancel_add_request)
        ToastUtils.showShort(R.string.toast_is_add_friend_request)
    }
}
