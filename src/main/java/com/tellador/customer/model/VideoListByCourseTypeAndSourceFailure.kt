/*
 * Forwards only the message and drops the code. When the target callback is null, nothing happens.
 */
package com.tellador.customer.model

/**
 * 获取该种课程类型和来源下的视频失败回调
 */
private class VideoListByCourseTypeAndSourceFailure(private val error: ((String) -> Unit)?) :
    (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        error?.invoke(p2)
    }
}
