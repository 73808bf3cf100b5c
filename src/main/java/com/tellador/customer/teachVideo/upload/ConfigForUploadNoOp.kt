/*
 * Zero-argument function object whose invoke does nothing at all.
 */
package com.tellador.customer.teachVideo.upload

internal object ConfigForUploadNoOp : () -> Unit {
  override fun invoke() {
  }
}
