/*
 * String callback that ignores its argument, so invoking it does nothing.
 */
package com.tellador.customer.teachVideo.upload

internal object InitTagAdapterHandler : (String) -> Unit {
  override fun invoke(it: String) {
  }
}
