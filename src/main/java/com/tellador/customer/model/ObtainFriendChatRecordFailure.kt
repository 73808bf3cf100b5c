/*
 * Wraps a message-only callback so it fits the (code, message) failure signature used for the
 * chat-record request.
 */
package com.tellador.customer.model

internal class ObtainFriendChatRecordFailure(private val
                                                             failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The nullable code is discarded, so failed receives only the error message.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
