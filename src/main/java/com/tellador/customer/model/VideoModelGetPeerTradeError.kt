/*
 * Passes the error's String to failed and ignores the nullable Int.
 */
package com.tellador.customer.model

class VideoModelGetPeerTradeError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }

}
