/*
 * Drives a single download-progress notification from any thread by turning calls into handler
 * messages. The main looper applies those messages to a cached Notification. show builds the
 * notification once, and later text and progress messages rebuild it from that cached copy, so
 * they do nothing until show has run. Reaching 100 percent attaches a tap action that broadcasts
 * the install action with ApkInfo.apkName, which InstallApkBroadCastReceiver handles. The enabled
 * flag gates both posting and handling, and cancel2 clears the cache so the next show starts
 * fresh.
 */
package com.tellador.customer.checkupdate

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.aoaojao.app.global.R
import com.tellador.customer.helper.myAppContext
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * Manages one notification with id 1001 on channel "VBBN_tellaDorCApp". Handler messages map to
 * actions: 1 show, 2 text, 3 progress, 4 cancel. These run on the main thread.
 */
object UpdateNotifier {
    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null
    private var enabled = true
    /**
     * enabled is checked again here because messages queued before setEnabled(false) are still
     * delivered.
     */
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback { message ->
        if (!enabled) {
            return@Callback false
        }
        when (message.what) {
            1 -> {
                show(myAppContext())
            }
            2 -> {
                val msg = message.obj
                if (msg is CharSequence) {
                    val msgStr = msg.toString()
                    updateContentText(msgStr)
                }
            }
            3 -> {
                // arg1 carries the percentage set by sendMessage. An obj that is not text,
                // including null, falls back to the default progress wording.
                val progress = message.arg1
                val msg = message.obj
                if (msg is CharSequence) {
                    val msgStr = msg.toString()
                    updateProgress(progress, msgStr)
                } else {
                    updateProgress(progress, null)
                }
            }
            4 -> {
                cancel2()
            }
        }
        false
    })

    /**
     * This runs on first access to UpdateNotifier, so myAppContext must return a context at that
     * point.
     */
    init {
        @SuppressLint("WrongConstant")
        notificationManager = myAppContext().getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
    }

    /**
     * Request code 1001 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras.
     * The tap therefore carries the apkName from the latest call.
     */
    private fun createContentIntent(): PendingIntent {
        val intent = Intent("com.aoaojao.app.global.installapk")
        intent.putExtra("apkName", ApkInfo.apkName)
        return PendingIntent.getBroadcast(
            myAppContext(),
            1001,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Empty text is ignored, and so is a notification not yet shown. On Android 7+, recoverBuilder
     * restores the cached notification and only the text changes. Older versions edit the existing
     * content view in place and re-post the same object.
     */
    private fun updateContentText(msg: String) {
        val curNotification = notification ?: return
        if (msg.isEmpty()) {
            return
        }
        if (Build.VERSION.SDK_INT >= 24) {
            @SuppressLint("NewApi")
            val builder = Notification.Builder.recoverBuilder(myAppContext(), curNotification)
            builder.setContentText(msg)
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId("VBBN_tellaDorCApp")
            }
            val build = builder.build()

            // The rebuilt notification is cached so the next update starts from this state.
            notification = build
            notificationManager?.notify(1001, build)
        } else {
            val views = curNotification.contentView
            views?.setTextViewText(android.R.id.message, msg)
            notificationManager?.notify(1001, curNotification)
        }
    }

    /**
     * On Android 7+, only progress, text and (at 100) the tap intent change on the recovered
     * notification, and a non-empty msg replaces the default text. Older versions rebuild title,
     * icon and timestamp from scratch and always use the default text, ignoring msg. For example,
     * postProgress(100) posts a full bar whose tap sends the install broadcast.
     */
    private fun updateProgress(progress: Int, msg: String?) {
        val curNotification = notification ?: return
        if (Build.VERSION.SDK_INT >= 24) {
            @SuppressLint("NewApi")
            val builder = Notification.Builder.recoverBuilder(myAppContext(), curNotification)
            builder.setProgress(100, progress, false)
            if (progress == 100) {
                builder.setContentIntent(createContentIntent())
            }
            if (!msg.isNullOrEmpty()) {
                builder.setContentText(msg)
            } else {
                builder.setContentText(DensityUtils.formatString(R.string.text_now_download_progress, progress))
            }
            // The channel is set again so the rebuilt notification posts to the same channel on
            // Android 8+.
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId("VBBN_tellaDorCApp")
            }
            val build = builder.build()

            notification = build
            notificationManager?.notify(1001, build)
        } else {
            val builder = Notification.Builder(myAppContext())
            if (progress == 100) {
                builder.setContentIntent(createContentIntent())
            }
            val title =
                DensityUtils.formatString(
                    R.string.apk_new_version_update,
                    DensityUtils.getString(io.rong.imkit.R.string.app_name)
                )
            val build = builder
                .setWhen(System.currentTimeMillis())
                .setProgress(100, progress, false).setContentTitle(title)
                .setContentText(DensityUtils.formatString(R.string.text_now_download_progress, progress))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
            notification = build
            notificationManager?.notify(1001, build)
        }

    }

    /**
     * Looks the manager up directly rather than using the field, then clears the cache so the next
     * show builds a new notification at 0 percent. When called directly, it runs on the caller's
     * thread.
     */
    fun cancel2() {
        @SuppressLint("WrongConstant")
        val notificationManager =
            myAppContext().getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
        notificationManager.cancel(1001)
        notification = null
    }

    fun postText(msg: String) {
        sendMessage(2, 0, msg)
    }

    /**
     * Pending messages of the same kind are removed first, which coalesces bursts. If 40 and 41
     * are posted before the main thread runs, only 41 is applied. Only text and progress messages
     * carry arg1 and obj.
     */
    fun sendMessage(what: Int, progress: Int, msg: String?) {
        if (!enabled) {
            return
        }
        handler.removeMessages(what)
        if (what == 2 || what == 3) {
            val message = handler.obtainMessage(what)
            message.arg1 = progress
            message.obj = msg
            message.sendToTarget()
        } else {
            val message = handler.obtainMessage(what)
            message.sendToTarget()
        }
    }

    fun postProgress(progress: Int, msg: String? = null) {
        sendMessage(3, progress, msg)
    }

    /**
     * An existing notification is re-posted unchanged; otherwise a new one is built at 0 percent.
     * The channel is created only when missing, with low importance and vibration off.
     */
    fun show(ctx: Context) {
        if (!enabled) {
            return
        }
        if (notificationManager == null) {
            notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
        }
        if (notification == null) {
            val builder: Notification.Builder
            if (Build.VERSION.SDK_INT >= 26) {
                if (notificationManager?.getNotificationChannel("VBBN_tellaDorCApp") == null) {
                    val channel = NotificationChannel(
                        "VBBN_tellaDorCApp", "apk_download",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    channel.enableVibration(false)
                    channel.vibrationPattern = null
                    notificationManager?.createNotificationChannel(channel)
                }
                @SuppressLint("NewApi")
                builder = Notification.Builder(ctx, "VBBN_tellaDorCApp")
            } else {
                builder = Notification.Builder(ctx)
            }
            val title =
                DensityUtils.formatString(R.string.apk_new_version_update, DensityUtils.getString(io.rong.imkit.R.string.app_name))

            notification = builder
                .setWhen(System.currentTimeMillis())
                .setProgress(100, 0, false).setContentTitle(title)
                .setContentText(DensityUtils.formatString(R.string.text_now_download_progress, 0))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build()
        }
        val nf = notification
        notificationManager?.notify(1001, nf)
    }

    /**
     * Disabling stops later posts and drops queued messages. A notification already on screen
     * stays until cancel2.
     */
    fun setEnabled(enable: Boolean) {
        enabled = enable
    }
}
