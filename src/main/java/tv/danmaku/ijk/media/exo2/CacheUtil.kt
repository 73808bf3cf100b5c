package tv.danmaku.ijk.media.exo2

import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.CacheWriter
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
        if (dataSpec.length > 0 && cache.isCached(key, dataSpec.position, dataSpec.length)) {
            return
        }
        var writer: CacheWriter? = null
        writer = CacheWriter(dataSource, dataSpec.buildUpon().setKey(key).build(), buffer) { requestLength, bytesCached, newBytesCached ->
            progressListener?.onProgress(requestLength, bytesCached, newBytesCached)
            if (isCanceled?.get() == true) {
                writer?.cancel()
            } else {
                priorityTaskManager?.proceed(priority)
            }
        }
        priorityTaskManager?.proceed(priority)
        try {
            writer.cache()
        } catch (e: java.io.EOFException) {
            if (enableEOFException) throw e
        }
    }
}
