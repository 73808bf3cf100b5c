/*
 * Reduces an (Int?, String) error to its String and passes it to failed.
 */
package com.tellador.customer.model

class VideoModelGetVideoCommentListByVidError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
