/*
 * Calls the callback with the error text; the nullable code goes unused.
 */
package com.tellador.customer.model

/**
 * 功能描述：意见反馈错误
 */
class AddFeedBackFailure(private val failed: (error: String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, errMsg: String) {
        failed(errMsg)
    }
}
