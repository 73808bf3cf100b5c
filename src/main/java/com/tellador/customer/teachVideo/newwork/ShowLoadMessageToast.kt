/*
 * Shows the given message string as a short toast through ToastUtils.
 */
package com.tellador.customer.teachVideo.newwork

import com.blankj.utilcode.util.ToastUtils

object ShowLoadMessageToast : (String)->Unit{
    override fun invoke(p1: String) {
        ToastUtils.showShort(p1)
    }

}
