/*
 * Hands the failure message to the callback and drops the code.
 */
package com.tellador.customer.model

/**
 * 功能描述：给评论点赞错误
 */
class AddCommentPraiseFailure(private val failed: (error: String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, errMsg: String) {
        failed(errMsg)
    }
}
