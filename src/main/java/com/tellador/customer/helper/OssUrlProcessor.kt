/*
 * Turns OSS media links into links for a video frame snapshot. A URL without "oss" in it, or whose
 * last path segment doesn't resolve to a video MIME type, comes back unchanged, and so does a
 * video URL when neither dimension is positive. Otherwise the query is rebuilt with x-oss-process
 * set to a snapshot directive, replacing an existing value or appending one. For example, query
 * "a=1" with height 300 becomes
 * "a=1&x-oss-process=video/snapshot,t_200,f_jpg,h_300,m_fast,ar_auto".
 */
package com.tellador.customer.helper

import android.net.Uri
import com.tellador.customer.util.MimeTypeResolver
import com.ixsatix.bclient.stores.util.DialogThemeHelper

/**
 * 阿里OSS的视频截图
 */
object OssUrlProcessor {

    fun buildSnapshotUrl(imgUrl: String, mWidth: Int, mHeight: Int): String {
        var newUrl = imgUrl
        if (!newUrl.contains("oss")) {
            return newUrl
        }
        val uri = Uri.parse(newUrl)
        // The MIME type is worked out from the last path segment, and a missing segment or unknown
        // type gives "", which fails the video check.
        val mimeType = MimeTypeResolver.getMimeType(uri.lastPathSegment ?: "") ?: ""
        if (!mimeType.contains("video")) {
            //如果不是视频则直接返回原始链接
            return newUrl
        }
        //需要重新拼接新的查询字符串
        val builder = StringBuilder()
        // Height wins over width: h=300 with w=400 produces only h_300.
        val processValue: String = if (mHeight > 0) {
            "video/snapshot,t_200,f_jpg,h_$mHeight,m_fast,ar_auto"
        } else if (mWidth > 0) {
            "video/snapshot,t_200,f_jpg,w_$mWidth,m_fast,ar_auto"
        } else {
            "video/snapshot,t_200,f_jpg,m_fast,ar_auto"
        }
        if (mHeight > 0 || mWidth > 0) {
            for (key in uri.queryParameterNames) {
                if ("x-oss-process" == key) {
                    builder.append(key).append("=").append(processValue)
                } else {
                    // getQueryParameter returns decoded values, so they are encoded again here,
                    // while processValue goes in raw with its slashes and commas.
                    builder.append(key).append("=").append(Uri.encode(uri.getQueryParameter(key)))
                }
                builder.append("&")
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing "&" left by the loop.
                builder.deleteCharAt(builder.length - 1)
            }
            // A URL without x-oss-process gets it appended as the last parameter.
            if (!uri.queryParameterNames.contains("x-oss-process")) {
                if (builder.isNotEmpty()) builder.append("&")
                builder.append("x-oss-process").append("=").append(processValue)
            }
            val url = Uri.parse(newUrl).buildUpon()
            // encodedQuery keeps the hand-built string as is, so values are not encoded a second
            // time.
            url.encodedQuery(builder.toString())
            newUrl = url.toString()
            if (DialogThemeHelper.isDebug()) {
                println("OssPreviewUrlProcess # url = $newUrl")
            }

        }
        return newUrl
    }

}
