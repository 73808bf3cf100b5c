/*
 * Adapts a code-and-message failure callback to one that takes only the message, so the numeric
 * code is dropped.
 */
package com.tellador.customer.model

private class EduVideoRecordListFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
