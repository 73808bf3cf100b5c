/*
 * Displays the received message text as a short ToastUtils toast.
 */
package com.tellador.customer.teachVideo.upload

import com.blankj.utilcode.util.ToastUtils

internal object DoSubmitErrorToastAlt : (String) -> Unit {
  override fun invoke(it: String) {
    ToastUtils.showShort(it)
  }
}
