/*
 * Wraps a message-only callback so it fits the (code, message) failure signature used for the
 * industry-video request.
 */
package com.tellador.customer.model

internal class ObtainIndustryVideoListByIdFailure(private val
                                                                  failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code, possibly null, is ignored; only the error string reaches failed.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
