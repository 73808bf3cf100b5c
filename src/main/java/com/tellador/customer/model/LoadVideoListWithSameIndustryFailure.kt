/*
 * Implements Function2<Int?, String, Unit> around a message-only callback, letting an instance act
 * as a two-argument error lambda.
 */
package com.tellador.customer.model

internal class LoadVideoListWithSameIndustryFailure(private val
                                                             failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code is discarded, null or not; only the error string reaches failed.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
