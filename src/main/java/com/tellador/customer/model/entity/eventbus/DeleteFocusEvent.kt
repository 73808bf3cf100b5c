/*
 * Carries a record id and a teacher id, both zero by default.
 */
package com.tellador.customer.model.entity.eventbus

/**
 * 删除关注事件
 *
 * */
class DeleteFocusEvent(var recordId: Int = 0) {
    var teacherId = 0
}
