/*
 * Forwards only the message string to the callback; the nullable Int argument is discarded.
 */
package com.tellador.customer.model

/**
 * 修改好友状态请求失败
 */
internal class ChangeFriendStatusFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        errorDesc: String
    ) {
        failed(errorDesc)
    }

}
