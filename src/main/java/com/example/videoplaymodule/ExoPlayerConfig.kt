/*
 * Holds shared video playback settings and routes HTTP media loading through one OkHttp-backed
 * data source factory with a fixed cache policy. installMediaSourceInterceptor first enables list
 * playback, then registers a listener on the source manager. That listener builds its factory on
 * the first request and hands the same instance back after that. releaseAsync passes cleanup to
 * ThreadUtils2, which clears saved video sizes and destroys the FFmpeg instance only when
 * ffmpegReady is true.
 */
package com.example.videoplaymodule

import android.graphics.Point
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.tellador.customer.helper.DownloadCallFactory
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Headers
import tv.danmaku.ijk.media.exo2.ExoMediaSourceInterceptListener
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import tv.danmaku.ijk.media.exo2.VideoSizeMemorySaver

/**视频播放设置*/
object ExoPlayerConfig {
    /**显示图片*/
    private val previewSize = Point(DensityUtils.dpToPx(225f), DensityUtils.dpToPx(128f))

    /**圆角半径*/
    var radius = DensityUtils.dpToPx(24f)
    /**
     * Gates the FFmpeg teardown in releaseMedia, and it stays false until something outside this
     * object sets it.
     */
    var ffmpegReady = false

    private fun releaseMedia() {
        if (ffmpegReady) RxFFmpegInvoke.getInstance().onDestroy()
        VideoSizeMemorySaver.clear()
    }

    /**替换流*/
    private var httpFactory: OkHttpDataSource.Factory? = null
    @JvmStatic
    fun installMediaSourceInterceptor() {
        // Turns list playback on before the interceptor is registered.
        ListPlayHelper.enable()

        ExoSourceManager.setExoMediaSourceInterceptListener(object : ExoMediaSourceInterceptListener {
            override fun getHttpDataSourceFactory(
                userAgent: String?,
                listener: TransferListener?,
                connectTimeOutMillis: Int,
                readTimeOutMillis: Int,
                mapHeadData: Boolean
            ): DataSource.Factory? {
                // The factory is cached after the first call, so later calls get the user agent
                // and transfer listener from that first call. The timeout and header arguments are
                // not read.
                if(httpFactory != null){
                    return httpFactory!!
                }
                // With these values, stale responses are accepted for up to 1200 seconds and
                // responses count as fresh for 86400 seconds.
                val maxStale = TimeUnit.MINUTES.toSeconds(20)
                val maxAge = TimeUnit.HOURS.toSeconds(24)
                val cacheHeaders = Headers.headersOf("Cache-Control","public,max-stale=$maxStale,max-age=$maxAge")
                val cacheControl = CacheControl.parse(cacheHeaders)
                val factory = OkHttpDataSource.Factory(DownloadCallFactory.instance)
                    .setCacheControl(cacheControl)
                    .setUserAgent(userAgent)
                    .setTransferListener(listener)
                httpFactory = factory
                return factory
            }

            override fun getMediaSource(
                userAgent: String?,
                hadCached: Boolean,
                isM3U8: Boolean,
                asyncPrepare: Boolean,
                cacheFile: File?
            ): MediaSource? {
                // Supplies no custom media source, because only the HTTP data source factory is
                // customized here.
                return null
            }

        })
    }


    fun releaseAsync() {
        ThreadUtils2.runAsync { releaseMedia() }
    }
}
