/*
 * Shows the given text as a short toast through ToastUtils.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

object ShowToastAction : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        ToastUtils.showShort(text)
    }
}
