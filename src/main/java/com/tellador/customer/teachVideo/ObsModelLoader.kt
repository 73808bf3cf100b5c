/*
 * Turns string models that start with "ffmpeg##_" into a Bitmap of one video frame for Glide.
 * handles() accepts the model, and buildLoadData() returns cache keys plus an inline DataFetcher.
 * The fetcher strips the prefix and opens the video with FFmpegMediaMetadataRetriever. It reads
 * the target time and frame option from Options, scales the frame size through the
 * DownsampleStrategy, grabs the frame and rotates it by the rotation metadata before passing it to
 * the callback. Any throw falls back to VideoPreviewLoader for the first frame, and the retriever
 * is released in finally.
 */
package com.tellador.customer.teachVideo

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Option.CacheKeyUpdater
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.tellador.customer.util.Md5Util
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.bumptech.glide.signature.ObjectKey
import wseemann.media.FFmpegMediaMetadataRetriever
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * 获取指定视频帧图片的辅助类
 */
class ObsModelLoader : ModelLoader<String, Bitmap> {
    private val modelTag = "ObsModelLoader"

    /**
     * Marks that no specific frame was asked for. It is also the default of targetFrameKey, so a
     * missing option resolves to it, and any other negative time is rejected in loadData.
     */
    private val defaultFrame = -1L

    /**
     * Used only when the request's Options has no value for frameOptionKey.
     */
    private var frameOption = FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC


    companion object {
        /**
         * A disk option, so its value is mixed into the disk cache key by the updater below and
         * different frame options give different cache entries.
         */
        val frameOptionKey = Option.disk(
            "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption",
            FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC, object : CacheKeyUpdater<Int> {
                // One 4-byte buffer is shared by every key computation. The synchronized block
                // stops concurrent calls from overwriting each other's bytes, and position(0)
                // makes each putInt write from the start.
                private val buffer: ByteBuffer = ByteBuffer.allocate(4)
                override fun update(keyBytes: ByteArray, value: Int, messageDigest: MessageDigest) {
                    messageDigest.update(keyBytes)
                    synchronized(buffer) {
                        buffer.position(0)
                        messageDigest.update(buffer.putInt(value).array())
                    }
                }
            })
    }


    /**
     * Same scheme as frameOptionKey's updater, but for Long times: the buffer is 64 / 8 = 8 bytes.
     */
    private class TargetFrameKeyUpdater :
        CacheKeyUpdater<Long> {
        private val buffer: ByteBuffer =
            ByteBuffer.allocate(java.lang.Long.SIZE / java.lang.Byte.SIZE)

        override fun update(keyBytes: ByteArray, value: Long, messageDigest: MessageDigest) {
            messageDigest.update(keyBytes)
            synchronized(buffer) {
                buffer.position(0)
                messageDigest.update(buffer.putLong(value).array())
            }
        }
    }

    /**
     * Per-instance option whose default is defaultFrame, so options[targetFrameKey] gives -1
     * unless the caller set a time.
     */
    private val targetFrameKey = Option.disk(
        "com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame",
        defaultFrame, TargetFrameKeyUpdater()
    )

