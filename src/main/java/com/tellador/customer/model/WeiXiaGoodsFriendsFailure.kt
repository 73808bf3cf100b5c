/*
 * Passes only the error message of a failure on to the wrapped callback.
 */
package com.tellador.customer.model

class WeiXiaGoodsFriendsFailure(private val failed: (String) -> Unit) : Function2<Int?, String, Unit> {
    override fun invoke(code: Int?, error: String) {
        failed.invoke(error)
    }
}
