/*
 * Ignores the nullable Int and forwards just the message, so the number passed in is lost.
 */
package com.tellador.customer.model

/**
 * 撤销好友请求失败
 */
internal class CancelFriendRequestFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        errorDesc: String
    ) {
        failed(errorDesc)
    }

}
