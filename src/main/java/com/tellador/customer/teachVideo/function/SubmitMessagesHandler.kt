/*
 * Hands a message list to the adapter's list differ and runs the optional commit callback, timed
 * by whether the list is empty.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.SendFriendMessage

class SubmitMessagesHandler(
    val commitCallback: (() -> Unit)?,
    private val activity: ChatWithFriendActivity
) : (ArrayList<SendFriendMessage>) -> Unit {
    private fun runCallback(commitCallback: (() -> Unit)?) {
        commitCallback?.invoke()
    }

    override fun invoke(messages: ArrayList<SendFriendMessage>) {
        // For an empty list the callback runs at once, before submitting; otherwise it runs only
        // after the differ commits, and not at all if getListDiffer returns null.
        if (messages.isEmpty()) {
            commitCallback?.invoke()
            activity.adapter.getListDiffer()?.submitList(messages)
        } else {
            activity.adapter.getListDiffer()?.submitList(messages) {
                runCallback(commitCallback)
            }
        }
    }
}
