/*
 * Failure handler for marking notifications read; it takes the error message and drops it.
 */
package com.tellador.customer.view.fragment

/**
 * 标记已读失败：不做处理
 */
internal object ReadFailureCallback : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onReadFailed(p1)
    }

    fun onReadFailed(it: String) {
    }
}
