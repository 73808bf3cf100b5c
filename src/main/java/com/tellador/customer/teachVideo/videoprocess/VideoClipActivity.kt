/*
 * Lets the user pick a time range of a local video on a looping preview, optionally pick music and
 * place an image watermark, then runs FFmpeg steps and returns the resulting file path and clip
 * length to the caller. onCreate reads the path, builds the main player, loads video info on an IO
 * thread and posts playback start to the UI thread, while the range seek bar (0 to 100 percent)
 * drives seeking and looping. submitVideo registers clip, music and watermark tasks on an
 * FFmpegProcessVideoBuilder. Each task that runs replaces videoPath with its output, and the
 * shared progress offset grows by 100 per finished step so one dialog bar covers every step.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.videoprocess.LocalVideoProcessUtil
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.tellador.customer.databinding.VideoSimpleClipProcessBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegProgress
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Registered as a listener on the main player in initExoPlayer, so its playing, state and timeline
 * callbacks keep restarting the once-per-second progress loop.
 */
class VideoClipActivity :
    BaseLifeCycleActivity(R.layout.video_simple_clip_process),
    Player.Listener {
    /**
     * Built in initExoPlayer during onCreate; most methods dereference it with !!, so they must
     * only run after onCreate.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    private var videoInfo: VideoInfo? = null
    private var progressDialog: AlertDialog? = null
    /**
     * Created in initExoPlayer and reposted on playerView every second by updateProgress;
     * onDestroy dereferences it with !!, so it has to exist by then.
     */
    private var updateProgressAction: Runnable? = null
    /**
     * Wall-clock time of the last seek, used by seekToRangePosition to allow at most one seek per
     * 50 ms.
     */
    private var lastSeekTime: Long = 0
    private var leftPosition: Long = 0
    /**
     * Right edge in ms, set only from user drags; it stays 0 until the first drag, which keeps the
     * loop-back check in updateProgress off.
     */
    private var rightPosition: Long = 0
    /**
     * True while a thumb is held, so updateProgress does not jump back to the left edge during a
     * drag.
     */
    private var isSeeking = false
    private var processVideoBuilder: FFmpegProcessVideoBuilder? = null
    private var audioPlayer: SimpleExoPlayer? = null
    /**
     * Path of the processed music returned by the music picker; empty means no music was chosen,
     * and then the music step is skipped and not counted in the progress max.
     */
    private var processAudioPath: String = ""
    private val rootBinding by lazy {
        VideoSimpleClipProcessBinding.bind(ActivityEt.getContentRootView(this))
    }
    private val exoHelper by lazy {
        ExoSourceManager.newInstance(this, null)
    }

    private var videoPath: String = ""

    /**
     * UTC zone keeps a millisecond span from picking up a local offset, e.g. 75000 ms formats as
     * 01:15; with only minutes and seconds, 3675000 ms also shows 01:15.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Filled by the fragment result listener registered for the "addWaterMark" key; the presence
     * of that key is what switches the watermark step on.
     */
    private val waterMarkResults = hashMapOf<String, WaterMarkResult>()

    class WaterMarkResult(private val requestKey: String = "", val bundle: Bundle? = null)

    /**
     * Builds a cached, looping source with no extra headers; it feeds the background music player,
     * and a null url becomes an empty string.
     */
    private fun buildLoopMediaSource(url: String?): MediaSource {
        val cacheDir = AppDirs.getVideoCacheDir()
        return ExoSourceManager.Builder()
            .mapHeadData(emptyMap())
            .dataSource(url ?: "")
            .preview(false)
            .setEnableCache(true)
            .isLooping(true)
            .cacheDir(cacheDir)
            .overrideExtension(null)
            .build()
    }


    /**
     * Builds the non-cancelable conversion dialog and stores its text and bar views in the decor
     * view tag, so updateProgressDialog can reach them on each progress callback without searching
     * the layout.
     */
    private fun createProgressDialog(max: Int): AlertDialog {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyMaterialDialogStyle)
        builder.setMessage("正在转换视频，请稍后...")
        builder.setView(R.layout.horizontal_progress_layout)
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            stopConversion(dialog, which)
        }
        builder.setBackgroundInsetTop(0)
        builder.setBackgroundInsetBottom(0)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnDismissListener { di ->
            onProgressDismissed(dialog, di)
        }
        // Forces the dialog to inflate its content now; without it the findViewById calls below
        // would find no views.
        dialog.create()
        val view =  dialog.findViewById<TextView>(R.id.progressText)
        val bar = dialog.findViewById<ProgressBar>(R.id.progress_bar)
        bar?.max = max
        // updateProgressDialog depends on this order: text view at index 0, progress bar at index
        // 1.
        dialog.window!!.decorView.setTag(R.id.viewList, arrayOf<Any?>(view, bar))
        return dialog
    }

    /**
     * Cancel button handler; it stops the running FFmpeg command, and the dismissal that follows
     * runs onProgressDismissed too.
     */
    private fun stopConversion(di: DialogInterface, i: Int) {
        exitFFmpeg()
    }

    /**
     * Runs on every dismissal, including the one in finishWithResult. Clearing the tag makes later
     * progress callbacks return early, and an FFmpeg exit is posted each time.
     */
    private fun onProgressDismissed(dialog: AlertDialog, di: DialogInterface) {
        dialog.window?.decorView?.setTag(R.id.viewList, null)
        ThreadUtils2.post {
            exitFFmpeg()
        }
    }

    private fun exitFFmpeg() {
        RxFFmpegInvoke.getInstance().exit()
    }

    /**
     * With a stored watermark result, its bundle goes to processAddWaterMark and success receives
     * the new or unchanged path. Without one, cancel lets the chain move past this step.
     */
    private fun doAddWaterMark(success: (String) -> Unit, progress: (RxFFmpegProgress) -> Unit, cancel: () -> Unit) =
        if (waterMarkResults.isNotEmpty() && waterMarkResults.containsKey("addWaterMark")) {
            waterMarkResults["addWaterMark"]?.bundle?.let { b ->
                processAddWaterMark(b, progress) {
                    success(it)
                }
            }
        } else {
            cancel()
        }

    /**
     * Converts the right thumb's 0–100 value into ms of the current duration, e.g. progress 25 on
     * a 60000 ms video gives 15000.
     */
    private fun getRightTimeMs(): Long {
        val progress = rootBinding.rangeSeekbar.rightSeekBar.progress / 100f
        return (exoPlayer!!.duration * progress).toLong()
    }

    private fun getLeftTimeMs(): Long {
        val progress = rootBinding.rangeSeekbar.leftSeekBar.progress / 100f
        return (exoPlayer!!.duration * progress).toLong()
    }

    /**
     * Creates the preview player on the main looper with a 10 s minimum and 50 s maximum buffer,
     * starting after 1.5 s of buffered media or 4.5 s after a rebuffer, and wires it to the player
     * view and this listener.
     */
    private fun initExoPlayer() {
        val renderer = DefaultRenderersFactory(this)
        renderer.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        val loadControl = DefaultLoadControl.Builder()
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBufferDurationsMs(
                10000,
                1000 * 50,
                1500,
                4500
            )
            .build()
        exoPlayer = SimpleExoPlayer.Builder(this, renderer)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .setTrackSelector(DefaultTrackSelector(AppUtils2.getAppContext()))
            .setLoadControl(loadControl)
            .build()
            .apply {
                // Seeks snap to the nearest keyframe, which is fast while dragging, though the
                // frame shown can differ from the exact slider time.
                setSeekParameters(SeekParameters.CLOSEST_SYNC)
            }

        // The built-in controls are hidden; the range seek bar is the only way to move through the
        // video.
        rootBinding.playerView.useController = false
        rootBinding.playerView.player = exoPlayer
        exoPlayer!!.addListener(this)
        updateProgressAction = Runnable {
            updateProgress()
        }
    }

    private fun initView() {
        // Starts with the whole video selected, so the clip step is skipped unless a thumb is
        // moved.
        rootBinding.rangeSeekbar.setProgress(0f, 100f)
        rootBinding.rangeSeekbar.setOnRangeChangedListener(
            object : OnRangeChangedListener {
                // Remembers which thumb the current drag started on, so onRangeChanged seeks the
                // preview to that edge.
                private var trackingLeft = false
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    seekToRangePosition(isLeft)
                    setSeeking(false)
                }

                // Only user drags update the stored edges and the duration label; programmatic
                // changes such as the D-pad keys leave them as they were.
                override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    if (isFromUser) {
                        val left = (exoPlayer!!.duration * (leftValue / 100f)).toLong()
                        val right = (exoPlayer!!.duration * (rightValue / 100f)).toLong()
                        setLeftPosition(left)
                        setRightPosition(right)
                        rootBinding.clipDurationTv.text =
                            timeFormat.format(right - left)
                        seekToRangePosition(trackingLeft)
                    }
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    trackingLeft = isLeft
                    setSeeking(true)
                }

            })
        rootBinding.commonBackIv.setOnClickListener {
            onBackPressed()
        }
        rootBinding.cancelText.setOnClickListener {
            onBackPressed()
        }
        rootBinding.okText.setOnClickListener {
            submitVideo()
        }

        // Registered from onCreate, as result launchers must be registered before the activity is
        // started.
        val selectMusicLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK && it.data != null) {
                    val path = it.data?.getStringExtra("afterProcessMusicPath") ?: ""
                    val musicItem = it.data?.getParcelableExtra<MusicItemResult>(
                        "musicItem"
                    )
                    // Label, music path and looping playback change only when the picker returned
                    // a music item; a path without an item is ignored.
                    if (musicItem != null) {
                        rootBinding.selectMusicTv.text = musicItem.name
                        processAudioPath = path
                        startLoopPlayerAudio(processAudioPath)
                    }
                }
            }
        // Sends the selected range to the music screen only when it is shorter than the full
        // video, e.g. 0–100 percent gives the full duration and no range extras.
        rootBinding.selectMusicTv.setOnClickListener {
            val startTime = getLeftTimeMs()
            val endTime = getRightTimeMs()
            val duration = exoPlayer!!.duration
            val isSameDuration = (endTime - startTime) == exoPlayer!!.duration
            selectMusicLauncher.launch(VideoPreProcessIndexActivity.createIntent(this, videoPath).apply {
                if (!isSameDuration) {
                    this.putExtras(
                        bundleOf(
                            "startMs" to startTime,
                            "endMs" to endTime,
                            "duration" to duration
                        )
                    )
                }
            })
        }

        // The watermark fragment delivers its position and image path under this key; the result
        // is stored for submitVideo and the fragment is hidden.
        supportFragmentManager.setFragmentResultListener("addWaterMark", this) { requestKey, result ->
            waterMarkResults[requestKey] = WaterMarkResult(requestKey, result)
            FragmentUtils.findFragment(supportFragmentManager, "addWaterMarkLayout")?.let {
                FragmentUtils.hide(it)
            }
        }
        rootBinding.bottomOprLayout.addTextButton.setOnClickListener {
            toggleWaterMarkLayout()
        }
        rootBinding.bottomOprLayout.clipButton.setOnClickListener {
            rootBinding.addWaterMarkLayout.visibility = View.GONE
            rootBinding.clipComponentLayout.visibility = View.VISIBLE
        }
    }

    private fun hasWaterMark() =
        waterMarkResults.isNotEmpty() && waterMarkResults.containsKey("addWaterMark")

    /**
     * Swaps the clip panel for the watermark panel and shows the existing fragment found by tag,
     * or adds a new one the first time.
     */
    private fun toggleWaterMarkLayout() {
        val fragmentManager = supportFragmentManager
        rootBinding.clipComponentLayout.visibility = View.GONE
        rootBinding.addWaterMarkLayout.visibility = View.VISIBLE
        FragmentUtils.findFragment(fragmentManager, "addWaterMarkLayout")?.let {
            FragmentUtils.show(it)
        } ?: FragmentUtils.add(
            fragmentManager,
            VideoAddWaterMarkFragment(),
            R.id.addWaterMarkLayout,
            "addWaterMarkLayout"
        )
    }


    /**
     * Reuses one audio player and clears its items, so picking another song replaces the old one.
     * Once playing, the video is muted so only the chosen music is heard.
     */
    private fun startLoopPlayerAudio(audioPath: String) {
        println("xxxx audioPath = $audioPath")
        val mediaSource = buildLoopMediaSource(audioPath)
        if (!hasAudioPlayer()) {
            audioPlayer = createAudioPlayer()
        }
        println("xxxx $audioPlayer")
        audioPlayer!!.apply {
            clearMediaItems()
            addMediaSource(mediaSource)
            seekToDefaultPosition(0)
            prepare()
        }
        lifecycleScope.launch {
            if (hasAudioPlayer()) {
                audioPlayer!!.play()
                if (hasExoPlayer()) {
                    exoPlayer!!.volume = 0f
                    audioPlayer!!.volume = 1f
                }
            }
        }
    }

    /**
     * Separate player for background music with an event logger attached; it shares the main
     * looper with the video player.
     */
    private fun createAudioPlayer(): SimpleExoPlayer {
        val player = SimpleExoPlayer.Builder(this)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .setTrackSelector(DefaultTrackSelector(AppUtils2.getAppContext()))
            .setUseLazyPreparation(true)
            .build()
        player.addAnalyticsListener(EventLogger(null, "audioPlayer"))
        return player
    }

    private fun hasAudioPlayer() = audioPlayer != null
    private fun hasExoPlayer() = exoPlayer != null

    /**
     * Each step that will do work adds 100 to the bar maximum, with a floor of 100, e.g. clip plus
     * music plus watermark gives 300, and no step at all gives max(100, 0) = 100.
     */
    private fun submitVideo() {
        val startTime = getLeftTimeMs()
        val endTime = getRightTimeMs()
        val isSameDuration = (endTime - startTime) == exoPlayer!!.duration
        var maxProgress = if (isSameDuration) 0 else 1
        if (processAudioPath.isNotEmpty()) {
            maxProgress++
        }
        if (hasWaterMark()) {
            ++maxProgress
        }
        maxProgress = Math.max(100, maxProgress * 100)
        println("xxxx submitVideo max = $maxProgress")
        if (progressDialog == null) {
            progressDialog = createProgressDialog(maxProgress)
        } else {
            updateProgressMax(maxProgress)
        }
        progressDialog!!.show()
        // One-element array so the task lambdas share a mutable offset; after a step finishes it
        // grows by 100, so the next step's 0–100 progress is drawn on top of the finished ones.
        val progressInt = intArrayOf(0)
        setPlaying(false)


        processVideoBuilder = FFmpegProcessVideoBuilder()
        // Cancels the task chain if the activity is destroyed while processing.
        lifecycle.addObserver(OnDestroyLifeObserver { processVideoBuilder!!.cancel() })
        val tagClip = "clip"
        val tagCompositeMusic = "compositeMusic"
        val tagWaterMark = "waterMark"
        // Each task reads the current videoPath and, if it does work, replaces it with its output.
        // Every task must call continueProcessing with its own tag, whether it ran or was skipped,
        // for processing to go on to onComplete.
        processVideoBuilder
            ?.addTask(true, tagClip) {
                clipVideoTask(isSameDuration, this, startTime, endTime, tagClip, progressInt)
            }
            ?.addTask(true, tagCompositeMusic) {
                compositeMusicTask(this, tagCompositeMusic, progressInt)
            }
            ?.addTask(true, tagWaterMark) {
                doAddWaterMark(success = {
                    videoPath = it
                    continueProcessing(tagWaterMark)
                }, progress = {
                    updateProgressDialog(progressInt[0] + it.progress)
                }, cancel = {
                    continueProcessing(tagWaterMark)
                })
            }
            ?.onComplete {
                onSubmitFinished(this, endTime, startTime)
            }
            ?.start()
    }

    private fun continueProcessing(listener: String) {
        processVideoBuilder?.finishTask(listener)
    }

    /**
     * Skips FFmpeg when the range covers the whole video. Otherwise the clip output becomes the
     * new videoPath and the offset grows by 100.
     */
    private fun clipVideoTask(
        isSameDuration: Boolean,
        activity: VideoClipActivity,
        startTime: Long,
        endTime: Long,
        tag: String,
        progressInt: IntArray
    ) {
        //裁剪视频
        if (!isSameDuration) {
            LocalVideoProcessUtil.clipVideo(
                activity.videoPath,
                startTime,
                endTime,
                {
                    println("xxxx clip rxProgress = ${it.progress}")
                    activity.updateProgressDialog(progressInt[0] + it.progress)
                }) {
                println("xxxx clipVideo complete..")
                progressInt[0] += 100
                activity.videoPath = it
                activity.continueProcessing(tag)
            }
        } else {
            activity.continueProcessing(tag)
        }
    }

    /**
     * Merges the chosen music into the current videoPath. On failure it still finishes its tag,
     * shows a toast and then cancels the whole builder.
     */
    private fun compositeMusicTask(
        activity: VideoClipActivity,
        tag: String,
        progressInt: IntArray
    ) {
        //合成音乐
        println("xxxx processAudioPath = ${activity.processAudioPath}")
        if (activity.processAudioPath.isNotEmpty()) {
            LocalVideoProcessUtil.mergeAudio(
                activity.processAudioPath,
                activity.videoPath,
                {
                    activity.updateProgressDialog(progressInt[0] + it.progress)
                },
                {
                    progressInt[0] += 100
                    activity.videoPath = it
                    activity.continueProcessing(tag)
                },
                {
                    activity.continueProcessing(tag)
                    ToastUtils.showShort(R.string.text_video_process_faild)
                    activity.processVideoBuilder!!.cancel()
                }
            )
        } else {
            activity.continueProcessing(tag)
        }

    }

    /**
     * The returned length is the selected span, which equals the full duration when clipping was
     * skipped.
     */
    private fun onSubmitFinished(activity: VideoClipActivity, endTime: Long, startTime: Long) {
        //返回上个页面，设置数据
        activity.finishWithResult(activity.videoPath, endTime - startTime)
    }

    /**
     * Pauses or resumes both players together; the audio player is touched only if music was
     * chosen.
     */
    private fun setPlaying(play: Boolean) {
        if (exoPlayer == null) {
            return
        }
        if (!play) {
            exoPlayer!!.pause()
            rootBinding.playerView.onPause()
        } else {
            exoPlayer!!.play()
            rootBinding.playerView.onResume()
        }
        if (hasAudioPlayer()) {
            if (!play) {
                audioPlayer!!.pause()
            } else {
                audioPlayer!!.play()
            }
        }
    }

    /**
     * Refreshes the time labels and loops playback inside the selected range. Removing pending
     * callbacks first keeps just one scheduled repeat, even though several player callbacks call
     * this.
     */
    private fun updateProgress() {
        if (!hasExoPlayer()) {
            return
        }
        rootBinding.playerView.removeCallbacks(updateProgressAction!!)
        val position = exoPlayer!!.contentPosition
        val duration = exoPlayer!!.duration
        rootBinding.startTimeTv.text =
            timeFormat.format(position)
        rootBinding.endTimeTv.text =
            timeFormat.format(duration)
        // Once playback reaches the right edge, it jumps back to the left edge, e.g. range
        // 10000–20000 ms at position 20400 seeks to 10000; seekToRangePosition only acts while the
        // player is playing.
        if (!isSeeking && rightPosition > 0 && position >= rightPosition) {
            seekToRangePosition(true)
        }
        rootBinding.playerView.postDelayed(updateProgressAction!!, 1000)
    }

    private fun updateDurationLabel() {
        val leftValue: Long = getLeftTimeMs()
        val rightValue: Long = getRightTimeMs()
        rootBinding.clipDurationTv.text =
            timeFormat.format(rightValue - leftValue)
    }

    /**
     * Does nothing while paused, and ignores calls less than 50 ms after the last seek, which
     * limits seeks during fast drags.
     */
    fun seekToRangePosition(toLeft: Boolean) {
        if (exoPlayer!!.isPlaying) {
            if (System.currentTimeMillis() - lastSeekTime > 50) {
                exoPlayer!!.seekTo(if (toLeft) getLeftTimeMs() else getRightTimeMs())
                lastSeekTime = System.currentTimeMillis()
            }
        }
    }

    fun setSeeking(seeking: Boolean) {
        isSeeking = seeking
    }

    fun setRightPosition(rightPosition: Long) {
        this.rightPosition = rightPosition
    }

    fun setLeftPosition(leftPosition: Long) {
        this.leftPosition = leftPosition
    }

    /**
     * initExoPlayer must run before the IO job, because prepareVideoPlayback uses exoPlayer;
     * initView follows, which registers the music launcher during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarUtil.setStatusBarLightMode(this.window, false)
        // Pushes the top panel below the system inset; both branches apply the same top margin.
        ViewUtil.listenTopInset(this) { i ->
            val layoutParams = rootBinding.topPanel.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = i.toInt()
            } else if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = i.toInt()
            }
            rootBinding.topPanel.layoutParams = layoutParams
        }
        videoPath = intent?.getStringExtra("localVideoUrl") ?: videoPath
        if (videoPath.isEmpty()) {
            this.videoPath = "/storage/emulated/0/Download/221388088-1-208.mp4"
        }
        initExoPlayer()
        // Video info is read off the main thread; playback is then prepared by posting back to the
        // view.
        ThreadUtils.runOnIo {
            this.videoInfo = AppUtils.getLocalVideoInfo(videoPath)
            prepareVideoPlayback()
        }
        initView()
    }

    /**
     * Stops the progress loop and releases both players. Dismissing the dialog afterwards runs
     * onProgressDismissed, which posts an FFmpeg exit.
     */
    override fun onDestroy() {
        rootBinding.playerView.removeCallbacks(updateProgressAction!!)
        if (hasExoPlayer()) {
            exoPlayer!!.release()
        }
        if (hasAudioPlayer()) {
            audioPlayer!!.release()
        }
        super.onDestroy()
        progressDialog?.dismiss()
    }

    /**
     * Called from the IO thread, so the work is posted to the player view to run on the UI thread.
     */
    private fun prepareVideoPlayback() {
        rootBinding.playerView.post {
            startPlaybackIfReady(this)
        }
    }

    /**
     * Starts playback only when video info was read and a path exists; otherwise the player stays
     * unprepared.
     */
    private fun startPlaybackIfReady(activity: VideoClipActivity) {
        if (activity.videoInfo != null && activity.videoPath.isNotEmpty()) {
            activity.setClippedMediaSource(activity.videoPath, activity.videoInfo!!)
            exoPlayer!!.prepare()
            exoPlayer!!.playWhenReady = true
        }

    }


    /**
     * Hands the path and span to the launcher registered through registerResultLauncher, then
     * closes the screen.
     */
    private fun finishWithResult(videoPath: String, videoDuration: Long) {
        println("xxxx postResultAndFinish")
        progressDialog?.let { dialog ->
            dialog.dismiss()
        }
        val intent = Intent()
        intent.putExtra("videoPath", videoPath)
        intent.putExtra("videoDuration", videoDuration)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Converts the watermark's window position into video pixel coordinates. Example: surface at
     * window (0,200), 1080x608 on screen, video 1920x1080, point (540,504) gives offset (540,304)
     * and then (960,540).
     */
    private fun processAddWaterMark(
        data: Bundle,
        progress: (RxFFmpegProgress) -> Unit,
        success: (String) -> Unit
    ) {
        val position = data.getIntArray("position")
        val localImgPath = data.getString("localImgPath") ?: ""
        val originFile = videoPath
        println("xxxx add watermark image......")
        // Without an image, the step reports the unchanged path as success, so the chain still
        // goes on.
        if (localImgPath.isEmpty()) {
            AppEt.getString(R.string.watermark_image_empty).run {
                println(this)
            }
            success(originFile)
            return
        }
        val videoLocation = intArrayOf(0, 0)
        (rootBinding.playerView.videoSurfaceView ?: rootBinding.playerView).getLocationInWindow(
            videoLocation
        )
        // A missing position counts as the window origin, which after the clamps below places the
        // mark at (0,0).
        val point = position ?: intArrayOf(0, 0)
        //首先获取偏移点
        val offsetX = point[0] - videoLocation[0]
        val offsetY = point[1] - videoLocation[1]
        var x = offsetX.coerceAtLeast(0)
        var y = offsetY.coerceAtLeast(0)
        // When no video format is known yet, the clamped screen offsets are passed to FFmpeg
        // unscaled.
        exoPlayer!!.videoFormat?.let { vf ->
            val w = vf.width
            val h = vf.height
            val surfaceView = rootBinding.playerView.videoSurfaceView
            val formalWidth = surfaceView?.width ?: rootBinding.playerView.measuredWidth
            val formalHeight = surfaceView?.height ?: rootBinding.playerView.measuredHeight
            if (x > formalWidth) {
                x = formalWidth
            }
            if (y > formalHeight) {
                y = formalHeight
            }
            //换算成视频像素坐标
            val fx = (w * (x / formalWidth.toFloat())).roundToInt()
            val fy = (h * (y / formalHeight.toFloat())).roundToInt()
            x = if (fx > w) w else fx
            y = if (fy > h) h else fy
            if (x < 0) {
                x = 0
            }
            if (y < 0) {
                y = 0
            }
        }
        println("xxxx videoLocation = ${videoLocation.contentToString()} x = $x y = $y")
        LocalVideoProcessUtil.addImageWaterMark(
            localImgPath,
            originFile,
            x,
            y,
            progress
        ) {
            success(it)
        }
    }

    /**
     * Sets the bar to the raw value and the text to a percent of the bar maximum capped at 100,
     * e.g. 150 of 300 shows 50%.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgressDialog(progress: Int) {
        // Returns quietly once the dialog has been dismissed, because onProgressDismissed clears
        // this tag.
        val tag = progressDialog!!.window?.decorView?.getTag(R.id.viewList) ?: return
        if (tag is Array<*>) {
            if (tag.size >= 2) {
                val viewProgress = tag[0] as? TextView ?: return
                val progressBar = tag[1] as? ProgressBar ?: return
                val rate = progress / progressBar.max.toFloat()
                viewProgress.text = (rate.coerceAtMost(1f) * 100).toInt().toString() + "%"
                progressBar.progress = progress
            }
        }
    }

    /**
     * Wraps the cached source so playback is limited to the duration read from the file's info
     * (microseconds for ExoPlayer).
     */
    private fun setClippedMediaSource(path: String, videoInfo: VideoInfo) {
        if (!hasExoPlayer()) {
            return
        }
        val cacheDir = AppDirs.getVideoCacheDir()
        val mediaSource = exoHelper.getMediaSource(path, false, true, false, cacheDir, null)

        val clippingMediaSource =
            ClippingMediaSource(mediaSource, 0, C.msToUs(videoInfo.duration))

        exoPlayer!!.setMediaSource(clippingMediaSource)
    }

    /**
     * Used when the dialog is reused, so a second submit can need a different maximum than the
     * first.
     */
    private fun updateProgressMax(max: Int) {
        progressDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.max = max
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        updateProgress()
    }

    /**
     * D-pad keys move only the left thumb and truncate the result, e.g. from 10, right gives 11.5
     * → 11 and left gives 8.5 → 8.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        println("xxxx onKeyDown keyCode = [$keyCode], event = [$event]")
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            val rangeSb = rootBinding.rangeSeekbar
            val left = rootBinding.rangeSeekbar.leftSeekBar.progress
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    rangeSb.setProgressLeft((left + 1.5f).toInt().toFloat())
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    rangeSb.setProgressLeft((left - 1.5f).toInt().toFloat())
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (hasExoPlayer()) {
            exoPlayer!!.pause()
            rootBinding.playerView.onPause()
        }
        if (hasAudioPlayer()) {
            audioPlayer!!.pause()
        }
    }

    /**
     * Resumes both players, and if the video had ended it restarts from the start of the first
     * item.
     */
    override fun onResume() {
        super.onResume()
        if (hasExoPlayer()) {
            rootBinding.playerView.onResume()
            exoPlayer!!.playWhenReady = true
            if (exoPlayer!!.playbackState == Player.STATE_ENDED) {

                exoPlayer!!.seekToDefaultPosition(0)

                exoPlayer!!.prepare()

                exoPlayer!!.play()
            }
            if (hasAudioPlayer()) {
                audioPlayer!!.playWhenReady = true
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateProgress()
    }

    /**
     * The minimum thumb gap is 10000 divided by the duration, but never less than 10, e.g. a 60000
     * ms video gives 0.17 and therefore 10.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        updateProgress()
        val progress = 10000 / exoPlayer!!.duration.toFloat()
        ThreadUtils2.post {
            rootBinding.rangeSeekbar.setRange(
                0f,
                100f,
                progress.coerceAtLeast(10f)
            )
        }
    }

    /**
     * Once ready, the duration is known, so the clip-length label can be computed from the thumbs.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        updateProgress()
        if (playbackState == Player.STATE_READY) {
            updateDurationLabel()
        }
    }

    companion object {
        /**
         * Callers register this during creation; a non-OK result runs cancel, and a missing path
         * or duration arrives as "" or 0.
         */
        fun registerResultLauncher(
            act: ComponentActivity,
            blocking: (videoPath: String, videoDuration: Long) -> Unit, cancel: () -> Unit
        ): ActivityResultLauncher<Intent> =
            act.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    blocking(
                        it.data?.getStringExtra("videoPath") ?: "",
                        it.data?.getLongExtra("videoDuration", 0L) ?: 0L
                    )
                } else {
                    cancel()
                }
            }

        /**
         * Builds an implicit intent from the action string resource, carrying the source path read
         * in onCreate.
         */
        fun createIntent(localVideoPath: String): Intent {
            return Intent(DensityUtils.getString(R.string.actionVideoClip)).apply {
                putExtra("localVideoUrl", localVideoPath)
            }
        }
    }
}
