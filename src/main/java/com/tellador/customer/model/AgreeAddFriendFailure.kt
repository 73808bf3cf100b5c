/*
 * Failure handler that drops the nullable Int and passes only the message to the callback.
 */
package com.tellador.customer.model

internal class AgreeAddFriendFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        errorDesc: String
    ) {
        failed(errorDesc)
    }

}
