/*
 * Only the String argument reaches failed; the Int? is ignored.
 */
package com.tellador.customer.model

class VideoModelGetVideoCommentReplayListError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }

}
