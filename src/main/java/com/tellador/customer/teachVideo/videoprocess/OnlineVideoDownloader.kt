/*
 * Copies a finished ExoPlayer download out of the player cache into a file in the app's video
 * download directory, adds that file to the system media store, and then passes its path to the
 * registered callbacks. A DownloadListener handles download state changes. While a download runs,
 * the listener keeps downloadingList and a progress notification up to date, with subscription
 * refreshing it every two seconds. On completion it cancels that notification, starts
 * saveVideoToGallery on an IO thread and posts a completed notice. notifyManager is only assigned
 * in createDownloadManager, which the lazy downloadManager runs on first access.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.aoaojao.app.global.R
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.myAppContext
import com.tellador.customer.util.FileUtils
import com.tellador.customer.util.Md5Util
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.TimeUnit
import okhttp3.internal.toImmutableList
import okio.buffer
import okio.sink
import okio.source

object OnlineVideoDownloader {

    /**
     * Listeners that receive the gallery path of each saved video; addCallback stores an equal
     * lambda only once.
     */
    private val callbacks = arrayListOf<(String) -> Unit>()

    @SuppressLint("Recycle", "InlinedApi")
    private fun putVideoToSystemGallery(path: String, callback: (Boolean) -> Unit) {
        println("xxxx s  ff.putVideoToSystemGallery")
        val appCtx = myAppContext()
        val contentResolver = appCtx.contentResolver
        val mMediaProvider = contentResolver.acquireContentProviderClient("media")
        val mimeType = MimeTypeResolver.getMimeType(path)
        if (mMediaProvider == null) {
            callback(false)
            return
        }
        println("xxxx s  ff.mMediaProvider")
        val file = File(path)
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, file.name)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        //值必须是MimeType格式
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        // DATE_TAKEN is in milliseconds, but DATE_ADDED and DATE_MODIFIED are in seconds, hence
        // the division; for example, 1234567 ms gives 1234.
        val curTime = System.currentTimeMillis()
        values.put(MediaStore.Images.Media.DATE_TAKEN, curTime)
        values.put(MediaStore.Images.Media.DATE_ADDED, curTime / 1000L)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, curTime / 1000L)
        //Android 10以后 需要使用DATA之外的字段去改文件
        val uri: Uri
        val saveByStream: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android10分区存储 double copy
            values.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "Movies/videoDownload"
            )
            // IS_PENDING 1 keeps the new row hidden from other apps until its bytes are written;
            // it is set back to 0 after the copy.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            saveByStream = true
        }else{
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            values.put(MediaStore.Video.Media.DATA, path)
            saveByStream = false
        }
        try {
            val videoUri = mMediaProvider.insert(uri, values)
            if(videoUri != null && saveByStream){
                contentResolver.openOutputStream(videoUri)?.let {
                    val source = file.source()
                    val sink = it.sink().buffer()
                    sink.writeAll(source)
                    source.close()
                    sink.flush()
                    sink.close()
                }
                // Only IS_PENDING goes into the update, so the other columns set before the insert
                // stay unchanged.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                if (contentResolver.update(videoUri, values, null, null) > 0) {
                    file.delete()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The provider client is released whether or not the insert threw, because the try block
        // catches every Throwable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mMediaProvider.close()
        } else {
            mMediaProvider.release()
        }
        // Before N, a plain file uri is built for the scan broadcast; from N on,
        // FileUtils.getFileUri supplies it.
        val uriFile: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileUtils.getFileUri(appCtx, file)
        } else {
            Uri.fromFile(file)
        }
        appCtx.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriFile))
        println("xxxx s  ff.putVideoToSystemGallery finished..")
        callback(true)
    }

    fun addCallback(callback: (String) -> Unit) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun removeCallback(callback: (String) -> Unit) {
        callbacks.remove(callback)
    }

    /**
     * The URL serves as both the name source and the cache key.
     */
    fun saveVideoToGallery(videoPath: String, download: Download) {
        saveToGallery(videoPath, download, videoPath)
    }

    /**
     * Returns at once; the work runs through ThreadUtils.runOnIo. Nothing happens when the cache
     * holds no files for cacheKey. The target file is rebuilt only if it is missing or its length
     * differs from download.contentLength, so a repeated call for a finished file goes straight to
     * the gallery step. Any exception, including one from the !! on the download directory, is
     * printed and swallowed.
     */
    fun saveToGallery(videoPath: String, download: Download, cacheKey: String) {
        ThreadUtils.runOnIo {
            try {
                val cacheFiles = LocalVideoProcessUtil.getCacheFiles(cacheKey)
                if (cacheFiles.isNullOrEmpty()) {
                    return@runOnIo
                }
                val videoDownloadDir = AppDirs.getVideoDownloadDir()!!
                // The extension is everything after the last "." in the last path part of
                // videoPath, without query or fragment; "a/b.mp4" gives
                // "mp4". With the MD5 of the path as the name, the same path always maps to the
                // same target file.
                val lastPartPath = videoPath.substringBefore("?").substringBefore("#")
                    .substringAfterLast("/").substringAfterLast(".")
                val targetFile =
                    File(videoDownloadDir, Md5Util.md5String(videoPath) + "." + lastPartPath)
                // Example: a 10 MB download whose target already holds 10 MB is reused, while a 6
                // MB leftover is deleted and written again.
                if (!targetFile.exists() || targetFile.length() != download.contentLength) {
                    if (!targetFile.exists()) {
                        targetFile.createNewFile()
                    } else {
                        targetFile.delete()
                        targetFile.createNewFile()
                    }
                    println("xxxx saveToGallery save to a external file")
                    try {
                        val targetSink =
                            targetFile.sink().buffer()
                        val channelOut: FileChannel =
                            FileOutputStream(targetFile).getChannel()
                        // Cache files are appended in the order getCacheFiles returns them, each
                        // one requested whole from offset 0, so that order must match the byte
                        // order of the video.
                        for (cacheFile in cacheFiles) {
                            val inputChannel: FileChannel =
                                FileInputStream(cacheFile).getChannel()
                            inputChannel.transferTo(0, inputChannel.size(), channelOut)
                            inputChannel.close()
                        }
                        channelOut.close()
                        targetSink.flush()
                        targetSink.close()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    println("xxxx saveToGallery finished.")
                }
                // Runs even when the target was reused, so each save of an existing file is
                // registered with the media store again.
                OnlineVideoDownloader.putVideoToSystemGallery(
                    targetFile.path
                ) { ret ->
                    ThreadUtils.runOnComputation {
                        if (ret) {
                            for (callback in callbacks.toImmutableList()) {
                                callback.invoke(targetFile.path)
                            }
                        }
                    }
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
                println("xxxx ex.message = ${ignore.message}")
            }
        }
    }

    /**
     * Downloads shown in the progress notification. Each equal Download is added once on
     * STATE_DOWNLOADING and removed on STATE_COMPLETED or STATE_STOPPED.
     */
    val downloadingList = arrayListOf<Download>()

    /**
     * The two-second refresh timer. Each handled state disposes the previous timer before
     * STATE_DOWNLOADING starts a new one, so at most one runs at a time.
     */
    var subscription: Disposable? = null

    private lateinit var notifyManager: NotificationManager

    /**
     * Created on first use with the channel id shown; the listener and obtainNotificationHelper
     * share this one instance.
     */
    private val notificationHelper: DownloadNotificationHelper by lazy {
        DownloadNotificationHelper(
            myAppContext(), "industry_video_download"
        )
    }

    fun obtainNotificationHelper() = notificationHelper


    /**
     * Each call adds a new DownloadListener to the shared manager; the lazy downloadManager below
     * makes that happen once.
     */
    private fun createDownloadManager(): DownloadManager {
        val downloadManager = LocalVideoProcessUtil.videoDownloadManager
        downloadManager.addListener(
            DownloadListener()
        )
        notifyManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val notificationManager =
                myAppContext()
                    .getSystemService(NotificationManager::class.java)!!
            notificationManager
        } else {
            val notificationManager =
                myAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager
        }
        // Clears any progress notification left under 1002, the same id the listener posts and
        // cancels.
        notifyManager.cancel(1002)
        return downloadManager
    }

    private val downloadManager: DownloadManager by lazy {
        createDownloadManager()
    }

    private class DownloadListener() : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // States that are not listed, such as queued or removing, are ignored.
            when (download.state) {
                Download.STATE_DOWNLOADING -> {
                    if (!downloadingList.contains(download)) {
                        downloadingList.add(download)
                    }
                    //构建通知
                    val notification = notificationHelper.buildProgressNotification(
                        myAppContext(),
                        R.mipmap.ic_launcher,
                        null,
                        DensityUtils.getString(R.string.video_is_downloading),
                        downloadingList
                    )
                    notifyManager.notify(1002, notification)
                    //每2秒发送一次刷新下载进展。
                    RxDisposeHelper.disposeQuietly(subscription)
                    // The first tick comes after 2 seconds and then one every 2 seconds, delivered
                    // on the main thread; each tick rebuilds the notification from
                    // downloadingList, not from the tick count.
                    subscription = Flowable.interval(2, 2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showDownloadingNotification(it)
                        }, {
                            ignoreError(it)
                        })
                }
                Download.STATE_COMPLETED -> {
                    //下载成功。 移除，并隐藏通知，异步保存下载文件、刷新gallery。
                    val url = download.request.uri.toString()
                    // Cancels the progress notification and starts the background save, using the
                    // request URI as both path and cache key.
                    cancelNotificationAndSave(url, download)
                    downloadingList.remove(download)
                    RxDisposeHelper.disposeQuietly(subscription)
                    //构建通知
                    val notification = notificationHelper.buildDownloadCompletedNotification(
                        myAppContext(),
                        R.mipmap.ic_launcher,
                        null,
                        DensityUtils.getString(R.string.exo_download_completed)
                    )
                    // A separate id keeps this notice from being replaced by progress updates,
                    // which all use 1002.
                    notifyManager.notify(1003, notification)
                }
                Download.STATE_FAILED -> {
                    //下载失败。隐藏通知。
                    notifyManager.cancel(1002)
                    println("xxxx STATE_FAILED")
                    RxDisposeHelper.disposeQuietly(subscription)
                }
                // Like completion, this leaves the list and stops the timer, but no notification
                // is posted or cancelled.
                Download.STATE_STOPPED -> {
                    downloadingList.remove(download)
                    RxDisposeHelper.disposeQuietly(subscription)
                }
            }
        }

        private fun ignoreError(it: Throwable) {}

        /**
         * Posts under the same id as the first progress notification, so each tick replaces it
         * rather than adding a new one.
         */
        private fun showDownloadingNotification(it: Long) {
            val notification = notificationHelper.buildProgressNotification(
                myAppContext(),
                R.mipmap.ic_launcher,
                null,
                DensityUtils.getString(R.string.video_is_downloading),
                downloadingList
            )
            notifyManager.notify(1002, notification)
        }
    }

    /**
     * Called from the listener; the save itself goes to the IO thread, so this returns quickly.
     */
    private fun cancelNotificationAndSave(url: String, download: Download) {
        notifyManager.cancel(1002)
        //保存视频到系统相册
        saveVideoToGallery(url, download)
    }
}
