package com.tellador.customer.model.entity.eventbus

/**
 * 第三方收款账号绑定成功，钱包重新读取。
 */
class ThirdPayBindSuccessEvent
