/*
 * Implements Function2<Int?, String, Unit> over a message-only callback, so an instance can serve
 * wherever a two-argument error lambda is expected.
 */
package com.tellador.customer.model

internal class LoadSameCityVideoListWithIndustryFailure(private val
                                                                        failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The numeric code, possibly null, is ignored, so callers see only the message.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
