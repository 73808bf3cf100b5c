/*
 * Tells DiffUtil how to compare friend entries: a matching id means the same row, and equals
 * decides whether its content changed.
 */
package com.tellador.customer.view.fragment

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.MineFriendListResult

/**
 * 好友内容差异比较：相同 id 视为同一项，内容相同即未变化
 */
class FriendContentDiffCallback :
    DiffUtil.ItemCallback<MineFriendListResult.FriendContent>() {
    /**
     * Uses FriendContent's equals, so the row is redrawn whenever equals reports any difference.
     */
    override fun areContentsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent,
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: MineFriendListResult.FriendContent,
        newItem: MineFriendListResult.FriendContent,
    ): Boolean = oldItem.id == newItem.id
}
