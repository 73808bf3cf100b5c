/*
 * Loads a remote image off the main thread and turns it into JPEG bytes of an exact target size
 * for sharing. If the decoded bitmap already has the target size it is compressed as is at quality
 * 85. Otherwise it is scaled to cover the target while keeping its aspect ratio, center-cropped
 * onto a new canvas and compressed at quality 80. The byte array goes to the callback
 * synchronously, and the bitmaps are recycled on another thread once the callback returns.
 */
package com.tellador.customer.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import imageloader.ImageLoader2
import java.io.ByteArrayOutputStream
import kotlin.math.max

/**
 * Glide 工具类扩展
 */
object GlideUtilEt {
    /**
     * @param blocking 返回是个固定宽高的图片数据, 准备分享用位图
     * 无论原图是怎样的宽高，此法都保持宽高比，适应宽高，居中显示
     */
    @JvmStatic
    fun getBitmapByteArrayForShare(point: Point, url: String, blocking: ByteArray?.() -> Unit) {
        // A non-positive target size returns without ever calling blocking.
        if (point.x <= 0 || point.y <= 0) return
        loadBitmapWithUrl(url) {
            if (it == null) {
                blocking(null)
            } else {
                val sourceBitmap = it
                if (point.x == sourceBitmap.width && point.y == sourceBitmap.height) {
                    val bos = ByteArrayOutputStream()
                    sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos)
                    bos.toByteArray().blocking()
                    bos.close()
                    ThreadUtils2.execute {
                        sourceBitmap.recycle()
                    }
                } else {
                    //按比例缩放并居中裁剪
                    val sx = point.x.toFloat() / sourceBitmap.width
                    val sy = point.y.toFloat() / sourceBitmap.height
                    val matrix = Matrix()
                    // Taking the larger factor makes the scaled image cover the target on both
                    // axes: a 200x100 source into 100x100 gives sx 0.5, sy 1.0, s 1.0, so it stays
                    // 200x100 and is cropped left and right.
                    val s = max(sx, sy)
                    matrix.postScale(
                        s,
                        s, (sourceBitmap.width / 2).toFloat(), (sourceBitmap.height / 2).toFloat()
                    )
                    val newBitmap = Bitmap.createBitmap(
                        point.x, point.y,
                        Bitmap.Config.ARGB_8888
                    )
                    val tempCanvas = Canvas(newBitmap)
                    val tmpBitmap = Bitmap.createBitmap(
                        sourceBitmap,
                        0,
                        0,
                        sourceBitmap.width,
                        sourceBitmap.height,
                        matrix,
                        true
                    )
                    // Negative offsets center the oversized image; in the 200x100 case l =
                    // -(200-100)/2 = -50 and t = 0.
                    val l = -(tmpBitmap.width - point.x) / 2
                    val t = -(tmpBitmap.height - point.y) / 2
                    tempCanvas.drawBitmap(
                        tmpBitmap,
                        l.toFloat(),
                        t.toFloat(),
                        null
                    )
                    val bos = ByteArrayOutputStream()
                    newBitmap.compress(
                        Bitmap.CompressFormat.JPEG, 80, bos
                    )
                    bos.toByteArray().blocking()
                    bos.close()
                    ThreadUtils2.execute {
                        tmpBitmap.recycle()
                        sourceBitmap.recycle()
                        newBitmap.recycle()
                    }
                }
            }
        }
    }


    /**
     * 网络图片加载为位图数据
     */
    private fun loadBitmapWithUrl(url: String, blocking: (Bitmap?) -> Unit) {
        // Loading starts on an IO thread, and blocking runs on whichever thread ImageLoader2 calls
        // back on.
        ThreadUtils.runOnIo {
            ImageLoader2.loadBitmap(url) {
                blocking(it)
            }
        }
    }
}
