package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.MineFriendListResult

internal class AddFriendResultHandler(
    private val fragment: MineFriendFragment,
    private val content: MineFriendListResult.FriendContent
) : (EmptyResult) -> Unit {
    override fun invoke(it: EmptyResult) {
        val applyFriendHelper =
            fragment.applyFriendAdapterHelper
        // Drops this entry from the apply-friend list, then reloads; the result value is unused.
        applyFriendHelper.removeItem(content)
        fragment.reload()
    }
}
