/*
 * Adapts a code-and-message error callback to one that receives only the message.
 */
package com.tellador.customer.model

/**
 * 功能描述：查询活动报名状态出错时，把错误信息交给回调
 */
class ActIsApplyFailure(private val failed: (error: String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(code: Int?, errMsg: String) {
        failed(errMsg)
    }
}
