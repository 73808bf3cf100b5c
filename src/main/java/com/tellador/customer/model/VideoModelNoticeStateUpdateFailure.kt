/*
 * Turns a (code, message) failure handler into a message-only callback, dropping the code.
 */
package com.tellador.customer.model

internal class VideoModelNoticeStateUpdateFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    fun handleFailure(code: Int?, msg: String) {
        failed(msg)
    }

    override fun invoke(p1: Int?, p2: String) {
        handleFailure(p1, p2)
    }

}
