package com.tellador.customer.model

/**
 * Adapts a message callback to the failure signature by ignoring the nullable Int.
 */
internal class DeleteIndustryVideoByIdFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        p2: String
    ) {
        failed(p2)
    }

}
