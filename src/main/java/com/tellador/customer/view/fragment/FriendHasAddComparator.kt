/*
 * Orders entries by hasAdd using compareValues, which puts null first. Both arguments are cast, so
 * every element must be a FriendContent.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.MineFriendListResult

/**
 * 按 [MineFriendListResult.FriendContent.hasAdd] 排序：未添加的排在前面
 */
class FriendHasAddComparator<T> :
    Comparator<T> {
    override fun compare(ca: T, cb: T): Int {
        return compareValues(
            (ca as MineFriendListResult.FriendContent).hasAdd,
            (cb as MineFriendListResult.FriendContent).hasAdd
        )
    }
}
