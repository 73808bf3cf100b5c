package com.tellador.customer.model.entity.eventbus

/**
 * 刷新好友列表（userId 为当前用户）
 */
class FlushFriendListEvent(val userId: Int)
