/*
 * Adapts an (Int?, String) error callback to failed, discarding the Int.
 */
package com.tellador.customer.model

class VideoModelGetMusicListError(private val failed: (String) -> Unit) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