    override fun buildLoadData(
        model: String,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        val sjs = ArrayList<Key>()
        // The size is appended to the model's MD5, for example a hash followed by "200x150", so
        // the same video at different sizes gets different alternate keys.
        val md5 = Md5Util.md5String(model) + "${width}x${height}"
        sjs.add(ObjectKey(md5))
        return ModelLoader.LoadData(
            ObjectKey(model),
            sjs as List<Key?>,
            object : DataFetcher<Bitmap> {
                // The thread running loadData: cancel is called from another one (the main thread).
                @Volatile
                private var loadThread: Thread? = null

                // loadThread is null outside loadData, so a cancel outside a running load does
                // nothing.
                override fun cancel() {
                    loadThread?.interrupt()
                }

                // Nothing to free here, because loadData releases the retriever in its own finally
                // block.
                override fun cleanup() {
                }

                override fun getDataClass(): Class<Bitmap> {
                    return Bitmap::class.java
                }

                override fun getDataSource(): DataSource {
                    return DataSource.REMOTE
                }

                override fun loadData(
                    priority: Priority,
                    callback: DataFetcher.DataCallback<in Bitmap>
                ) {
                    var mmr: FFmpegMediaMetadataRetriever? = null
                    var mUrl = ""
                    // Stored before any blocking work so that cancel can interrupt this thread;
                    // finally clears it.
                    loadThread = Thread.currentThread()
                    try {
                        mUrl = model.replace("ffmpeg##_","")
                        mmr = FFmpegMediaMetadataRetriever()
                        val time = options[targetFrameKey] ?: defaultFrame
                        // For example, a time of -5 throws here, lands in the catch and triggers
                        // the first-frame fallback.
                        if (time < 0 && time != defaultFrame) {
                            throw IllegalArgumentException(
                                "Requested frame must be non-negative, or DEFAULT_FRAME, given: $time"
                            )
                        }
                        // A per-request value wins over the instance field.
                        val frameOption: Int = options.get(frameOptionKey) ?: this@ObsModelLoader.frameOption
                        mmr.setDataSource(mUrl, mapOf())
                        // A null or non-numeric metadata value makes toInt throw, which also leads
                        // to the fallback path.
                        var originWidth =
                            mmr.extractMetadata(/*METADATA_KEY_VIDEO_WIDTH*/"video_width").toInt()
                        var originHeight =
                            mmr.extractMetadata(/*METADATA_KEY_VIDEO_HEIGHT*/"video_height").toInt()
                        val rotate = (mmr.extractMetadata("rotate")?.toInt() ?: 0)
                        // For 90 and 270 degrees the displayed frame is sideways relative to the
                        // stored one, so the scale is computed on the displayed orientation.
                        if (rotate == 90 || rotate == 270) {
                            //宽高交换
                            val temp = originWidth
                            originWidth = originHeight
                            originHeight = temp
                        }

                        // Example: a 1920x1080 video with a 480x270 request under FIT_CENTER gives
                        // factor 0.25, so 480x270. Non-positive requested sizes skip scaling and
                        // keep the metadata size.
                        if (width > 0 && height > 0) {
                            val factor: Float = (options.get(DownsampleStrategy.OPTION) ?: DownsampleStrategy.FIT_CENTER)
                                .getScaleFactor(originWidth, originHeight, width, height)
                            originWidth = (factor * originWidth).roundToInt()
                            originHeight = (factor * originHeight).roundToInt()
                        }

                        val transFrameStartTime = System.currentTimeMillis()
                        // For 90 and 270 the decoder works in stored orientation, so the swapped
                        // sizes are swapped back. Rotation is applied to the bitmap afterwards.
                        var frameAtTime =
                               if (rotate == 90 || rotate == 270) mmr.getScaledFrameAtTime(
                                   time,
                                   frameOption,
                                   originHeight,
                                   originWidth
                               ) else mmr.getScaledFrameAtTime(
                                   time,
                                   frameOption,
                                   originWidth,
                                   originHeight
                               )

                        // Density 0 is Bitmap.DENSITY_NONE, so the frame is not rescaled by screen
                        // density when drawn.
                        frameAtTime.setDensity(0)
                        // The run block lets return@run skip the replacement. If rotation throws
                        // or returns the same bitmap, the unrotated frame is delivered.
                        run {
                            if (rotate > 0) {
                                val newBitmap: Bitmap
                                try {
                                    newBitmap = TransformationUtils.rotateImage(
                                        frameAtTime,
                                        rotate
                                    )
                                    // rotateImage can hand back its input. Recycling it then would
                                    // destroy the bitmap about to be delivered.
                                    if (newBitmap == frameAtTime) {
                                        return@run
                                    }
                                    if (!frameAtTime.isRecycled) {
                                        frameAtTime.recycle()
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    return@run
                                }
                                try {
                                    newBitmap.setDensity(0)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                                frameAtTime = newBitmap
                            }
                        }
                        callback.onDataReady(frameAtTime)
                        // The measured time covers decoding, rotation and the onDataReady call.
                        val transFrameEndTime = System.currentTimeMillis()
                        println("xxxx mmr.getScaledFrameAtTime # process bitmap \$${transFrameEndTime - transFrameStartTime}")
                    } catch (throwable: Throwable) {
                        println("xxxx mmr.getScaledFrameAtTime failed ex = ${throwable.message}")
                        // 解码失败时改用 VideoPreviewLoader 加载首帧
                        VideoPreviewLoader.loadVideoFirstFrame(mUrl, -1, -1, {
                            try {
                                // A null drawable makes !! throw, and that is reported through
                                // onLoadFailed.
                                val bitmap = DrawableFactory.drawableToBitmap(it!!)
                                callback.onDataReady(bitmap)
                            } catch (e: Exception) {
                                throwable.printStackTrace()
                                callback.onLoadFailed(e)
                            }
                        }, {
                            callback.onLoadFailed(IllegalArgumentException(throwable.message ?: "unknown error."))
                        })
                    } finally {
                        // Runs after both success and failure. mmr is still null only if the
                        // constructor threw.
                        mmr?.release()
                        loadThread = null
                    }
                }
            }
        )
    }

    /**
     * Models without the prefix are left to Glide's other loaders.
     */
    override fun handles(model: String): Boolean {
        return model.startsWith("ffmpeg##_")
    }
}
