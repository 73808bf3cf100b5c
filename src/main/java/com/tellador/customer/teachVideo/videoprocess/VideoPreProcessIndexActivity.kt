/*
 * Previews a local video in a looping player and lets the user attach background music to it, then
 * either merges the music into the video (oprType 2) or hands the prepared music file back to the
 * caller (oprType 1). A second player plays the chosen music, starting and pausing with the video,
 * and the checkbox picks which of the two is audible. When the toolbar action runs, online music
 * goes through the ExoPlayer DownloadManager. The download listener, or a direct call for an
 * already cached file, then reaches onDownloadComplete. That method joins the cached pieces into
 * one file and either merges it through LocalVideoProcessUtil or returns its path. downloadTasks
 * marks which music URL has a merge running, and the progress dialog's decor view carries the
 * progress views as a tag.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.ActivityBasePreProcessBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.BlurTransformation
import com.tellador.customer.helper.myAppContext
import com.tellador.customer.model.entity.res.LocalMusic
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.util.Md5Util
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils

import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okio.sink
import okio.source

import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * 给视频添加背景音乐的处理页面
 */
class VideoPreProcessIndexActivity :
    BaseLifeCycleActivity(R.layout.activity_base_pre_process) {
    /**
     * Binds the layout already set as content view by the base class, on first use.
     */
    private val rootBinding by lazy {
        ActivityBasePreProcessBinding.bind(ActivityEt.contentView(this))
    }


    /**
     * Must run during onCreate, because registerForActivityResult has to be called before the
     * activity reaches STARTED.
     */
    fun initView() {
        rootBinding.selectTrackCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                setVolumeOn()
            } else {
                setVolumeOff()
            }
        }
        // Applies the checkbox's starting state, since the listener fires only on later changes.
        if (rootBinding.selectTrackCb.isChecked) {
            setVolumeOn()
        } else {
            setVolumeOff()
        }
        // Online music picker; its result may also carry a local track (see
        // onMusicResultReceived).
        val musicResultForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onMusicResultReceived(it)
            }
        val localMusicResultForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onLocalMusicReceived(it)
            }
        rootBinding.compositeAudioBtn.setOnClickListener {
            localMusicResultForResult.launch(
                Intent(
                    this,
                    CompositeMusicActivity::class.java
                )
            )
        }
        rootBinding.selectAudioTrackLayout.setOnClickListener {
            musicResultForResult.launch(
                Intent(
                    this,
                    SelectMusicListActivity::class.java
                )
            )
        }
        //关于标题等的区域
        rootBinding.toolbar.editTv.text =
            if (oprType == 2) {
                // Type 2 merges into the video, so the action reads as commit; type 1 only
                // prepares music, so it reads as complete.
                DensityUtils.getString(R.string.commit)
            } else {
                DensityUtils.getString(R.string.complete)
            }
        rootBinding.toolbar.editTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        rootBinding.toolbar.editTv.setTextColor(Color.WHITE)

        // The manager is shared through LocalVideoProcessUtil, so it may report downloads started
        // elsewhere; completions are keyed by URL.
        downloadManager = LocalVideoProcessUtil.getDownloadManager()
        val downloadListener = object : DownloadManager.Listener {
            override fun onDownloadChanged(
                manager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                super.onDownloadChanged(manager, download, finalException)
                println("aaaa onDownloadChanged state = ${download.state}")
                // Only completion is acted on, and other states are just logged.
                if (download.state == Download.STATE_COMPLETED) {
                    println("aaaa onDownloadChanged download complete")
                    // The request URI equals the download ID used in buildDownloadRequest, so it
                    // is the same key used in processVideo and startMusicDownload.
                    val localSource = download.request.uri.toString()
                    onDownloadComplete(localSource, download)
                }
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                println("aaaa onDownloadRemoved")
                super.onDownloadRemoved(downloadManager, download)
            }

            override fun onDownloadsPausedChanged(
                downloadManager: DownloadManager,
                downloadsPaused: Boolean
            ) {
                println("aaaa onDownloadsPausedChanged downloadsPaused = $downloadsPaused")
                super.onDownloadsPausedChanged(downloadManager, downloadsPaused)
            }

            override fun onIdle(downloadManager: DownloadManager) {
                println("aaaa onIdle")
                super.onIdle(downloadManager)
            }

            override fun onRequirementsStateChanged(
                downloadManager: DownloadManager,
                requirements: Requirements,
                notMetRequirements: Int
            ) {
                println("aaaa onRequirementsStateChanged")
                super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements)
            }

            override fun onWaitingForRequirementsChanged(
                downloadManager: DownloadManager,
                waitingForRequirements: Boolean
            ) {
                println("aaaa onWaitingForRequirementsChanged")
                super.onWaitingForRequirementsChanged(downloadManager, waitingForRequirements)
            }
        }
        downloadManager.addListener(downloadListener)
        // Removed on destroy so the shared manager does not keep calling back into a finished
        // activity.
        this.lifecycle.addObserver(OnDestroyLifeObserver {
            downloadManager.removeListener(downloadListener)
        })


        // A pending cache-and-merge job from an earlier tap is cancelled before starting again.
        rootBinding.toolbar.editTv.setOnClickListener {
            downloadJob?.cancel()
            downloadJob = null
            // The video URL comes from the player's current item, not from localVideoPath, so it
            // is empty when the player has no media.
            val localSource = readCurrentVideoUrl()
            if (localSource.isEmpty()) {
                ToastUtils.showShort(R.string.video_url_empty)
                return@setOnClickListener
            }
            if (oprType == 2) {
                //处理视频转码
                processVideo(localSource)
            } else {
                // In type 1 the loading bar is shown here; startMusicDownload hides it on its
                // paths that finish at once.
                rootBinding.processLoadingPb.isVisible = true
                startMusicDownload()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate so the screen stays on for the whole preview and
        // merge.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(window, false)
        rootBinding.toolbar.root.background = AppEt.createColorDrawable(Color.TRANSPARENT)
        ViewUtil.setTitle(this, "")
        readIntentExtras()
        ImageViewCompat.setImageTintList(rootBinding.toolbar.commonBackIv, ColorStateList.valueOf(Color.WHITE))
        ViewUtil.listenTopInset(this) {
            ViewUtil.setPaddingTop(rootBinding.toolbar.root, it.toInt())
        }
        // An intent extra overrides the stored path; if none arrives the path stays empty,
        // setupVideoPlayer skips playback, and only a toast is shown.
        localVideoPath = intent?.getStringExtra("localVideoPath") ?: localVideoPath
        if (localVideoPath.isEmpty()) {
            ToastUtils.showShort(R.string.video_url_empty)
        }
        if (intent != null && intent.hasExtra("oprType")) {
            oprType = intent.getIntExtra("oprType", oprType)
        }
        // Created before initView, whose volume handlers and music callbacks use it.
        audioPlayer = createAudioPlayer()


        val selectAudioTrackLayout: ConstraintLayout = rootBinding.selectAudioTrackLayout
        // Blurred, rounded background for the music area, loaded into the layout's background
        // rather than into an image view.
        GlideApp.with(this).asDrawable()
            .load(DensityUtils.getDrawable(R.drawable.dr_white_blur_bg))
            .transform(
                MultiTransformation(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    BlurTransformation(),
                    RoundedCorners(AppEt.dpToPx(10f))
                )
            )
            .into(object : CustomViewTarget<ConstraintLayout, Drawable>(selectAudioTrackLayout) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }
            })
        // Must come before setupVideoPlayer and initView, because setVolumeOn/Off set
        // videoPlayer.volume without an initialization check.
        videoPlayer = LessonListPlayAdapterHelper.newPlayer()
        setupVideoPlayer()
        initView()


    }

    /**
     * The tag is cleared first so no late progress update reaches the dialog's views. Dismissing
     * also runs the dismiss listener, which stops FFmpeg and clears downloadTasks.
     */
    override fun onDestroy() {
        if (::progressDialog.isInitialized) {
            progressDialog.window?.decorView?.setTag(R.id.viewList, null)
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
        // Players are released only if created, since a failure before their creation in onCreate
        // would leave the lateinit fields unset.
        super.onDestroy()
        if (hasAudioPlayer()) {
            audioPlayer.release()
        }
        if (hasVideoPlayer()) {
            videoPlayer.release()
        }
        downloadTasks.clear()
    }

    private lateinit var audioPlayer: SimpleExoPlayer
    private lateinit var videoPlayer: SimpleExoPlayer
    /**
     * Path of the video to preview; empty means none was passed.
     */
    private var localVideoPath = ""

    //开始时间
    private var startMs: Long = 0

    //结束时间
    private var endMs: Long = 0

    //视频总时长
    private var durationMs: Long = 0

    /**
     * 1:代表下载
     * 2:代表转码
     */
    private var oprType: Int = 2

    private lateinit var progressDialog: AlertDialog
    /**
     * The chosen music; id -1 marks a local file whose url is a file path, and a positive id marks
     * online music to download.
     */
    private var currentMusicItem: MusicItemResult? = null

    companion object {


        /**
         * 创建intent
         */
        fun createIntent(context: Context, localVideoPath: String) =
            Intent(context, VideoPreProcessIndexActivity::class.java).apply {
                // Type 1, so a caller using this intent gets music back instead of a merged video.
                putExtra("oprType", 1)
                putExtra("localVideoPath", localVideoPath)
                // Reuses an existing instance of this screen on top of the stack instead of
                // stacking a new one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

    }

    /**
     * Both players follow the screen's visibility; the guards cover lifecycle calls arriving
     * before onCreate finished creating them.
     */
    override fun onPause() {
        super.onPause()
        if (hasAudioPlayer()) {
            audioPlayer.pause()
        }

        if (hasVideoPlayer()) {
            videoPlayer.pause()
        }

    }

    override fun onResume() {
        super.onResume()
        if (hasAudioPlayer()) {
            audioPlayer.play()
        }

        if (hasVideoPlayer()) {
            videoPlayer.play()
        }
    }

    /**
     * 初始化视频播放器
     */
    private fun setupVideoPlayer() {
        // Without a path there is nothing to load, and the player view stays empty.
        if (localVideoPath.isEmpty()) {
            return
        }
        if (rootBinding.selectTrackCb.isChecked) {
            setVolumeOn()
        } else {
            setVolumeOff()
        }
        rootBinding.playerView.player = videoPlayer
        val exoSourceManagerBuilder: ExoSourceManager.Builder =
            ExoPlayerHelper.instance
                .buildMediaSource(localVideoPath, localVideoPath)
        // Looping keeps the preview repeating while music is chosen.
        exoSourceManagerBuilder.isLooping(true)
        val source = exoSourceManagerBuilder.build()
        // Clips only when a valid range narrower than the full video was passed. For example,
        // duration 60000, start 5000 and end 20000 give 15000 < 60000, so it clips from 5,000,000
        // to 20,000,000 µs, as ClippingMediaSource takes microseconds. A range of 0 to 60000 plays
        // the whole source.
        val createSource: MediaSource =
            if (durationMs > 0 && endMs > 0 && (startMs >= 0) && (endMs - startMs < durationMs)) {
                ClippingMediaSource(
                    source, startMs * 1000,
                    endMs * 1000
                )
            } else {
                source
            }
        videoPlayer.addMediaSource(
            createSource
        )
        videoPlayer.prepare()
        videoPlayer.play()
        //配乐跟随视频的播放和暂停
        val analyticsListener = object : AnalyticsListener {
            // Mirrors the video's play/pause onto the music player so the two stay in step.
            override fun onPlayWhenReadyChanged(
                eventTime: AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                reason: Int
            ) {
                if (!playWhenReady) {
                    audioPlayer.pause()
                } else {
                    audioPlayer.play()
                }
            }
        }
        videoPlayer.addAnalyticsListener(
            analyticsListener
        )
        // Removed on destroy; the player itself is released in onDestroy.
        lifecycle.addObserver(OnDestroyLifeObserver {
            videoPlayer.removeAnalyticsListener(analyticsListener)
        })
    }

    /**
     * Checked box: the original soundtrack is heard and the music is muted.
     */
    private fun setVolumeOn() {
        videoPlayer.volume = 1f
        if (hasAudioPlayer()) {
            audioPlayer.volume = 0f
        }

    }

    /**
     * Unchecked box: the video is muted and the music plays at full volume. Picking music unchecks
     * the box, which lands here through the listener.
     */
    private fun setVolumeOff() {
        videoPlayer.volume = 0f
        if (hasAudioPlayer()) {
            audioPlayer.volume = 1f
        }
    }

    private fun readCurrentVideoUrl(): String {
        return videoPlayer.currentMediaItem?.playbackProperties?.uri?.toString() ?: ""
    }


    /**
     * These guard the lateinit players, whose access throws before assignment.
     */
    private fun hasAudioPlayer() = ::audioPlayer.isInitialized
    private fun hasVideoPlayer() = ::videoPlayer.isInitialized
    /**
     * Commit path for type 2. It splits by music kind: online music is downloaded before the
     * merge, a local file is merged directly, and any other case returns the video path unchanged.
     */
    private fun processVideo(urlPath: String) {
        // The music URL serves as the download ID and the downloadTasks key.
        val localSource = currentMusicItem?.url ?: ""
        val musicId = currentMusicItem?.id ?: -1
        if (musicId > 0 && localSource.isNotEmpty()) {
            if (!::progressDialog.isInitialized) {
                progressDialog = createProgressDialog()
            }
            progressDialog.show()
            // A merge already running for this music is cancelled and unmarked, so the coming
            // onDownloadComplete is not turned away.
            if (downloadTasks[localSource]?.get() == true) {
                RxFFmpegInvoke.getInstance().onCancel()
                downloadTasks[localSource]?.compareAndSet(true, false)
            }
            val download = downloadManager.downloadIndex.getDownload(localSource)
            val localAudioPath = LocalVideoProcessUtil.getCachedAudioFile(localSource)
            // A finished download counts only if its audio file is still cached; then the merge
            // starts without the manager.
            if (download != null && download.state == Download.STATE_COMPLETED && localAudioPath != null) {
                ThreadUtils2.runOnUiThread { this.onDownloadComplete(localSource, download) }
            } else {
                // Downloads still queued or running are left alone, and their completion arrives
                // through the listener.
                if (download == null) {
                    downloadManager.addDownload(buildDownloadRequest(localSource))
                } else if (download.state == Download.STATE_FAILED || download.state == Download.STATE_COMPLETED) {
                    // A failed download, or a completed one whose audio file is missing, is dropped
                    // and re-added with the same ID and cache key so that it starts over.
                    downloadManager.removeDownload(download.request.id)
                    downloadManager.addDownload(
                        buildDownloadRequest(localSource)
                    )
                }
                // Needed when the shared manager has downloads paused, since otherwise the request
                // would not progress.
                downloadManager.resumeDownloads()
            }
        } else {
            if (musicId == -1 && localSource.isNotEmpty()) {
                processLocalVideoWithMusic(localSource)
            } else {
                // No usable music: return the video as it is.
                val finalResult = Intent().apply {
                    putExtra("videoPath", urlPath)
                }
                setResult(RESULT_OK, finalResult)
                finish()
            }
        }
    }

    /**
     * Job that builds the audio file and starts the merge or returns; the toolbar action cancels
     * it before starting again.
     */
    private var downloadJob: Job? = null

    /**
     * Built on the main looper so its callbacks and the UI updates in its listener run on the UI
     * thread.
     */
    private fun createAudioPlayer(): SimpleExoPlayer = SimpleExoPlayer.Builder(this)
        .setLooper(Looper.getMainLooper())
        .setHandleAudioBecomingNoisy(true)
        .setUseLazyPreparation(true)
        .setTrackSelector(DefaultTrackSelector(myAppContext()))
        .setUseLazyPreparation(true)
        .build().apply {
            addAnalyticsListener(EventLogger(null, "audioPlayer[process]"))
            // Keeps the play button's selected state equal to whether music is playing or ready.
            addListener(object : Player.Listener {
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    rootBinding.audioPlayerBtn.isSelected = playWhenReady
                }

                override fun onPlaybackStateChanged(state: Int) {
                    rootBinding.audioPlayerBtn.isSelected = state == Player.STATE_READY
                }
            })
        }

    /**
     * One dialog is shared by both merge paths and created on first use.
     */
    private fun createProgressDialog(): AlertDialog {
        val progressBuilder =
            MaterialAlertDialogBuilder(this, R.style.MyMaterialDialogStyle)
        progressBuilder.apply {
            setMessage(DensityUtils.getString(R.string.wait_for_converting_video))
            setView(R.layout.horizontal_progress_layout)
            // Cancel stops the FFmpeg run that mergeAudio drives.
            setNegativeButton(
                DensityUtils.getString(R.string.cancel),
            ) { _, _ ->
                RxFFmpegInvoke.getInstance().exit()
            }
            setBackgroundInsetTop(0)
            setBackgroundInsetBottom(0)
        }
        val alertDialog = progressBuilder.create().apply {
            // Only the cancel button or code can close it, so the merge is not dropped by a stray
            // tap.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Every dismissal, including one on success, stops FFmpeg and forgets all
            // running-merge flags.
            setOnDismissListener {
                //关闭对话框的时候导出也必须要结束
                RxFFmpegInvoke.getInstance().exit()
                downloadTasks.clear()
            }
        }

        // Calling create() inflates the content, so the views below can be found before the dialog
        // is shown.
        alertDialog.create()
        val changeTipTv = alertDialog.findViewById<TextView>(R.id.progressText)
        val horizontalPb = alertDialog.findViewById<ProgressBar>(R.id.progress_bar)
        // updateConvertProgress reads the views back from this tag as [text, bar].
        alertDialog.window!!.decorView.setTag(R.id.viewList, arrayOf<View?>(changeTipTv, horizontalPb))
        return alertDialog
    }

    /**
     * Set in initView; processVideo and startMusicDownload need initView to have run first.
     */
    private lateinit var downloadManager: DownloadManager
    /**
     * Commit path for type 1: online music is downloaded, while a local file is returned at once.
     */
    private fun startMusicDownload() {
        val localSource = currentMusicItem?.url ?: ""
        val musicId = currentMusicItem?.id ?: -1
        if (musicId > 0 && localSource.isNotEmpty()) {

            setBusyVisible(true)
            rootBinding.processLoadingPb.isVisible = true
            val download = downloadManager.downloadIndex.getDownload(localSource)
            val localAudioPath = LocalVideoProcessUtil.getCachedAudioFile(localSource)
            // Same cache check as in processVideo: a completed download with its audio file
            // present skips the manager.
            if (download != null && download.state == Download.STATE_COMPLETED && localAudioPath != null) {
                ThreadUtils2.runOnUiThread { this.onDownloadComplete(localSource, download) }
            } else {
                if (download == null) {
                    println("aaaa downloadManager $localSource")
                    downloadManager.addDownload(buildDownloadRequest(localSource))
                } else {
                    // Failed downloads, and completed ones whose audio file is gone, are removed
                    // and added again so they start over.
                    if (download.state == Download.STATE_FAILED || download.state == Download.STATE_COMPLETED) {

                        //下载失败了，再次开启下载
                        downloadManager.removeDownload(download.request.id)
                        downloadManager.addDownload(
                            buildDownloadRequest(
                                localSource
                            )
                        )
                    } else {
                        // Queued or running downloads are only logged, and the listener handles
                        // their completion.
                        println("aaaa download.state = ${download.state} updateTimeMs= ${download.updateTimeMs} ${download.percentDownloaded}")
                    }
                }
                // Unlike processVideo, this resumes only when downloads are paused.
                if (downloadManager.downloadsPaused) {
                    downloadManager.resumeDownloads()
                }
            }
        } else {
            // Local music, or music without a positive ID, already has a usable path and is
            // returned unchanged.
            if (localSource.isNotEmpty()) {
                setBusyVisible(false)
                rootBinding.processLoadingPb.isVisible = false
                val musicPath = localSource
                val finalResult = Intent().apply {
                    putExtra("musicItem", currentMusicItem)
                    putExtra("afterProcessMusicPath", musicPath)
                }
                setResult(RESULT_OK, finalResult)
                finish()
            } else {
                // No music chosen: the busy indicators are cleared and the screen stays open.
                setBusyVisible(false)
                rootBinding.processLoadingPb.isVisible = false
            }
        }
    }

    /**
     * 资源下载成功
     */
    private fun onDownloadComplete(localSource: String, download: Download) {
        // Called from the download listener and from the cache checks. A second call for a URL
        // whose merge is still running returns early, so one download cannot start two merges.
        setBusyVisible(false)
        if (downloadTasks.containsKey(localSource) && downloadTasks[localSource]?.get() == true) {
            println("aaaa onDownloadComplete but has a task and return ")
            return
        }
        // File assembly runs on IO; the merge and finishing must run on Main.
        downloadJob = lifecycleScope.launch(Dispatchers.IO) {
            // Waits up to about 1.2 s for cache pieces and returns the target file even if copying
            // failed.
            val localAudioFile = saveAudioCache(localSource, download)
            val ret = kotlin.runCatching {
                withContext(Dispatchers.Main) {
                    if (oprType == 2) {
                        //准备开始导出
                        val videoPath = readCurrentVideoUrl()
                        // Marked before the merge starts, so repeat completions are ignored until
                        // the output callback clears the flag.
                        downloadTasks[localSource] = AtomicBoolean(true)
                        // mergeAudio reports progress and, later, the output path through the two
                        // callbacks.
                        LocalVideoProcessUtil.mergeAudio(localAudioFile.absolutePath, videoPath,
                            { progress ->
                                updateConvertProgress(progress.progress)
                            },
                            { outputPath ->
                                downloadTasks[localSource]?.set(false)
                                progressDialog.dismiss()
                                setResult(
                                    RESULT_OK,
                                    Intent().apply { putExtra("videoPath", outputPath) })
                                finish()
                            })
                    } else {
                        setResult(RESULT_OK, Intent().apply {
                            putExtra("musicItem", currentMusicItem)
                            putExtra("afterProcessMusicPath", localAudioFile.absolutePath)
                        })
                        finish()
                    }
                    true
                }
            }
            // On failure the loading bar is hidden and the screen stays, so the user can try
            // again.
            if (ret.isFailure) {
                withContext(Dispatchers.Main) {
                    rootBinding.processLoadingPb.isVisible = false
                }
            }
        }

    }

    /**
     * 存储文件
     */
    private suspend fun saveAudioCache(url: String, download: Download): File {
        // Same MD5 key as buildDownloadRequest's custom cache key, so the pieces written by this
        // download can be found.
        val cacheKey = EncryptUtils.encryptMD5ToString(url)
        // 查找该地址已下载到缓存中的分片文件
        val getLocalFiles: () -> List<File>? = {
            LocalVideoProcessUtil.getCacheFiles(cacheKey)
        }
        // Cache pieces may appear after the completion callback, so it polls.
        var localFiles = getLocalFiles()
        var retryCount = 0
        // retryCount runs from 0 to 5, giving at most six checks 200 ms apart, or 1.2 s, before
        // going on with whatever was found.
        while (localFiles.isNullOrEmpty() && retryCount <= 5) {
            retryCount += 1
            delay(200)
            localFiles = getLocalFiles()
        }
        // No pieces leaves the list empty, so an empty file is written.
        val srcFiles: List<File> = localFiles ?: emptyList()
        val cacheDir = AppDirs.getMusicDownloadDir()!!
        val localFile = File(cacheDir, Md5Util.md5FileName(url))
        kotlin.runCatching {
            // An existing file of the expected size is reused; one of any other size is rewritten
            // from scratch.
            if (!localFile.exists() || localFile.length() != download.contentLength) {
                try {
                    if (!localFile.exists()) {
                        localFile.createNewFile()
                    } else {
                        //存在则删除
                        localFile.delete()
                        localFile.createNewFile()
                    }
                    val sink = localFile.sink()
                    val buffer = okio.Buffer()
                    for (srcPart in srcFiles) {
                        val srcFile = srcPart.source()
                        while (true) {
                            // Copies in 8 KiB chunks; okio's read returns -1 at the end of each
                            // piece, which ends the inner loop.
                            val read = srcFile.read(buffer, 1024 * 8L)
                            if (read <= 0) {
                                break
                            }
                            sink.write(buffer, read)
                        }
                        // Pieces are appended in list order, so the list has to be in byte order
                        // for the file to play.
                        srcFile.close()
                    }
                    buffer.clear()
                    sink.flush()
                    sink.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // The result of runCatching is not used, and failures inside it are swallowed, so the
            // caller always gets localFile.
            localFile
        }
        println("xxxx localAudioPath = $localFile length = ${localFile.length()}")
        // The file is returned whether or not its content is complete; its logged length can be
        // checked.
        return localFile
    }

    /**
     * 更新转换进度
     */
    @SuppressLint("SetTextI18n")
    private fun updateConvertProgress(percent: Int) {
        // Negative progress is clamped, so -1 shows "0%".
        var p = percent
        if (p < 0) {
            p = 0
        }
        val decorView = progressDialog.window?.decorView
        // No tag, as after onDestroy clears it, means the update is dropped.
        val tag = decorView?.getTag(R.id.viewList) ?: return
        when (tag) {
            is Array<*> -> {
                if (tag.size >= 2) {
                    val progressText = tag[0] as? TextView ?: return
                    val progressBar = tag[1] as? ProgressBar ?: return
                    progressText.text = "$p%"
                    // The bar's max is raised to 100 if lower, so percentages map straight onto
                    // it.
                    if (progressBar.max < 100) {
                        progressBar.max = 100
                    }
                    progressBar.progress = p
                }
            }
        }
    }

    /**
     * 本地音乐与视频合成
     */
    private fun processLocalVideoWithMusic(localAudioPath: String) {
        // Merge path for local music; localAudioPath is the selected file path.
        if (!::progressDialog.isInitialized) {
            progressDialog = createProgressDialog()
        }
        progressDialog.show()
        val localVideoPath = readCurrentVideoUrl()
        // Only an absolute file path from the player's current item can be merged, and anything
        // else gets a toast and stops.
        if (localVideoPath.isEmpty() || !localVideoPath.startsWith("/")) {
            ToastUtils.showShort(R.string.unable_to_process_online_video)
            return
        }
        // Unlike onDownloadComplete, this run sets no downloadTasks flag.
        LocalVideoProcessUtil.mergeAudio(localAudioPath, localVideoPath,
            { progress ->
                println("aaaa progress = ${progress.progress} progress.progressTime = ${progress.progressTime}")
                updateConvertProgress(progress.progress)
            },
            { videoPath ->
                println("aaaa after progress video path  $videoPath ")
                ToastUtils.showShort(R.string.text_video_process_success)
                progressDialog.dismiss()
                this@VideoPreProcessIndexActivity.setResult(
                    RESULT_OK,
                    Intent().apply { putExtra("videoPath", videoPath) })
                finish()
            })
    }


    /**
     * Covers the screen while the download and file assembly run.
     */
    private fun setBusyVisible(isVisible: Boolean) {
        rootBinding.busyView.isVisible = isVisible
    }

    /**
     * 处理音乐被选中的回调
     */
    private fun onMusicResultReceived(activityResult: ActivityResult) {
        // Cancelled or empty results leave the current music as it is.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val intent = activityResult.data ?: return
            // Online music arrives as musicItem, and a local track as localMusicItem.
            if (intent.hasExtra("musicItem")) {
                val musicItem = intent.getParcelableExtra<MusicItemResult>("musicItem") ?: return
                // Unchecking switches the audio to the music through the checkbox listener.
                rootBinding.selectTrackCb.isChecked = false
                currentMusicItem = musicItem
            } else if (intent.hasExtra("localMusicItem")) {
                val localMusicItem =
                    intent.getParcelableExtra<LocalMusic>("localMusicItem") ?: return
                rootBinding.selectTrackCb.isChecked = false
                // Wrapped as a MusicItemResult with id -1 so processVideo and startMusicDownload
                // treat it as local.
                val musicItem = MusicItemResult().also {
                    it.id = -1
                    it.singerName = localMusicItem.artist
                    it.name = localMusicItem.name
                    // Converts milliseconds to whole seconds, for example 185432 to 185.
                    it.musicTime = (localMusicItem.duration / 1000).toInt()
                    it.url = localMusicItem.path
                }
                currentMusicItem = musicItem
            }
            if (currentMusicItem != null) {
                val musicItem = currentMusicItem!!
                // The source is replaced and rewound only when the URL differs, so re-picking the
                // same track keeps playing where it was.
                if (audioPlayer.currentMediaItem == null || !ExoPlayerHelper.urlMatchMediaItem(
                        audioPlayer.currentMediaItem!!,
                        musicItem.url ?: ""
                    )
                ) {
                    audioPlayer.clearMediaItems()
                    audioPlayer.addMediaSource(createMediaSource(musicItem.url))
                    audioPlayer.seekTo(0, 0)
                }
                // Runs for every pick, so the card updates even when the track is unchanged.
                initMusicInfoUi(musicItem)
                audioPlayer.prepare()
                audioPlayer.playWhenReady = true
            }

        }
    }

    /**
     * 处理音乐被选中的回调
     */
    private fun onLocalMusicReceived(activityResult: ActivityResult) {
        // Same conversion as the local branch of onMusicResultReceived, but the card is refreshed
        // only when the source changes.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val intent = activityResult.data
            val localMusicItem =
                intent?.getParcelableExtra<LocalMusic>("localMusicItem") ?: return
            rootBinding.selectTrackCb.isChecked = false
            val musicItem = MusicItemResult().also {
                it.id = -1
                it.singerName = localMusicItem.artist
                it.name = localMusicItem.name
                it.musicTime = (localMusicItem.duration / 1000).toInt()
                it.url = localMusicItem.path
            }
            currentMusicItem = musicItem
            // Compares against the local path, which becomes the MediaItem URL through
            // createMediaSource.
            if (audioPlayer.currentMediaItem == null || !ExoPlayerHelper.urlMatchMediaItem(
                    audioPlayer.currentMediaItem!!,
                    localMusicItem.path
                )
            ) {
                val item = currentMusicItem!!
                audioPlayer.clearMediaItems()
                audioPlayer.addMediaSource(createMediaSource(item.url))
                audioPlayer.seekTo(0, 0)
                initMusicInfoUi(item)
            }
            audioPlayer.prepare()
            audioPlayer.playWhenReady = true
            // The box was just unchecked, so this applies only if its listener re-checked it.
            if (rootBinding.selectTrackCb.isChecked) {
                audioPlayer.volume = 0.0f
            }

        }
    }

    /**
     * Keyed by music URL: true while a merge for that music is running. It is cleared on dialog
     * dismissal and on destroy.
     */
    private val downloadTasks = ArrayMap<String, AtomicBoolean>()

    /**
     * The URL serves as download ID and URI, so downloadIndex.getDownload(url) and the listener's
     * uri.toString() both find it.
     */
    private fun buildDownloadRequest(musicPath: String): DownloadRequest =
        DownloadRequest.Builder(musicPath, Uri.parse(musicPath))
            .setCustomCacheKey(EncryptUtils.encryptMD5ToString(musicPath)).build()

    private fun initMusicInfoUi(musicItem: MusicItemResult) {
        rootBinding.musicInfoLayout.isVisible = true
        rootBinding.addMusicBtn.isVisible = false
        ViewDataBinder.bind(rootBinding.titleTv, musicItem.name)
        if (musicItem.singerName.isNotEmpty()) {
            ViewDataBinder.bind(rootBinding.singerNameTv, musicItem.singerName)
        } else {
            ViewDataBinder.bind(rootBinding.singerNameTv, AppEt.stringOf(R.string.unknow))
        }
        // musicTime is in seconds, and negative values become 0; for example, 185 gives 185000 ms,
        // shown as 03:05.
        val durationMillis = (musicItem.musicTime * 1000).toLong().coerceAtLeast(0L)
        val duration = ViewDataBinder.createDateTagWithPattern("mm:ss", durationMillis)
        ViewDataBinder.bind(rootBinding.musicDurationTv, duration)

    }

    /**
     * Caching, looping source for the music player, with no extra request headers.
     */
    private fun createMediaSource(url: String?): MediaSource {
        val cacheDir = AppDirs.getVideoCacheDir()
        val exoSourceManagerBuilder: ExoSourceManager.Builder =
            ExoSourceManager.Builder().mapHeadData(Collections.emptyMap()).dataSource(url ?: "")
                .preview(false)
                .setEnableCache(true)
                .isLooping(
                    true
                ).cacheDir(cacheDir)
                .overrideExtension(null)
        return exoSourceManagerBuilder.build()
    }

    /**
     * Absent extras keep the current values, 0 by default, so clipping in setupVideoPlayer stays
     * off.
     */
    private fun readIntentExtras() {
        startMs = intent.getLongExtra("startMs", startMs)
        endMs = intent.getLongExtra("endMs", endMs)
        durationMs = intent.getLongExtra("duration", durationMs)
    }

}
