package com.tellador.customer.teachVideo.newwork

import com.blankj.utilcode.util.ToastUtils

object ShowLoadErrorToast : (String) -> Unit {
    override fun invoke(p1: String) {
        // The message goes straight to ToastUtils.u.
        ToastUtils.showShort(p1)
    }
}
