/*
 * Runs the ExoPlayer download service that keeps online video downloads going in the foreground.
 * DownloadService asks for the manager, which comes from LocalVideoProcessUtil, and gets a
 * progress notification built by the helper from OnlineVideoDownloader. Each call to
 * getDownloadManager attaches a NotificationListener, which posts completed and failed
 * notifications. On completion it also asks OnlineVideoDownloader to save the video to the
 * gallery, using a one-shot callback that shows a toast and then unregisters itself.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.EncryptUtils
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 下载在线视频使用的前台服务
 */
class MyDownloadService: DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.exo_download_notification_channel_name,
    0
) {
    override fun getDownloadManager(): DownloadManager {
        val downloadManager = LocalVideoProcessUtil.getDownloadManager()
        val notificationHelper = OnlineVideoDownloader.obtainNotificationHelper()
        // Every call adds a new listener to the returned manager. Its notification IDs start at 2,
        // so they differ from the foreground notification ID 1.
        downloadManager.addListener(NotificationListener(this, notificationHelper, 2))
        return downloadManager
    }

    override fun getForegroundNotification(downloads: MutableList<Download>): Notification {
        // The two nulls leave the progress notification with no content intent and no message
        // text.
        return OnlineVideoDownloader.obtainNotificationHelper()
            .buildProgressNotification(
                this,
                R.mipmap.ic_download,
                null,null, downloads)
    }

    override fun getScheduler(): Scheduler? {
        // Below API 21 this returns null, so the service runs without a scheduler there.
        return if (Build.VERSION.SDK_INT >= 21) PlatformScheduler(this, JOB_ID) else null
    }

    /**
     * notificationCounter grows by one per posted notification, so successive results get IDs 2,
     * 3, 4 and none replaces another.
     */
    class NotificationListener(context: Context,
                               private val notificationHelper: DownloadNotificationHelper,
                               private var notificationCounter: Int) : DownloadManager.Listener {
        /**
         * Keeps the application context, which outlives the service instance that created the
         * listener.
         */
        private val appContext = context.applicationContext
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            val notification: Notification?
            notification = when(download.state) {
                Download.STATE_COMPLETED -> {
                    //下载完成
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                        type = "video/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from a
                        // non-activity context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Request code -1 with FLAG_UPDATE_CURRENT means every completion reuses and
                    // updates the same PendingIntent.
                    val pendingIntent = PendingIntent.getActivity(appContext,-1,intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    notificationHelper.buildDownloadCompletedNotification(
                        appContext,
                        R.mipmap.ic_download_done,
                        pendingIntent,
                        Util.fromUtf8Bytes(download.request.data)
                    ).apply {
                        // Auto-cancel dismisses the notification once it is tapped.
                        flags = flags or Notification.FLAG_AUTO_CANCEL
                    }
                }
                Download.STATE_FAILED -> {
                    notificationHelper.buildDownloadFailedNotification(
                        appContext,
                        R.mipmap.ic_download_done,
                        null,
                        Util.fromUtf8Bytes(download.request.data)
                    )
                }
                else -> null
            }
            if(download.state == Download.STATE_COMPLETED) {
                //添加保存至相册的回调
               val downloader = OnlineVideoDownloader
                // A named local class lets invoke pass this to removeCallback, so the callback
                // unregisters after its first call.
                class SaveToAlbumCallback: (String) -> Unit {
                    override fun invoke(p1: String) {
                        ToastUtils.showShort(AppEt.getStringOf(R.string.video_already_save_to_ablum))
                        OnlineVideoDownloader.removeCallback(this)
                    }
                }
                val url = download.request.uri.toString()
                downloader.addCallback(SaveToAlbumCallback())
                // The third argument is the MD5 hex string of the download URL.
                downloader.saveToGallery(url,download,EncryptUtils.encryptMD5ToString(url))
            }
            if (notification != null) {
                // The post-increment posts under the current ID, then advances the counter for the
                // next one.
                NotificationUtil.setNotification(appContext, notificationCounter++, notification)
            }
        }
    }

    companion object {
        private const val FOREGROUND_NOTIFICATION_ID = 1
        //唯一的JOB_ID
        private const val JOB_ID = 1
        private const val CHANNEL_ID = "industry_video_download"
    }
}
