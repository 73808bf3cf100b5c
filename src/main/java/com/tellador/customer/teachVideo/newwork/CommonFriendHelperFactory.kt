/*
 * Returns a fresh, unconfigured grid helper for common-friend items on each call; callers set span
 * count, layout and callbacks themselves.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.entity.res.MineFriendListResult
import com.ixsatix.bclient.stores.adapter.RecyclerViewGridAdapterHelper

object CommonFriendHelperFactory :
    () -> RecyclerViewGridAdapterHelper<MineFriendListResult.FriendContent> {
    override fun invoke(): RecyclerViewGridAdapterHelper<MineFriendListResult.FriendContent> {
        return RecyclerViewGridAdapterHelper()
    }
}
