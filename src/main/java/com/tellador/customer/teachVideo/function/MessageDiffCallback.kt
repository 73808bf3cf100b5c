/*
 * Tells the list differ that two messages are the same item when their ids match and unchanged
 * when they compare equal with ==, so only changed rows are rebound.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.SendFriendMessage

class MessageDiffCallback : DiffUtil.ItemCallback<SendFriendMessage>() {
    override fun areItemsTheSame(oldItem: SendFriendMessage, newItem: SendFriendMessage): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SendFriendMessage,
        newItem: SendFriendMessage
    ): Boolean {
        return oldItem == newItem
    }
}
