/*
 * Wraps a callback that takes only a message so it can be used where a (code, message) failure
 * handler is expected.
 */
package com.tellador.customer.model

internal class ObtainCommonFriendListWithUidFailure(private val
                                                             failed: (String) -> Unit) :
    Function2<Int?,String,Unit> {
    /**
     * The code, possibly null, is ignored, so failed receives the text alone.
     */
    override fun invoke(code: Int?, error: String) {
        failed(error)
    }

}
