/*
 * Finds the loaded friend whose id equals outId, copies that entry's outId onto target, then calls
 * loadHttpData with a scroll-and-mark-read follow-up action.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.MineFriendListResult

class FriendLoadedHandler(
    private val target: MineFriendListResult.FriendContent,
    private val activity: ChatWithFriendActivity,
    private val outId: Int,
) :
    (MineFriendListResult) -> Unit {
    override fun invoke(listResult: MineFriendListResult) {
        val item = listResult.friendList?.firstOrNull {
            it.id == outId
        }
        // A null friend list or no matching id skips both steps.
        if (item != null) {
            target.outId = item.outId
            activity.loadHttpData(ScrollAndMarkRead(this.activity, outId))
        }
    }
}
