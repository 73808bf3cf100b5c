/*
 * Implements Function2<Int?, String, Unit> over a message-only callback, so an instance can be
 * passed as a two-argument error lambda.
 */
package com.tellador.customer.model

internal class MayKnowFriendListFailure(private val
                                                        failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code, possibly null, is dropped, so failures cannot be told apart by code.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
