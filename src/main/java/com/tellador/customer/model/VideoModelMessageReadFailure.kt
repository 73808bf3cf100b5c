/*
 * Turns a (code, message) failure handler into a message-only error callback, dropping the code.
 */
package com.tellador.customer.model

internal class VideoModelMessageReadFailure(private val error:(String)->Unit) :
    ((Int?, String) -> Unit) {
    fun handleFailure(code: Int?, msg: String) {
        error(msg)
    }

    override fun invoke(p1: Int?, p2: String) {
        handleFailure(p1,p2)
    }

}
