/*
 * Request callback that reloads the fragment's may-know friends list, whatever tag or result comes
 * back.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.EmptyResult

/**
 * 刷新成员结果
 */
internal class RefreshAfterRequestCallback(private val fragment: NoticeListMainFragment) :
    ((String, EmptyResult) -> Unit) {
    override fun invoke(tag: String, res: EmptyResult) {
        fragment.reloadMayKnowFriends()
    }
}
