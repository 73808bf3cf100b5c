/*
 * Owns one player for the fragment's lifetime. The player is created on first use and shown by the
 * PlayerView built in onCreateView. It is paused in onPause and released in onDestroy, after which
 * play must not be called.
 */
package com.tellador.customer.teachVideo.newwork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/**
 * 课程详情页的播放器（LessonVideoPlayV2Activity 里 tag 为 "videoPlay"）：用 App 的播放器播放选中的一集
 */
class LessonVideoPlayFragment : Fragment() {
    private val player by lazy { LessonListPlayAdapterHelper.newPlayer() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PlayerView(inflater.context).also { it.player = player }

    /** 播放这一集，已加载过的从上次的位置继续，已播完的当前一集从头播放 */
    fun play(lesson: LessonContentModel?) {
        // A null lesson or a null url does nothing.
        val url = lesson?.url ?: return
        // The player is rewound only when seekToWindow finds nothing and playback has ended.
        // Without this, a finished player would stay at its end.
        if (!ExoPlayerHelper.instance.seekToWindow(player, url) && player.playbackState == Player.STATE_ENDED) player.seekToDefaultPosition()
        player.prepare()
        player.play()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
