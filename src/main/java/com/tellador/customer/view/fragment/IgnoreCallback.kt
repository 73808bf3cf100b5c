/*
 * Failure handler that takes an error message and does nothing with it.
 */
package com.tellador.customer.view.fragment

/**
 * 忽略失败信息
 */
internal object IgnoreCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onIgnored(p1)
    }

    fun onIgnored(it: String) {
    }
}
