package com.tellador.customer.model.entity.eventbus

/**
 * 昵称已修改。
 */
class UpdateNickNameEvent
