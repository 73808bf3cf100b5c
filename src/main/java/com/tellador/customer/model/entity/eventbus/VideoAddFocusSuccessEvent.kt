/*
 * Carries a teacher id and a type, 1 for focus or 2 for cancel; markType sets the type and isFocus
 * reads it.
 */
package com.tellador.customer.model.entity.eventbus

/**
 * 添加关注成功
 * */
class VideoAddFocusSuccessEvent(var teacherId: Int = -1) {

  private val typeFocus = 1
  private val typeCancelFocus = 2
  var type = typeFocus

  val isFocus: Boolean get() = type == typeFocus

  fun markType(focus: Boolean) {
    type = if (focus) typeFocus else typeCancelFocus
  }
}
