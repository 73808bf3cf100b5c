/*
 * Passes only the error message on and ignores the nullable code, for the course-type video
 * request.
 */
package com.tellador.customer.model

/**
 * "按课程类型获取视频列表"请求失败
 */
private class VideoLiftByCourseTypeFailure(
    private val failed: (String) -> Unit
) : (Int?, String) -> Unit {
    override fun invoke(p1: Int?, p2: String) {
        failed(p2)
    }
}
