/*
 * Tells DiffUtil how to compare friend entries: rows match when their ids are equal, and their
 * contents match when the entries are equal by equals.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.MineFriendListResult

internal class FriendItemCallback : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
    override fun areItemsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent
    ): Any? {
        // Both entries having the same positive id returns the fixed payload 111; for example, ids
        // 7 and 7 give 111. An id of zero or below falls back to the default, which returns null
        // and so asks for a full rebind.
        if (oldItem.id > 0 && oldItem.id == newItem.id) return 111;
        return super.getChangePayload(oldItem, newItem)
    }
}
