/*
 * Callback taking an EmptyResult that ignores it and does nothing.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.EmptyResult

internal object DoSubmitResultHandlerAlt : (EmptyResult) -> Unit {
  override fun invoke(it: EmptyResult) {
  }
}
