/*
 * Runs ffmpeg commands that cut a video, replace its sound, draw an image over it or extract its
 * sound, and owns one ExoPlayer download manager with its cache. Each editing method builds a
 * command that writes to a new timestamped file and hands it to runCommand, which delivers
 * progress, failure and success callbacks, success receiving the output path. The database
 * provider, cache and download manager are lazy, so nothing touches the app context before first
 * use, and all of them share one database.
 */
package com.example.videoplaymodule.videoprocess

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.util.Md5Util
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Locale
import java.util.concurrent.Executors

/**
 * 本地视频处理（ffmpeg 裁剪、配乐、水印）与在线音视频下载
 *
 * Downloads are cached under the MD5 of their url (or their custom cache key), so the cached
 * pieces of a finished download are found again with [getCacheFiles].
 */
object LocalVideoProcessUtil {

    private val databaseProvider by lazy { ExoDatabaseProvider(AppUtils2.getAppContext()) }

    /**
     * SimpleCache allows one instance per folder, and this lazy property keeps it to one; the
     * folder is a download subfolder of the video process folder, or of the app's cache folder
     * when that is null, and NoOpCacheEvictor never evicts, so finished downloads stay cached.
     */
    private val downloadCache by lazy {
        SimpleCache(
            File(AppDirs.getVideoProcessDir() ?: AppUtils2.getAppContext().cacheDir, "download"),
            NoOpCacheEvictor(),
            databaseProvider
        )
    }

