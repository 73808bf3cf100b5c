package com.tellador.customer.model.entity.eventbus

/**
 * 刷新订单列表：订单状态已变。
 */
class FlushOrdersEvent
