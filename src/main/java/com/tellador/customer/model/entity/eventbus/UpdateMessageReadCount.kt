package com.tellador.customer.model.entity.eventbus

/**
 * 消息已读，未读数需要重新读取。
 */
class UpdateMessageReadCount
