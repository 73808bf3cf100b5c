/*
 * Turns an image or video URL into the URL to display, sizing it through OssUrlProcessor unless it
 * points at Huawei Cloud OBS.
 */
package com.tellador.customer.helper

import android.net.Uri
import com.tellador.customer.util.MimeTypeResolver

object ImageUrlHelper {
    fun buildImageUrl(imgUrl: String, width: Int, height: Int): String {
        return if (imgUrl.contains("obs.cn") && imgUrl.contains("huaweicloud.com")) {
            val uri = Uri.parse(imgUrl)
            // For example, ".../clip.mp4?x=1" gets a video type and becomes ".../clip.mp4", while
            // a ".jpg" or unknown type is returned untouched. Width and height are not used on
            // this branch.
            val mimeType = MimeTypeResolver.getMimeType(uri.lastPathSegment ?: "")
            if (mimeType == null || !mimeType.contains("video")) {
                return imgUrl
            }
            Uri.parse(imgUrl).buildUpon().apply {
                clearQuery()
            }.toString()
        } else
            OssUrlProcessor.buildSnapshotUrl(imgUrl, width, height)
    }

    /**
     * A null url becomes an empty string; the unused dimension is passed as -1.
     */
    fun buildWidthUrl(imgUrl: String?, width: Int) = buildImageUrl(imgUrl.orEmpty(), width, -1)
    fun buildHeightUrl(imgUrl: String, height: Int) = buildImageUrl(imgUrl, -1, height)
}
