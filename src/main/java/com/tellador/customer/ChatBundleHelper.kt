/*
 * Copies the user details from a LessonContentModel into a FriendContent and stores it in the
 * Bundle through BundleParcelableHelper. The chat screen then reads the same type it receives when
 * opened from the friend list.
 */
package com.tellador.customer

import android.os.Bundle
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants

/**
 * 把用户页的用户信息放进会话页的参数, 与好友列表进入会话时一样以 FriendContent 传递
 */
object ChatBundleHelper {
    fun fill(bundle: Bundle, model: LessonContentModel) {
        val friend = MineFriendListResult.FriendContent().apply {
            outId = model.outId
            // A null nickname becomes an empty string, so the FriendContent never carries a null
            // nickname.
            nickname = model.nickName ?: ""
            avatarUrl = model.avatarUrl
            hasAdd = model.hasAdd
            // 已是好友时按好友状态传递, 会话页据此判断是否陌生人
            reviewStatus = if (model.isAlreadyBeFriend) IndustryVideoTypeConstants.friendReviewStatusFriend else 0
        }
        BundleParcelableHelper.put(bundle, friend)
    }
}
