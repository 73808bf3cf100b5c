/*
 * Handles the reply to an add-friend request: the tag "success" reloads the fragment's may-know
 * friends list and shows a fixed toast; the result object is never read.
 */
package com.tellador.customer.view.fragment

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult

/**
 * 处理添加好友请求的返回信息
 */
internal class AddFriendResultCallback(private val fragment: NoticeListMainFragment) :
    ((String, EmptyResult) -> Unit) {
    override fun invoke(tag: String, res: EmptyResult) {
        if (tag == "success") {
            fragment.reloadMayKnowFriends()
            ToastUtils.showShort(R.string.toast_is_add_friend_request)
        } else if (tag.isNotEmpty()) {
            ToastUtils.showShort(tag)
        }
    }
}
