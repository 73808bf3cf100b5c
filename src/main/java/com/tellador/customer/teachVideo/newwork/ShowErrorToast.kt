/*
 * Shows a failure message string as a short toast.
 */
package com.tellador.customer.teachVideo.newwork

import com.blankj.utilcode.util.ToastUtils

object ShowErrorToast : Function1<String, Unit> {
    override fun invoke(t: String) {
       ToastUtils.showShort(t)
    }
}
