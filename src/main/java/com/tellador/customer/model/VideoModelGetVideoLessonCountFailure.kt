/*
 * Wraps an optional no-argument callback as a (code, message) failure handler; when failed is
 * null, nothing is called.
 */
package com.tellador.customer.model

internal class VideoModelGetVideoLessonCountFailure(private val failed: (() -> Unit)?) :
    (Int?, String?) -> Unit {
    fun handleFailure(code: Int?, msg: String?) {
        // Both the code and the message are dropped.
        failed?.invoke()
    }

    override fun invoke(p1: Int?, p2: String?) {
        handleFailure(p1, p2)
    }

}
