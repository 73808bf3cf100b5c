/*
 * Adapts a (code, message) failure handler to a message-only callback; the numeric code is
 * discarded.
 */
package com.tellador.customer.model

internal class VideoModelObtainAllVideoListWithUserIdFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    fun handleFailure(code: Int?, msg: String) {
        failed(msg)
    }

    override fun invoke(p1: Int?, p2: String) {
        handleFailure(p1, p2)
    }

}
