/*
 * Wraps a message-only error callback as a two-argument failure handler, discarding the nullable
 * Int it receives.
 */
package com.tellador.customer.model

internal class AddCustomLessonVideoFailure(val failed: (errorDesc: String) -> Unit) :
    Function2<Int?, String, Unit> {
    override fun invoke(
        p1: Int?,
        p2: String
    ) {
        failed(p2)
    }

}
