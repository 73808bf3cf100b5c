/*
 * Declares three no-argument callbacks without default bodies, so every implementer must supply
 * all three.
 */
package com.tellador.customer.teachVideo.common

/**
 * 从相册选的视频复制到本地时通知页面: 开始复制, 复制完成, 复制失败
 */
interface VideoUploadStateListener {
    fun onVideoStart()

    /**
     * 复制完成, 可以继续上传
     */
    fun onVideoRetry()

    /**
     * 复制失败
     */
    fun onVideoEnd()
}