    val videoDownloadManager: DownloadManager by lazy {
        // Downloads are read from HTTP through the cache; the cache key is the request's own key
        // when it has one, otherwise the MD5 of its uri, so getCacheFiles needs that same MD5
        // string for an url downloaded without a key.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(downloadCache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            .setCacheKeyFactory { dataSpec ->
                dataSpec.key ?: EncryptUtils.encryptMD5ToString(dataSpec.uri.toString())
            }
        // The download index shares the cache's database provider, and the downloader factory is
        // given a two-thread pool for its work.
        DownloadManager(
            AppUtils2.getAppContext(),
            DefaultDownloadIndex(databaseProvider),
            DefaultDownloaderFactory(cacheDataSourceFactory, Executors.newFixedThreadPool(2))
        )
    }

    fun getDownloadManager(): DownloadManager = videoDownloadManager

    /**
     * The cached pieces of the download keyed by [cacheKey], in file order; empty when nothing is
     * cached.
     */
    fun getCacheFiles(cacheKey: String): List<File>? {
        // Spans are sorted by byte position so the files come in stream order, e.g. spans at 2 MB,
        // 0 and 1 MB are returned as 0, 1 MB, 2 MB; spans without a file are left out.
        return downloadCache.getCachedSpans(cacheKey).sortedBy { it.position }.mapNotNull { it.file }
    }

    /**
     * The joined audio file saved for [url] in the music download folder, or null before it is
     * saved.
     */
    fun getCachedAudioFile(url: String): String? {
        // With no music download folder there is no cached file.
        val dir = AppDirs.getMusicDownloadDir() ?: return null
        // File.length is 0 for a missing file as well as for an empty one, so both give null.
        return File(dir, Md5Util.md5FileName(url)).takeIf { it.length() > 0 }?.absolutePath
    }

    /**
     * Cuts [videoPath] to the range [startMs]..[endMs] without re-encoding.
     */
    fun clipVideo(
        videoPath: String,
        startMs: Long,
        endMs: Long,
        progress: (RxFFmpegProgress) -> Unit,
        failed: (String) -> Unit = ::showProcessFailed,
        complete: (String) -> Unit
    ) {
        val outPath = newOutputPath(videoPath, "clip")
        // -ss before -i seeks in the input, and with -c copy nothing is re-encoded, so the cut can
        // only start where the streams allow, such as a keyframe; e.g. startMs 1500 and endMs 4000
        // give -ss 1.500 -t 2.500.
        val command = RxFFmpegCommandList()
            .append("-y")
            .append("-ss").append(formatSeconds(startMs))
            .append("-i").append(videoPath)
            .append("-t").append(formatSeconds(endMs - startMs))
            .append("-c").append("copy")
            .append(outPath)
        runCommand(command, outPath, progress, complete, failed)
    }

    /**
     * Replaces the sound of [videoPath] with [audioPath], looped to the video's length.
     */
    fun mergeAudio(
        audioPath: String,
        videoPath: String,
        progress: (RxFFmpegProgress) -> Unit,
        success: (String) -> Unit,
        failed: (String) -> Unit = ::showProcessFailed
    ) {
        val outPath = newOutputPath(videoPath, "music")
        // -stream_loop -1 repeats the second input, the audio, without end; -map keeps the first
        // input's video and the second input's audio, and -shortest stops at the end of the video;
        // the video is copied and only the audio is encoded to AAC.
        val command = RxFFmpegCommandList()
            .append("-y")
            .append("-i").append(videoPath)
            .append("-stream_loop").append("-1")
            .append("-i").append(audioPath)
            .append("-map").append("0:v")
            .append("-map").append("1:a")
            .append("-c:v").append("copy")
            .append("-c:a").append("aac")
            .append("-shortest")
            .append(outPath)
        runCommand(command, outPath, progress, success, failed)
    }

    /**
     * Draws the image [imgPath] over [videoPath] with its top left corner at video pixel ([x], [y]).
     */
    fun addImageWaterMark(
        imgPath: String,
        videoPath: String,
        x: Int,
        y: Int,
        progress: (RxFFmpegProgress) -> Unit,
        failed: (String) -> Unit = ::showProcessFailed,
        success: (String) -> Unit
    ) {
        val outPath = newOutputPath(videoPath, "watermark")
        // The overlay filter needs decoded frames, so the video is re-encoded while the audio is
        // copied; e.g. x 20 and y 40 give overlay=20:40.
        val command = RxFFmpegCommandList()
            .append("-y")
            .append("-i").append(videoPath)
            .append("-i").append(imgPath)
            .append("-filter_complex").append("overlay=$x:$y")
            .append("-c:a").append("copy")
            .append(outPath)
        runCommand(command, outPath, progress, success, failed)
    }

    /**
     * Saves the sound of [videoPath] as an m4a file in the music folder.
     */
    fun extractAudio(
        videoPath: String,
        progress: (RxFFmpegProgress) -> Unit,
        success: (String) -> Unit,
        failed: (String) -> Unit = ::showProcessFailed
    ) {
        val dir = AppDirs.getMusicDir() ?: AppUtils2.getAppContext().cacheDir
        val name = File(videoPath).nameWithoutExtension
        // The output is named after the video plus a millisecond timestamp, e.g.
        // b_<milliseconds>.m4a for /a/b.mp4, and goes to the app's cache folder when there is no
        // music folder.
        val outPath = File(dir, "${name}_${System.currentTimeMillis()}.m4a").absolutePath
        // -vn leaves the video stream out, and the sound is encoded to AAC.
        val command = RxFFmpegCommandList()
            .append("-y")
            .append("-i").append(videoPath)
            .append("-vn")
            .append("-c:a").append("aac")
            .append(outPath)
        runCommand(command, outPath, progress, success, failed)
    }

    private fun runCommand(
        command: RxFFmpegCommandList,
        outPath: String,
        progress: (RxFFmpegProgress) -> Unit,
        success: (String) -> Unit,
        failed: (String) -> Unit
    ) {
        // Progress values, the error and completion are all observed on the main thread; an error
        // is printed and passed on as its message, or as an empty string when it has none, and
        // completion passes outPath to success.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command.build())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ progress(it) }, {
                it.printStackTrace()
                failed(it.message.orEmpty())
            }, { success(outPath) })
    }

    /**
     * The default failure handler of the public methods: it prints the message and shows a short
     * toast, the same one whichever method failed.
     */
    private fun showProcessFailed(message: String) {
        println("xxxx video process failed: $message")
        ToastUtils.showShort(R.string.text_video_process_faild)
    }

    /**
     * A new file in the video process folder, e.g. clip_1700000000000.mp4 for /a/b.mp4.
     */
    private fun newOutputPath(videoPath: String, prefix: String): String {
        val dir = AppDirs.getVideoProcessDir() ?: AppUtils2.getAppContext().cacheDir
        // The folder is made before its path is handed to ffmpeg.
        dir.mkdirs()
        // The extension is whatever follows the last dot, or mp4 when there is no dot or the dot
        // sits in a folder name: /x.dir/video gives dir/video, which contains '/', so mp4 is used.
        val extension = videoPath.substringAfterLast('.', "mp4").takeIf { !it.contains('/') } ?: "mp4"
        return File(dir, "${prefix}_${System.currentTimeMillis()}.$extension").absolutePath
    }

    /**
     * Milliseconds as ffmpeg seconds: 1500 gives "1.500".
     */
    private fun formatSeconds(ms: Long): String = String.format(Locale.US, "%.3f", ms / 1000.0)
}
