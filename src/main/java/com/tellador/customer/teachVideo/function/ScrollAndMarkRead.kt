/*
 * Scrolls the chat to the bottom, then marks the chat record for outId as read.
 */
package com.tellador.customer.teachVideo.function

class ScrollAndMarkRead(val activity: ChatWithFriendActivity, val outId: Int) : () -> Unit {
    override fun invoke() {
        activity.scrollToBottom()
        activity.updateChatRecordRead(outId)
    }
}
