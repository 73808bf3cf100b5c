/*
 * Shows its string argument as a short toast through ToastUtils.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

internal object ShowToastFunction:(String)->Unit {
    override fun invoke(p1: String) {
        ToastUtils.showShort(p1)
    }
}
