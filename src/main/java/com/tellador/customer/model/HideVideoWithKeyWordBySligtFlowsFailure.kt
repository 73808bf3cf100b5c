/*
 * Failure adapter that ignores the nullable Int and forwards only the message string.
 */
package com.tellador.customer.model

internal class HideVideoWithKeyWordBySligtFlowsFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        p2: String
    ) {
        failed(p2)
    }

}
