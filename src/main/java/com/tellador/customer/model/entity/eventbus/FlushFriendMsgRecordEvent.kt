/*
 * Carries the other user's id, which is zero when unset, and a flag that only moveToLast can turn
 * on; moveToLast returns this for chaining.
 */
package com.tellador.customer.model.entity.eventbus

/**
 * 刷新朋友聊天记录
 *
 * */
class FlushFriendMsgRecordEvent {
  var isMoveToLast = false
    private set
  private var otherUserId = 0
  val outId: Int get() = otherUserId

  constructor(userId: Int) {
    otherUserId = userId
  }

  constructor()

  fun moveToLast(): FlushFriendMsgRecordEvent {
    isMoveToLast = true
    return this
  }
}
