/*
 * Tells DiffUtil how to compare common-friend entries: same item when the ids match, unchanged
 * when equals holds, so a changed entry with the same id is rebound in place.
 */
package com.tellador.customer.teachVideo.newwork

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.MineFriendListResult

class FriendContentDiffCallback : DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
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
}
