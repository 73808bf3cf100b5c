/*
 * Blurs a bitmap in plain Kotlin with a box blur along rows and then along columns, repeated three
 * times, which comes close to a Gaussian blur. javaBlur copies the pixels into one array and
 * passes them back and forth between that array and a second buffer. It then writes the result
 * back into the bitmap.
 */
package com.tellador.customer.util

import android.graphics.Bitmap

/**
 * 图片模糊(纯 Java 计算): 水平和竖直方向的均值模糊各做三次, 效果接近高斯模糊
 */
object BlurUtil {

    /**
     * @param radius 模糊半径(px), 小于 1 时不模糊
     * @param canReuseInBitmap 为 true 且原图可修改时直接在原图上模糊, 否则模糊一份拷贝
     */
    @JvmStatic
    fun javaBlur(sentBitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val bitmap = if (canReuseInBitmap && sentBitmap.isMutable) {
            sentBitmap
        } else {
            // The copy is mutable so setPixels can write into it; a bitmap with no config is
            // copied as ARGB_8888.
            sentBitmap.copy(sentBitmap.config ?: Bitmap.Config.ARGB_8888, true)
        }
        if (radius < 1) {
            return bitmap
        }
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        val buffer = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        repeat(3) {
            // The row pass reads pixels into buffer, and the column pass reads buffer back into
            // pixels, so pixels holds each round's result.
            boxBlur(pixels, buffer, w, h, radius, 1, w)
            // Here length is the height and step is the width, so each line is one column.
            boxBlur(buffer, pixels, h, w, radius, w, 1)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * 沿一个方向做均值模糊: 共 lines 行, 每行 length 个像素, 行内相邻像素下标相差 step,
     * 相邻两行的起点相差 lineStep; 超出边缘的像素取边缘值
     */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        val size = radius * 2 + 1
        for (line in 0 until lines) {
            val start = line * lineStep
            var a = 0
            var r = 0
            var g = 0
            var b = 0
            // Seeds the running sums with the window around the first pixel. With radius 2,
            // indices -2..2 clamp to 0,0,0,1,2, so the edge pixel counts three times.
            for (i in -radius..radius) {
                val p = src[start + i.coerceIn(0, length - 1) * step]
                a += p ushr 24
                r += p shr 16 and 0xff
                g += p shr 8 and 0xff
                b += p and 0xff
            }
            for (i in 0 until length) {
                // Each channel is the window sum divided by 2r+1, truncated. The sums then slide
                // one pixel by adding the entering pixel and removing the leaving one, so each
                // line costs time in proportion to its length whatever the radius.
                dst[start + i * step] = (a / size shl 24) or (r / size shl 16) or (g / size shl 8) or (b / size)
                val out = src[start + (i - radius).coerceIn(0, length - 1) * step]
                val inp = src[start + (i + radius + 1).coerceIn(0, length - 1) * step]
                a += (inp ushr 24) - (out ushr 24)
                r += (inp shr 16 and 0xff) - (out shr 16 and 0xff)
                g += (inp shr 8 and 0xff) - (out shr 8 and 0xff)
                b += (inp and 0xff) - (out and 0xff)
            }
        }
    }
}
