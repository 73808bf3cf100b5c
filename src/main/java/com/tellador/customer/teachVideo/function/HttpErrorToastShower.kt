/*
 * Shows the given text as a short toast; keeps no state.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

internal object HttpErrorToastShower : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        ToastUtils.showShort(p1)
    }
}
