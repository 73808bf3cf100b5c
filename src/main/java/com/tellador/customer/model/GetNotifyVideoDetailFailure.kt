/*
 * Passes only the error message to the callback; the nullable Int argument is ignored.
 */
package com.tellador.customer.model

internal class GetNotifyVideoDetailFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        errorDesc: String
    ) {
        failed(errorDesc)
    }

}
