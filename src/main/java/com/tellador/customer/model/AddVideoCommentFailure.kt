/*
 * Drops the error code and forwards just the message to the callback.
 */
package com.tellador.customer.model

/**
 * 功能描述：给短视频添加评论错误
 */
class AddVideoCommentFailure(private val failed: (error: String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, errMsg: String) {
        failed(errMsg)
    }
}
