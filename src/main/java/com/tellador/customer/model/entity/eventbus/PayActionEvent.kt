package com.tellador.customer.model.entity.eventbus

/**
 * 已发起支付（订单已创建）。
 */
class PayActionEvent
