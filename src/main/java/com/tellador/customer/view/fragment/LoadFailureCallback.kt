/*
 * On a load failure, shows the message as a short toast, then passes it to the caller's handler
 * unless that handler is null.
 */
package com.tellador.customer.view.fragment

import com.blankj.utilcode.util.ToastUtils

/**
 * 加载失败回调：显示错误提示并回调给调用方
 */
internal class LoadFailureCallback(
    private val failed: ((String) -> Unit)?,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onLoadFailed(p1)
    }

    fun onLoadFailed(it: String) {
        ToastUtils.showShort(it)
        failed?.invoke(it)
    }
}
