/*
 * Plays one video passed in the intent, as its data URI or a "uri" extra, after checking that its
 * mime type names a video. onCreate builds an ExoPlayer with preferred extension renderers and
 * custom buffering, loads a media source for the URL with the video cache directory, and starts a
 * preload. When the preload helper reports this URL, the player seeks, prepares and plays. The
 * lifecycle callbacks pause or resume the player and its view, and onDestroy releases both players
 * and cancels the preload.
 */
package com.tellador.customer.teachVideo.function

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import com.aoaojao.app.global.R
import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.tellador.customer.databinding.ActivityVideoPlayBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import java.util.Observable
import java.util.Observer
import tv.danmaku.ijk.media.exo2.ExoSourceManager

/**
 * 视频播放预览页面
 */
class VideoPlayActivity : BaseLifeCycleActivity(R.layout.activity_video_play),
    Player.Listener {
    /**
     * Bound lazily to the content root view; its first use comes after super.onCreate.
     */
    private val binding: ActivityVideoPlayBinding by lazy {
        ActivityVideoPlayBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * Its observer in onCreate compares the notification argument against videoUrl.
     */
    private val preloadHelper = VideoPreloadHelper()
    /**
     * Stays empty if onCreate exits early, and onDestroy cancels the preload with whatever value
     * it holds.
     */
    private var videoUrl = ""
    /**
     * Uses the video player's builder settings but the default renderers and load control; the
     * result is only stored in audioPlayer and released.
     */
    private fun createAudioPlayer() = SimpleExoPlayer.Builder(this).apply {
        setLooper(Looper.getMainLooper())
        setHandleAudioBecomingNoisy(true)
        setUseLazyPreparation(true)
        setTrackSelector(DefaultTrackSelector(AppUtils2.appContext))
    }.build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty intent type falls back to the "mimeType" extra
        val mimeType = intent.type?.takeIf { it.isNotEmpty() } ?: intent.getStringExtra("mimeType") ?: ""
        val uri = intent.data ?: intent.getParcelableExtra<Uri>("uri")
        // The match is a substring search, so "video/mp4" and "video/x-matroska" (via "video/x")
        // pass, while "audio/mpeg", an empty type or a missing URI leaves the page.
        if (!Regex("video/[a-z*]{1,10}").containsMatchIn(mimeType) || uri == null) {
            onBackPressed()
            return
        }
        StatusBarUtil.setStatusBarTransparent(window)
        ViewUtil.listenTopInset(this) {
        }
        val sourceManager = ExoSourceManager.newInstance(this, null)
        val defaultRenderersFactory = DefaultRenderersFactory(this).apply {
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)//设置解码模式
        }
        // Buffers 10 to 50 s, starts after 1.5 s and resumes after 4.5 s of rebuffer. It keeps 6 s
        // behind the playhead, and when the 3,276,800-byte target conflicts with these durations,
        // the durations win.
        val loadControl = DefaultLoadControl.Builder().apply {
            // 8 KiB segments, trimmed when the allocator resets.
            setAllocator(DefaultAllocator(true, 8 * 1024))
        }
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBackBuffer(6000, true)
            .setTargetBufferBytes(3_276_800)
            .setBufferDurationsMs(
                10_000,
                50_000,
                1500,
                4500
            ).build()
        exoPlayer = SimpleExoPlayer.Builder(this, defaultRenderersFactory).apply {
            setLooper(Looper.getMainLooper())
            setHandleAudioBecomingNoisy(true)
            setUseLazyPreparation(true)
            setTrackSelector(DefaultTrackSelector(AppUtils2.appContext))
            setLoadControl(loadControl)
        }.build()
        audioPlayer = createAudioPlayer()
        val usePlayer = exoPlayer!!
        binding.playerView.player = usePlayer
        binding.playerView.useController = true
        usePlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC) // 精确到关键帧
        videoUrl = uri.toString()
        val mediaSource = sourceManager.getMediaSource(
            videoUrl,
            false,
            true,
            false,
            AppDirs.getVideoCacheDir(),
            null
        )
        // Only adds the source. Preparing happens in the preload observer or in onResume when the
        // player is idle.
        usePlayer.addMediaSource(mediaSource)
        preloadHelper.addObserver(object : Observer {
            override fun update(p0: Observable?, p1: Any?) {
                // Detaches on the first notification, even one for another URL.
                p0?.deleteObserver(this)
                println("Exoplayer2Demo preload complete and prepare...")
                if (videoUrl == p1) {
                    ThreadUtils.runOnComputation {
                        usePlayer.run {
                            seekToDefaultPosition(0)
                            prepare()
                            playWhenReady = true
                        }
                    }
                }
            }
        })
        preloadHelper.preloadUrl(videoUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing both players is needed because onCreate created them outside the view's
        // lifecycle.
        exoPlayer?.release()
        audioPlayer?.release()
        preloadHelper.cancelForUrl(videoUrl)
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
        binding.playerView.run {
            onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.run {
            onResume()
        }
        exoPlayer?.apply {
            playWhenReady = true
            // Seeks and prepares again only from STATE_IDLE, such as on the first resume.
            // Otherwise setting playWhenReady just continues.
            if (playbackState == Player.STATE_IDLE) {
                seekToDefaultPosition(0)
                prepare()
            }
        }
    }

    /**
     * Nullable because onCreate assigns these only after the intent passes its checks.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    private var audioPlayer: SimpleExoPlayer? = null
}
