/*
 * Wraps a message-only callback so it fits the (code, message) failure signature used for the
 * friend-list request.
 */
package com.tellador.customer.model

internal class ObtainMyFriendListFailure(private val
                                                         failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code is dropped, null or not, so only the message reaches failed.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
