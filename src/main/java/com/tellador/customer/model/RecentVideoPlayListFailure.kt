/*
 * Passes only the error message on and ignores the nullable code.
 */
package com.tellador.customer.model

private class RecentVideoPlayListFailure(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
