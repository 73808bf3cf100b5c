/*
 * Takes a string argument and ignores it, so calling it has no effect.
 */
package com.tellador.customer.teachVideo.function

internal object IgnoreStringHandler : (String) -> Unit {
    override fun invoke(it: String) {
        //不处理
    }

}
