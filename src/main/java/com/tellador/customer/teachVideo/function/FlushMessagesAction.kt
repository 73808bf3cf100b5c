/*
 * Runs after a message-flush event and scrolls the chat to the bottom only when the event's
 * isMoveToLast flag is set.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.eventbus.FlushFriendMsgRecordEvent

class FlushMessagesAction(private val event: FlushFriendMsgRecordEvent, private val activity: ChatWithFriendActivity) : () -> Unit {
    override fun invoke() {
        if (event.isMoveToLast) {
            activity.scrollToBottom()
        }
    }
}
