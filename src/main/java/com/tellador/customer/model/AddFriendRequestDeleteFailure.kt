/*
 * Failure adapter in which the nullable Int is ignored and only the message string reaches the
 * callback.
 */
package com.tellador.customer.model

internal class AddFriendRequestDeleteFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        p2: String
    ) {
        failed(p2)
    }

}
