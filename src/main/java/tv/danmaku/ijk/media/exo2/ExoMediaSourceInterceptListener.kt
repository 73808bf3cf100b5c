/*
 * Lets code outside ExoSourceManager supply its own HTTP data source factory or a whole
 * MediaSource; ExoSourceManager asks it before building its own.
 */
package tv.danmaku.ijk.media.exo2

import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.File

/**
 * 替换ExoSourceManager创建的数据源或MediaSource，返回null时使用默认实现
 */
interface ExoMediaSourceInterceptListener {

    /**
     * mapHeadData only says whether the manager holds request headers; the headers themselves are
     * not passed.
     */
    fun getHttpDataSourceFactory(
        userAgent: String?,
        listener: TransferListener?,
        connectTimeOutMillis: Int,
        readTimeOutMillis: Int,
        mapHeadData: Boolean
    ): DataSource.Factory?

    fun getMediaSource(
        dataSource: String?,
        preview: Boolean,
        cacheEnable: Boolean,
        isLooping: Boolean,
        cacheDir: File?
    ): MediaSource?
}
