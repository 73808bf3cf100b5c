/*
 * When a removal response arrives, removes the captured friend from the fragment's
 * willKnowFriendHelper and then reloads the may-know friends; the response itself is not read.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.MineFriendListResult

/**
 * 删除成员
 */
internal class RemoveFriendItemCallback(
    private val item: MineFriendListResult.FriendContent, private val fragment : NoticeListMainFragment
) : ((EmptyResult) -> Unit) {
    override fun invoke(res: EmptyResult) {
        //删除列表项
        fragment.willKnowFriendHelper.removeItem(item)
        fragment.reloadMayKnowFriends()
    }
}
