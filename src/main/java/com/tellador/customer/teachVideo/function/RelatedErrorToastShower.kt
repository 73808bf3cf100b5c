/*
 * Shows the given text as a short toast and keeps no state.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

internal object RelatedErrorToastShower : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        ToastUtils.showShort(p1)
    }
}
