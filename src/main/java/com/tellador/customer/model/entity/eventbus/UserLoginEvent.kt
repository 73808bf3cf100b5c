package com.tellador.customer.model.entity.eventbus

/**
 * 用户已登录（或登录状态变化），依赖登录的列表重新加载。
 */
class UserLoginEvent
