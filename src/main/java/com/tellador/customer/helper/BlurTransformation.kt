/*
 * Glide transformation that swaps each loaded bitmap for a blurred copy made by BlurUtil.javaBlur
 * with the argument 100, and hands back the source bitmap untouched if blurring throws. Equality,
 * hash code and disk cache key all come from one fixed id string, so every instance counts as the
 * same transformation in Glide's memory and disk caches.
 */
package com.tellador.customer.helper

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.tellador.customer.util.BlurUtil
import java.security.MessageDigest

class BlurTransformation : BitmapTransformation() {

    private val transformId = "com.tellador.customer.helper.BlurTransformation"
    private val idBytes = transformId.toByteArray(Key.CHARSET)

    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation
    }

    override fun hashCode(): Int {
        return transformId.hashCode()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        try {
            return BlurUtil.javaBlur(toTransform, 100,true)
        } catch (ignore: Throwable) {
           ignore.printStackTrace()
        }
        // Reached only when blurring threw, so the unblurred source is returned and cached under
        // this transformation's key.
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }
}
