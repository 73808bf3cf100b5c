/*
 * Wraps a callback as a function object that forwards each invoke to it.
 */
package com.tellador.customer.teachVideo.upload

internal class CheckInvokeWrapperA(private val checkInvoke: () -> Unit) : () -> Unit {
    override fun invoke() {
        checkInvoke()
    }
}
