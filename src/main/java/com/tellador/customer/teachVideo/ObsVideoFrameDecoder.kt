/*
 * Glide decoder that turns a string source carrying the "ffmpeg##_" marker into a bitmap of one
 * video frame. handles() accepts only strings with that marker. decode() strips the marker and
 * opens the rest with FFmpegMediaMetadataRetriever. It reads the frame size and rotation, asks
 * Glide's DownsampleStrategy for a scale toward the requested size, grabs a scaled frame near the
 * start, and wraps it in a pooled BitmapResource. The retriever is released on success and on
 * failure.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import wseemann.media.FFmpegMediaMetadataRetriever
import kotlin.math.roundToInt

class ObsVideoFrameDecoder(private val bitmapPool: BitmapPool) : ResourceDecoder<String, Bitmap> {
    private val TAG = "ObsByteBufferDataFetcher"
    override fun decode(source: String, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        val retriever = FFmpegMediaMetadataRetriever()
        try {
            // replace removes every occurrence of the marker, not only a leading one.
            val dataSource = source.replace("ffmpeg##_", "")
            retriever.setDataSource(dataSource, emptyMap())
            // A missing metadata value makes parseInt throw, which ends up in the catch below.
            var videoWidth =
                Integer.parseInt(retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            var videoHeight =
                Integer.parseInt(retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            val rotation =
                Integer.parseInt(retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
            // For example, 1920x1080 with rotation 90 becomes 1080x1920, so the scale is computed
            // for the frame as it is shown.
            if (rotation == 90 || rotation == 270) {
                //交换长宽
                val tmp = videoHeight
                videoHeight = videoWidth
                videoWidth = tmp
            }
            val strategy = options.get(DownsampleStrategy.OPTION)
            // DownsampleStrategy.CENTER_OUTSIDE is used when the options carry no strategy.
            val desiredScale =
                strategy?.getScaleFactor(videoWidth, videoHeight, width, height) ?: DownsampleStrategy.CENTER_OUTSIDE.getScaleFactor(videoWidth, videoHeight, width, height)
            // The time is in microseconds, so 200000 is 0.2 s into the video.
            val scaledFrameBitmap = retriever.getScaledFrameAtTime(
                200000,
                3,
                (videoWidth * desiredScale).roundToInt(),
                (videoHeight * desiredScale).roundToInt()
            )
            return BitmapResource.obtain(
                scaledFrameBitmap,
                bitmapPool
            )
        } catch (e: Exception) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Exception trying to decode frame on oreo+", e)
            }
            // Rethrown after logging, so Glide sees the load fail instead of getting a null
            // resource.
            throw e
        } finally {
            retriever.release()
        }
    }

    override fun handles(source: String, options: Options): Boolean {
        return source.contains("ffmpeg##_")
    }
}
