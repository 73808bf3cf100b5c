/*
 * Glide ResourceEncoder that compresses a Bitmap resource into a disk cache file.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.data.BufferedOutputStream
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Writes decoded bitmaps (such as the video frames of ObsVideoFrameDecoder) to Glide's disk cache.
 * The format and quality come from the request's encodeFormat/encodeQuality; without a format,
 * bitmaps with alpha are written as PNG and the others as JPEG. The output is buffered with
 * Glide's shared array pool.
 */
class ObsBitmapEncoder(private val arrayPool: ArrayPool) : ResourceEncoder<Bitmap> {
    private val TAG = "ObsBitmapEncoder"

    /**
     * TRANSFORMED tells Glide to cache the bitmap after its transformations are applied, so a
     * cache hit does not run them again.
     */
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    override fun encode(data: Resource<Bitmap>, file: File, options: Options): Boolean {
        val bitmap = data.get()
        // Example: with no format option, a frame that has an alpha channel is written as PNG so
        // transparency is kept, and an opaque frame is written as JPEG.
        val format = options.get(BitmapEncoder.COMPRESSION_FORMAT)
            ?: if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // 90 is used only when the request sets no quality; Bitmap.compress takes values from 0 to
        // 100 and ignores quality for PNG.
        val quality = options.get(BitmapEncoder.COMPRESSION_QUALITY) ?: 90
        return try {
            // use closes the buffered stream, which also closes the file stream, even when
            // compress throws.
            BufferedOutputStream(FileOutputStream(file), arrayPool).use {
                // The Boolean from compress is the encode result, so a false from compress reports
                // failure without an exception.
                bitmap.compress(format, quality, it)
            }
        } catch (e: IOException) {
            // The failure is only logged when debug logging is enabled for this tag.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode Bitmap", e)
            }
            false
        }
    }
}
