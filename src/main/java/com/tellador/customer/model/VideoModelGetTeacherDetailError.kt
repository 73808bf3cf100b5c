/*
 * Calls failed with the String argument; the Int? argument is unused.
 */
package com.tellador.customer.model

class VideoModelGetTeacherDetailError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }

}
