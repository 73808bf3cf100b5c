/*
 * Handles a pick from a message's long-press menu. It compares the entry's content text with
 * localized labels to choose copy, forward, save, delete or withdraw. It then runs the matching
 * MsgOprHelper or permission call for the bound message and dismisses the popup.
 */
package com.tellador.customer.teachVideo.chat

import com.aoaojao.app.global.R
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import io.rong.imlib.model.Message

internal class MessageLongClickHandler(
    private val fragment: SmConversationFragment,
    private val message: Message,
    private val shower: MsgOprPopUpWindowShower
) : (ViewHolder, EditIndustryOprEntity) -> Unit {
    override fun invoke(holder: ViewHolder, t: EditIndustryOprEntity) {
        t.apply {
            // Matching is by displayed text, so each entry must equal the resource string in the
            // current locale. Unmatched entries do nothing and leave the popup open.
            when (content) {
                AppEt.getString(R.string.copy) -> {
                    MsgOprHelper.copyMessage(fragment.requireContext(), message)
                    shower.dismiss()
                }
                AppEt.getString(R.string.forward) -> {
                    // The fragment's selection is reset to only this message before forwarding.
                    fragment.selectedMessages.clear()
                    fragment.selectedMessages.add(message)
                    MsgOprHelper.forwardMessages(fragment, arrayListOf(message))
                    shower.dismiss()
                }
                AppEt.getString(R.string.save) -> {
                    // Saving waits on storage permission, and SaveMessageCallback gets the
                    // outcome. The popup is dismissed at once, without waiting for the permission
                    // result.
                    fragment.permissionHelper.requestWriteStorage(
                        fragment.requireActivity(), SaveMessageCallback(fragment, message)
                    )
                    shower.dismiss()
                }
                AppEt.getString(R.string.delete) -> {
                    MsgOprHelper.deleteMessage(message)
                    shower.dismiss()
                }
                AppEt.getString(R.string.withdraw) -> {
                    MsgOprHelper.withdrawMessage(fragment.requireContext(), message)
                    shower.dismiss()
                }
                else -> {}
            }
        }
    }
}
