/*
 * Adapts failed to the (Int?, String) handler type; the code is ignored and only the message is
 * forwarded.
 */
package com.tellador.customer.model

class UpdateFriendAliasNameErrorHandler(private val failed: (String) -> Unit) : (Int?, String) -> Unit {
    fun reportError(code: Int?, error: String) {
        failed(error)
    }

    override fun invoke(code: Int?, error: String) {
        reportError(code, error)
    }
}
