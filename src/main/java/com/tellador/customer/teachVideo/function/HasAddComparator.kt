/*
 * Sorts friend entries by hasAdd using compareValues, which puts nulls first; any element that
 * isn't a FriendContent fails the cast.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.MineFriendListResult

/**
 * 好友是否已添加排序
 */
internal class HasAddComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int =
        compareValues((p0 as MineFriendListResult.FriendContent).hasAdd,
            (p1 as MineFriendListResult.FriendContent).hasAdd)
}
