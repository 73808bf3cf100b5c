/*
 * Adapts a failure callback taking a nullable code and a message into one receiving only the
 * message.
 */
package com.tellador.customer.model

class LoadCustomLessonVideoListFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        onFailure(p1, p2)
    }

    private fun onFailure(code: Int?, error: String) {
        // Only the message reaches failed; the code is ignored.
        failed.invoke(error)
    }
}
