/*
 * Wraps a message-only callback so it fits the code-and-message failure signature.
 */
package com.tellador.customer.model

/**
 * 功能描述：添加教育视频数据错误
 */
class AddEducationVideoFailure(private val failed: (error: String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, errMsg: String) {
        failed(errMsg)
    }
}
