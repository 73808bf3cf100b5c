/*
 * Plays one streamed video in the layout's player view, using custom buffering thresholds and
 * keyframe-snapping seeks. onCreate builds the load control and player, attaches the player to the
 * view, queues a single media source from ExoSourceManager with the video cache directory, and
 * starts playback. onPause and onResume pause and restart it, re-preparing if it went idle.
 * onDestroy releases both players and cancels preload work for the URL kept in mediaUrl.
 */
package com.tellador.customer.demo

import android.os.Bundle
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.tellador.customer.databinding.ActivityExoplayer2DemoBinding
import com.tellador.customer.helper.AppDirs
import com.tellador.customer.helper.myAppContext

import tv.danmaku.ijk.media.exo2.ExoSourceManager

class Exoplayer2Demo : AppCompatActivity() {
    private var player: SimpleExoPlayer? = null
    private var audioPlayer: SimpleExoPlayer? = null

    /**
     * Uses the default renderers and load control, unlike the video player built in onCreate.
     */
    private fun createPlayer(): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(this)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .setTrackSelector(DefaultTrackSelector(myAppContext())).build()
    }

    private val preloadHelper = VideoPreloadHelper()
    private lateinit var binding: ActivityExoplayer2DemoBinding
    /**
     * Kept as a field so onDestroy passes the same URL to cancelForUrl that onCreate played.
     */
    private var mediaUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExoplayer2DemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val exoSourceManager = ExoSourceManager.newInstance(this, null)
        val factory = DefaultRenderersFactory(this)
        // With extension renderers off, only the built-in decoders are used.
        factory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
        //exoplayer内部默认了一套缓冲参数，可以通过DefaultLoadControl设置自己项目的缓冲参数
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 8 * 1024))
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBackBuffer(6000, true)
            .setTargetBufferBytes(50 * C.DEFAULT_BUFFER_SEGMENT_SIZE)
            .setBufferDurationsMs(
                10_000,
                DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                1500,
                4500
            ).build()
        // Per the load control above: allocations come in 8 * 1024 = 8192-byte segments. The last
        // 6000 ms are kept behind the playhead. The byte target is 50 default segments. Because
        // time is prioritized, the 10 s minimum buffer is kept even past that byte target.
        // Playback starts after 1500 ms is buffered, and resumes after a rebuffer once 4500 ms is
        // ready.
        player = SimpleExoPlayer.Builder(this, factory)
            .setLooper(Looper.getMainLooper())
            .setHandleAudioBecomingNoisy(true)
            .setUseLazyPreparation(true)
            .setTrackSelector(DefaultTrackSelector(myAppContext()))
            .setLoadControl(loadControl)
            .build()
        audioPlayer = createPlayer()
        player!!.apply {
            binding.playerView.player = this
            binding.playerView.useController = true
            //设置SeekParameters.CLOSEST_SYNC后拖动进度条时跳到最近的关键帧
            setSeekParameters(SeekParameters.CLOSEST_SYNC)

            //这里暂时并没有启动preload
            mediaUrl = "https://ott.dolby.com/media/exoplayer_testing/shaka_universe_drm/universe_shaka_drm_cenc.mpd"
            addMediaSource(
                exoSourceManager.getMediaSource(
                    mediaUrl, false, true,
                    false, AppDirs.getVideoCacheDir(), null
                )
            )
            println("Exoplayer2Demo preload start")
            // Positions at window 0's default start before prepare, so playback begins there
            // rather than wherever a previous seek left it.
            seekToDefaultPosition(0)
            prepare()
            play()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        audioPlayer?.release()
        preloadHelper.cancelForUrl(mediaUrl)
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
        binding.playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
        // An idle player has no loaded media, so setting playWhenReady alone would not play. It is
        // re-seeked and prepared first.
        player?.playWhenReady = true
        player?.apply {
            if (playbackState == Player.STATE_IDLE) {
                seekToDefaultPosition(0)
                prepare()
            }
        }
    }
}
