package com.tellador.customer.teachVideo.newwork

import com.blankj.utilcode.util.ToastUtils

object ShowLoadErrorToast : (String) -> Unit {
    override fun invoke(p1: String) {
        // The message goes straight to ToastUtils.showShort.
        ToastUtils.showShort(p1)
    }
}
