/*
 * Carries a numeric order id, which is -1 when unset, and a string order info id.
 */
package com.tellador.customer.model.entity.eventbus

class OrderComplainSuccessEvent {
  var orderId = -1
  var orderInfoId = ""
}
