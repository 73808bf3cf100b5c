/*
 * Implements Function2<Int?, String, Unit> around a message-only callback, so an instance can
 * stand in for a two-argument error lambda.
 */
package com.tellador.customer.model

internal class MyIndustryListManagerFailure(private val
                                                            failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * Only the error message is forwarded; the nullable code never reaches failed.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
