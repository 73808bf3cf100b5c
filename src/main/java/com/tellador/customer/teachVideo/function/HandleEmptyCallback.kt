/*
 * Accepts a string and does nothing with it.
 */
package com.tellador.customer.teachVideo.function

object HandleEmptyCallback : (String) -> Unit {

    override fun invoke(p1: String) {
    }
}
