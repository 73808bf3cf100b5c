/*
 * Forwards only the String argument to failed; the Int argument is dropped.
 */
package com.tellador.customer.model

class VideoModelGetMyLikePeerTradeError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }

}
