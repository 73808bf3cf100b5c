/*
 * Drops both the code and the message, then fires a no-argument callback. A null callback means
 * nothing happens.
 */
package com.tellador.customer.model

/**
 * 失败回调
 */
private class VideoListByLessonIdFailure(private val failed: (() -> Unit)?) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed?.invoke()
    }
}
