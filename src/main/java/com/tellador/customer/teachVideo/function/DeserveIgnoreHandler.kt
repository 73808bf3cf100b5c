/*
 * Accepts a string argument and does nothing with it at all.
 */
package com.tellador.customer.teachVideo.function

internal object DeserveIgnoreHandler : (String) -> Unit {
    override fun invoke(it: String) {
        //不处理
    }

}
