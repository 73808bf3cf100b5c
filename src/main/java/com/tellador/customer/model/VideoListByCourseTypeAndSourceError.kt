/*
 * Forwards an error message when a target callback exists. A null target makes this a no-op.
 */
package com.tellador.customer.model

/**
 * 错误回调
 */
private class VideoListByCourseTypeAndSourceError(private val error: ((String) -> Unit)?) : (String) -> Unit {
    override fun invoke(p1: String) {
        error?.invoke(p1)
    }
}
