/*
 * Implements Function2<Int?, String, Unit> over a message-only callback, so an instance can be
 * handed over as a two-argument error lambda.
 */
package com.tellador.customer.model

internal class ObtainCommonFriendListWithUidAndSearchFailure(private val
                                                             failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code is dropped, null or not; only the error text is passed on.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
