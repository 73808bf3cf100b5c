/*
 * Shows the given text as a short toast via ToastUtils.
 */
package com.tellador.customer.teachVideo.newwork

import com.blankj.utilcode.util.ToastUtils

object OprShowShortToast : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        ToastUtils.showShort(p1)
    }
}
