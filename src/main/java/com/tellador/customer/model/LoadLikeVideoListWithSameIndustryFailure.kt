/*
 * Implements Function2<Int?, String, Unit> around a message-only callback, so an instance can be
 * passed where a two-argument error lambda is required.
 */
package com.tellador.customer.model

internal class LoadLikeVideoListWithSameIndustryFailure(private val
                                                                 failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code may be null and is dropped; failed receives only the error text.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
