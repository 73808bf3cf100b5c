/*
 * Shows the given text as a short toast through ToastUtils.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

internal object FocusToastShower : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        ToastUtils.showShort(p1)
    }
}
