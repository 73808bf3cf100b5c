/*
 * Lets a caller react when an upload starts, succeeds or fails.
 */
package com.tellador.customer.teachVideo.upload

/**
 * 上传结果回调接口，包括上传开始、上传成功、上传失败的具体处理方式
 */
interface UploadCallback {
    fun onUploadStart()
    fun onUploadSuccess()
    fun onUploadFailed()
}
