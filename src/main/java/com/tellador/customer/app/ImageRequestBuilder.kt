/*
 * Glide RequestBuilder extensions. The first adds a listener that clears a loaded image once its
 * view leaves the window. The other two set the decode format, and one also turns off
 * downsampling. Each returns the builder, so they chain with other request options.
 */
package com.tellador.customer.app

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

/**
 * 加载成功后, 目标 View 从窗口移除时自动清除请求并释放图片
 */
fun <T> RequestBuilder<T>.autoClearTarget(): RequestBuilder<T> {
    return addListener(object : RequestListener<T> {
        // Returning false lets Glide continue its normal failure handling, such as showing the
        // error placeholder.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<T>?,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
            resource: T,
            model: Any?,
            target: Target<T>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            (target as? ViewTarget<*, *>)?.clearOnDetach()
            // Returning false lets Glide still deliver the resource to the target. Only ViewTarget
            // gets clearOnDetach; other target types are unaffected.
            return false
        }
    })
}

/**
 * 长图: 以 RGB_565 解码, 内存占用减半
 */
fun <T> RequestBuilder<T>.optimizeLongPicture(): RequestBuilder<T> {
    // RGB_565 uses 2 bytes per pixel instead of 4: a 1000×10000 image takes 20 MB rather than 40
    // MB. Glide treats this as a preference and may still use ARGB_8888 for images with
    // transparency.
    return format(DecodeFormat.PREFER_RGB_565)
}

/**
 * 按给定格式解码, 不做缩小采样
 */
fun <T> RequestBuilder<T>.decodeExactly(decodeFormat: DecodeFormat): RequestBuilder<T> {
    // DownsampleStrategy.NONE keeps the source dimensions, so a 4000×3000 image decodes at full
    // size even for a small view. Memory grows with the source pixel count.
    return format(decodeFormat).downsample(DownsampleStrategy.NONE)
}

