/*
 * Turns a playback address into an ExoPlayer MediaSource. A manager holds the application context
 * and the request headers, and buildMediaSource pre-fills a Builder. Builder.build first asks the
 * static intercept listener. Otherwise it layers an HTTP factory under DefaultDataSourceFactory,
 * optionally under a CacheDataSource on a per-directory SimpleCache, picks an adaptive or
 * progressive source from the inferred type, and wraps it for looping. The cache map, the database
 * provider and the listener are companion state shared by every manager.
 */
package tv.danmaku.ijk.media.exo2

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.ixsatix.bclient.stores.enhance.AppEt
import java.io.File

/**
 * 构建播放用的MediaSource：http/本地文件数据源，可选的磁盘缓存(缓存key为播放地址)和循环播放
 */
class ExoSourceManager private constructor(context: Context, headers: Map<String, String>?) {

    /**
     * The application context avoids holding on to an Activity; a context that has none is used as
     * given.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * A private copy, so Builder.build can merge extra headers with putAll; those stay in this
     * manager and go out with its later requests too.
     */
    private val headers: MutableMap<String, String> = HashMap(headers ?: emptyMap())

    companion object {
        /** 缓存目录的上限 512M，超出后按最近最少使用淘汰 */
        private const val MAX_CACHE_BYTES = 512L * 1024 * 1024

        /** 同一个目录只能有一个SimpleCache */
        private val caches = HashMap<String, Cache>()
        // Created with the first cache and reused for every later directory.
        private var databaseProvider: ExoDatabaseProvider? = null
        // Static, so a listener set here applies to every manager and builder until it is replaced
        // or set to null.
        private var interceptListener: ExoMediaSourceInterceptListener? = null

        @JvmStatic
        fun newInstance(context: Context, headers: Map<String, String>?): ExoSourceManager {
            return ExoSourceManager(context, headers)
        }

        @JvmStatic
        fun setExoMediaSourceInterceptListener(listener: ExoMediaSourceInterceptListener?) {
            interceptListener = listener
        }

        /**
         * cacheDir为空时使用应用缓存目录下的exo目录
         */
        @JvmStatic
        @Synchronized
        fun getCacheSingleInstance(context: Context, cacheDir: File?): Cache {
            // @Synchronized on the companion guards caches and databaseProvider across threads.
            // Keying by absolute path makes two File objects for the same directory share one
            // cache; entries are never removed from the map.
            val dir = cacheDir ?: File(context.cacheDir, "exo")
            return caches.getOrPut(dir.absolutePath) {
                val provider = databaseProvider ?: ExoDatabaseProvider(context.applicationContext ?: context)
                databaseProvider = provider
                SimpleCache(dir, LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), provider)
            }
        }
    }

    fun buildMediaSource(
        dataSource: String,
        preview: Boolean,
        cacheEnable: Boolean,
        isLooping: Boolean,
        cacheDir: File?,
        overrideExtension: String?
    ): Builder {
        // Returns the Builder unbuilt so callers can still add headers or a media id before build.
        return Builder().alignExoSourceManager(this).dataSource(dataSource).preview(preview)
            .setEnableCache(cacheEnable).isLooping(isLooping).cacheDir(cacheDir)
            .overrideExtension(overrideExtension)
    }

    fun getMediaSource(
        dataSource: String,
        preview: Boolean,
        cacheEnable: Boolean,
        isLooping: Boolean,
        cacheDir: File?,
        overrideExtension: String?
    ): MediaSource {
        return buildMediaSource(dataSource, preview, cacheEnable, isLooping, cacheDir, overrideExtension).build()
    }

    /**
     * http数据源：优先使用拦截器提供的工厂，请求头为mapHeadData
     */
    private fun httpDataSourceFactory(): DataSource.Factory {
        val userAgent = Util.getUserAgent(appContext, appContext.packageName)
        val connectTimeout = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
        val readTimeout = DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS
        // The listener is asked on every call; a non-null factory replaces the default completely,
        // including its redirect setting and headers.
        interceptListener?.getHttpDataSourceFactory(userAgent, null, connectTimeout, readTimeout, headers.isNotEmpty())
            ?.let { return it }
        // Cross-protocol redirects let an http address that redirects to https, or back, be
        // followed; the manager's headers go with every request.
        return DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            .setConnectTimeoutMs(connectTimeout).setReadTimeoutMs(readTimeout)
            .setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(headers)
    }

    class Builder {
        private var manager: ExoSourceManager? = null
        private var headers: Map<String, String>? = null
        private var dataSource: String = ""
        private var preview = false
        private var cacheEnable = false
        private var isLooping = false
        private var cacheDir: File? = null
        private var overrideExtension: String? = null
        private var mediaItemId: String? = null

        /** 使用已有ExoSourceManager的context和请求头 */
        fun alignExoSourceManager(manager: ExoSourceManager) = apply { this.manager = manager }
        fun mapHeadData(headers: Map<String, String>?) = apply { this.headers = headers }
        fun dataSource(dataSource: String) = apply { this.dataSource = dataSource }
        /** 预览只读缓存，不写入缓存 */
        fun preview(preview: Boolean) = apply { this.preview = preview }
        fun setEnableCache(cacheEnable: Boolean) = apply { this.cacheEnable = cacheEnable }
        fun isLooping(isLooping: Boolean) = apply { this.isLooping = isLooping }
        fun cacheDir(cacheDir: File?) = apply { this.cacheDir = cacheDir }
        fun overrideExtension(overrideExtension: String?) = apply { this.overrideExtension = overrideExtension }
        fun setMediaItemId(mediaItemId: String?) = apply { this.mediaItemId = mediaItemId }

        fun build(): MediaSource {
            // Without alignExoSourceManager, build uses a fresh manager over AppEt.context with no
            // headers of its own.
            val sourceManager = manager ?: ExoSourceManager(AppEt.context, null)
            headers?.let { sourceManager.headers.putAll(it) }
            // A MediaSource from the listener is returned as is, so the cache, looping,
            // overrideExtension and mediaItemId handling below are skipped.
            interceptListener?.getMediaSource(dataSource, preview, cacheEnable, isLooping, cacheDir)
                ?.let { return it }
            val context = sourceManager.appContext
            // DefaultDataSourceFactory reads local files, assets and content URIs itself and uses
            // the HTTP factory only for network schemes.
            val upstreamFactory = DefaultDataSourceFactory(context, sourceManager.httpDataSourceFactory())
            val dataSourceFactory: DataSource.Factory = if (cacheEnable) {
                // FLAG_IGNORE_CACHE_ON_ERROR sends reads straight upstream after a cache error
                // instead of failing playback.
                val cacheFactory = CacheDataSource.Factory()
                    .setCache(getCacheSingleInstance(context, cacheDir))
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                if (preview) cacheFactory.setCacheWriteDataSinkFactory(null)
                cacheFactory
            } else {
                upstreamFactory
            }
            val uri = Uri.parse(dataSource)
            // 扩展名决定流的类型(m3u8/mpd/ism)，其余按普通文件播放
            val mimeType = when (Util.inferContentType(uri, overrideExtension)) {
                // When given, overrideExtension replaces the path's extension. An address ending
                // in .m3u8 gives TYPE_HLS and the M3U8 MIME type; one with no known extension
                // gives null.
                C.TYPE_HLS -> MimeTypes.APPLICATION_M3U8
                C.TYPE_DASH -> MimeTypes.APPLICATION_MPD
                C.TYPE_SS -> MimeTypes.APPLICATION_SS
                else -> null
            }
            val itemBuilder = MediaItem.Builder().setUri(uri)
            mediaItemId?.let { itemBuilder.setMediaId(it) }
            val defaultFactory = DefaultMediaSourceFactory(dataSourceFactory)
            val type = Util.inferContentTypeForUriAndMimeType(uri, mimeType)
            // DefaultMediaSourceFactory's supportedTypes lists only the adaptive formats whose
            // modules are present; a type it lacks, or a null MIME type, goes to
            // ProgressiveMediaSource.
            val source = if (mimeType != null && defaultFactory.supportedTypes.contains(type)) {
                defaultFactory.createMediaSource(itemBuilder.setMimeType(mimeType).build())
            } else {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(itemBuilder.build())
            }
            // LoopingMediaSource without a count repeats the source indefinitely.
            return if (isLooping) LoopingMediaSource(source) else source
        }
    }
}
