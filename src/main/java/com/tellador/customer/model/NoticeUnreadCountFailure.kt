/*
 * Passes only the error message to the wrapped callback and ignores the nullable code.
 */
package com.tellador.customer.model

/**
 * 未读消息总数失败回调
 */
private class NoticeUnreadCountFailure(
    private val failed: (String) -> Unit
) : (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
