/*
 * Drops the nullable Int and invokes the callback with only the message text.
 */
package com.tellador.customer.model

internal class FlushIndustryVideoByIdFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        errorDesc: String
    ) {
        failed(errorDesc)
    }

}
