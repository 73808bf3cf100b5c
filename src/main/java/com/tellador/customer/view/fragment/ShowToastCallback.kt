/*
 * Shows any message it receives as a short toast, wherever a String-to-Unit handler is expected.
 */
package com.tellador.customer.view.fragment

import com.blankj.utilcode.util.ToastUtils

/**
 * 以 Toast 显示信息
 */
internal object ShowToastCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {
        showToast(p1)
    }

    fun showToast(it: String) {
        ToastUtils.showShort(it)
    }
}
