package com.tellador.customer.model.entity.eventbus

/**
 * 重新加载通知列表（有新通知或已读状态变化）。
 */
class LoadNotifyEvent
