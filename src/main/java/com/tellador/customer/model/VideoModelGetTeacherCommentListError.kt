/*
 * Hands only the String argument to failed; the Int is discarded.
 */
package com.tellador.customer.model

class VideoModelGetTeacherCommentListError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }

}
