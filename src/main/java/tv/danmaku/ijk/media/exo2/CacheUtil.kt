/*
 * Fills an ExoPlayer Cache with one DataSpec's byte range through a CacheWriter. It returns early
 * when the range is already cached or lies past the known content end. Every progress callback
 * forwards progress, checks the shared cancel flag and waits on the PriorityTaskManager, so the
 * download pauses while higher-priority work registered on the same manager runs.
 */
package tv.danmaku.ijk.media.exo2

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.util.PriorityTaskManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 把dataSpec的数据范围下载进缓存
 */
object CacheUtil {

    /**
     * 已缓存时直接返回；下载中每读一块都等待更高优先级的任务(播放)让出，并检查取消标记。
     * enableEOFException为false时，内容比请求的范围短也算完成。
     */
    @JvmStatic
    fun cache(
        dataSpec: DataSpec,
        cache: Cache,
        cacheKeyFactory: CacheKeyFactory?,
        dataSource: CacheDataSource,
        buffer: ByteArray,
        priorityTaskManager: PriorityTaskManager?,
        priority: Int,
        progressListener: CacheWriter.ProgressListener?,
        isCanceled: AtomicBoolean?,
        enableEOFException: Boolean
    ) {
        val key = (cacheKeyFactory ?: CacheKeyFactory.DEFAULT).buildCacheKey(dataSpec)
        // Only a bounded range can be checked; an open-ended request (length C.LENGTH_UNSET)
        // always goes on to the writer.
        if (dataSpec.length > 0 && cache.isCached(key, dataSpec.position, dataSpec.length)) {
            return
        }
        // 内容的长度已知且比请求的范围短时只缓存到内容结尾(CacheDataSource读不了结尾之后)，结尾之后的算作已缓存
        val contentLength = ContentMetadata.getContentLength(cache.getContentMetadata(key))
        var spec = dataSpec.buildUpon().setKey(key).build()
        // Example: with content of 1000 bytes, position 800 and length 500 end at 1300, so the
        // spec is trimmed to 200 bytes. Position 1200 reports 500 of 500 bytes done with none new.
        if (contentLength != C.LENGTH_UNSET.toLong() && dataSpec.length != C.LENGTH_UNSET.toLong() && dataSpec.position + dataSpec.length > contentLength) {
            if (dataSpec.position >= contentLength) {
                progressListener?.onProgress(dataSpec.length, dataSpec.length, 0)
                return
            }
            spec = spec.subrange(0, contentLength - dataSpec.position)
        }
        var writer: CacheWriter? = null
        // writer starts as null so the listener can refer to the writer it belongs to and cancel
        // it.
        writer = CacheWriter(dataSource, spec, buffer) { requestLength, bytesCached, newBytesCached ->
            progressListener?.onProgress(requestLength, bytesCached, newBytesCached)
            if (isCanceled?.get() == true) {
                writer?.cancel()
            } else {
                priorityTaskManager?.proceed(priority)
            }
        }
        // 下载期间登记这个优先级：调用方在进度回调里移除自己的登记后，proceed不会一直等下去
        priorityTaskManager?.add(priority)
        try {
            priorityTaskManager?.proceed(priority)
            writer.cache()
        } catch (e: java.io.EOFException) {
            // Other exceptions propagate; either way, finally drops this priority's registration.
            if (enableEOFException) throw e
        } finally {
            priorityTaskManager?.remove(priority)
        }
    }
}
