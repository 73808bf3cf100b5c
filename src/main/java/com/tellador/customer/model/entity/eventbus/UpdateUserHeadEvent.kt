/*
 * Optionally pushes the stored user id, nickname and avatar URL to the RongIM client, both as the
 * current user and into its user info cache.
 */
package com.tellador.customer.model.entity.eventbus

import android.net.Uri
import com.tellador.customer.persist.PersistKeys
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

class UpdateUserHeadEvent(val suncRongImUser: Boolean = false) {

  /**
   * The refresh runs during construction, so creating the event with true has already updated
   * RongIM before anyone receives it.
   */
  init {
    if (suncRongImUser) {
      refreshRongImUserAvatarUrl()
    }
  }

  /**
   *
   * 更新完头像和昵称后刷新融云头像
   * */
  fun refreshRongImUserAvatarUrl() {
    val userId = PersistKeys.instance.getUserId()
    val headImgUrl = PersistKeys.instance.avatarUrl
    val nickName = PersistKeys.instance.nickname
    val userInfo = UserInfo(userId.toString(), nickName, Uri.parse(headImgUrl))
    RongIM.getInstance().run {
      setCurrentUserInfo(userInfo)
      refreshUserInfoCache(userInfo)
    }
  }
}
