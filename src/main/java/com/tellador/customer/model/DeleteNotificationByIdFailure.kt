/*
 * Failure adapter that discards the nullable Int and passes the message on.
 */
package com.tellador.customer.model

internal class DeleteNotificationByIdFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(p1: Int?, errorDesc: String) {
        failed(errorDesc)
    }

}
