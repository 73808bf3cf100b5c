/*
 * Keeps one shared AnalyticsListener that records a playback position in ms for each window index
 * from player events. It also builds media sources through ExoSourceManager, finds a URL in a
 * player's playlist, and switches to that URL. seekToWindow appends the URL when it is absent;
 * when the URL is already listed but not current, it seeks there and falls back on the recorded
 * position when the timeline gives a start of 0. Main-thread task posting and a view fade-out
 * helper sit alongside. The playlist changes run in MainScope coroutines, so callers learn of
 * completion only through the finish callback.
 */
package tv.danmaku.ijk.media.exo2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.collection.ArrayMap

import com.example.videoplaymodule.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.source.MediaSource
import com.tellador.customer.helper.AppDirs
import com.ixsatix.bclient.stores.enhance.AppEt

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * The private constructor and the lazy companion instance give one object for the whole process.
 * Its position map is filled only after this object is added to a player as an analytics listener.
 */
class ExoPlayerHelper private constructor() : AnalyticsListener {

    private var loopEnable = false
    /**
     * window and period are shared scratch objects that each getWindow/getPeriod call overwrites,
     * so read any value out before the next such call.
     */
    private val window = Timeline.Window()
    private val period = Timeline.Period()
    private var mHeaders: MutableMap<String, String> = HashMap()
    private val mExoHelper = ExoSourceManager.newInstance(AppEt.context, mHeaders)
    private val mainTaskHandler by lazy {Handler(Looper.getMainLooper())}
    /**
     * Keys are window indexes, not URLs, and values are positions in ms; a missing key reads as 0
     * in getCurrentPosition.
     */
    private val savedPlaybackPosAtWindex = ArrayMap<Int, Long>() //记录退出播放时，播放到哪个位置

    companion object {
        val whatTaskToStartPlayer = 1001
        val whatClearPlayerView = 1002
        // Kotlin's default lazy is synchronized, so only one instance is ever created.
        val instance by lazy {ExoPlayerHelper()}
        fun urlMatchMediaItem(mediaItem: MediaItem, url: String):Boolean {
            // A match on either the media id or the playback URI string counts, so a URL matches
            // whether it was stored as the id or as the source URI.
            return mediaItem.mediaId == url || mediaItem.playbackProperties?.uri?.toString() == url
        }
    }

    //查找url 对应的 mediaIndex
    private fun getMediaSourceIndex(player: SimpleExoPlayer?, url:String):Int {
        // A null player or a URL that isn't found gives -1. The scan is linear and returns the
        // first match, so with duplicates the lowest index wins.
        player?:return -1
        if (player.mediaItemCount > 0) {
            //查找额外的动态资源是否存在
            for (i in 0 until player.mediaItemCount){
                val mediaItem = player.getMediaItemAt(i)
                if (urlMatchMediaItem(mediaItem, url)) {
                    return i
                }
            }
        }
        return -1
    }

    internal fun removeMediaItems(player: ExoPlayer, fromIndex:Int, toIndex:Int) {
        player.removeMediaItems(fromIndex, toIndex)
    }

    /** 获取对应index的播放进度 */
    fun getCurrentPosition(windowIndex: Int): Long {
        // Unknown indexes, including -1, give 0, so callers start from the beginning.
        return savedPlaybackPosAtWindex[windowIndex] ?:0
    }

    //通过外部url 获取对应播放的进度
    fun getCurrentPosition(exoPlayer: SimpleExoPlayer, url: String): Long {
        // A URL not in the playlist resolves to -1 and therefore to position 0.
        val currentWindowIndex = getMediaSourceIndex(exoPlayer, url)
        return getCurrentPosition(currentWindowIndex)
    }

    /**
     * 将urlList 转换成mediaSource 列表
     */
    fun appendMediaSources(videoUrlList: List<String>):List<MediaSource>{
        val list = mutableListOf<MediaSource>()
        videoUrlList.forEach {
            // Empty strings are skipped, so the returned list can be shorter than the input and
            // its positions need not line up with it.
            if (it.isNotEmpty()) {
                list.add(buildMediaSource(it, null).build())
            }
        }
        return list
    }

    fun getDurationFromTimeline(player: SimpleExoPlayer, timeline: Timeline):Long {
        var durationUs = 0L
        if (!timeline.isEmpty) {
            val startIndex = player.currentWindowIndex
            // The range holds only the current window, so the loop runs once. A window with an
            // unset duration adds nothing; for example, 5,000,000 us becomes 5000 ms.
            for (i in startIndex .. startIndex) {
                timeline.getWindow(i, window)
                if (window.durationUs != C.TIME_UNSET) {
                    durationUs += window.durationUs
                }
            }
        }
        return C.usToMs(durationUs)
    }

    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
        //当播放停止时，那么该位置重置
        val  pos = eventTime.windowIndex
        // An ended window is reset to 0 so that switching back to it replays from the start; every
        // other state stores the event position.
        if (state == Player.STATE_ENDED) {
            savedPlaybackPosAtWindex[pos] = 0L
        } else{
            savedPlaybackPosAtWindex[pos] = eventTime.eventPlaybackPositionMs
        }
    }


    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
        // Only seeks are recorded, and both sides are stored: the window being left keeps where it
        // stopped, and the target keeps where it landed.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            savedPlaybackPosAtWindex[oldPosition.windowIndex] = oldPosition.positionMs
            savedPlaybackPosAtWindex[newPosition.windowIndex] = newPosition.positionMs
        }
    }

    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        //当重新加载时，记录要播放的位置
        val pos = eventTime.windowIndex
        // Runs on playlist or source changes, such as the additions and removals done in
        // seekToWindow.
        savedPlaybackPosAtWindex[pos] = eventTime.currentPlaybackPositionMs
    }

    /**
     * 播放意图改变时记录当前window的播放进度.
     */
    override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) {
        val  pos = eventTime.windowIndex
        // A pause caused by reaching the end of an item resets that window to 0 rather than
        // storing its end position.
        if(!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            savedPlaybackPosAtWindex[pos] = 0
        }else {
            savedPlaybackPosAtWindex[pos] = eventTime.eventPlaybackPositionMs
        }
    }

    fun buildMediaSource(videoUrl: String, mediaIdId: String?):ExoSourceManager.Builder {
        // Returns the builder unbuilt so that callers can still change looping, as seekToWindow
        // does, before calling build.
        return mExoHelper.buildMediaSource(videoUrl, false, true, loopEnable,
            AppDirs.getVideoCacheDir(), null
        ).setMediaItemId(mediaIdId)
    }

    fun createMediaSource(videoUrl: String): MediaSource {
        // Unlike buildMediaSource, this returns a finished source and sets no media item id.
        return mExoHelper.getMediaSource(videoUrl, false, true, loopEnable,
            AppDirs.getVideoCacheDir(), null
        )
    }

    //当进入播放模式时
    fun seekToWindow(exoPlayer: SimpleExoPlayer, source:String, isLoop:Boolean):Boolean {
        return seekToWindow(exoPlayer, source, isLoop, null)
    }

    fun windowIsSeekable(player: SimpleExoPlayer, timeline: Timeline):Boolean {
        val windowIndex = player.currentWindowIndex
        // An empty timeline or an ad that is playing gives false without looking up the window.
        if (!timeline.isEmpty && !player.isPlayingAd) {
            timeline.getWindow(windowIndex, window)
            return window.isSeekable
        }
        return false
    }

    //当进入播放模式时
    fun seekToWindow(exoPlayer: SimpleExoPlayer, source:String):Boolean {
        return seekToWindow(exoPlayer, source, loopEnable, null)
    }

    //当进入播放模式时
    fun seekToWindow(exoPlayer: SimpleExoPlayer, source:String, finish: (()->Unit)?):Boolean {
        return seekToWindow(exoPlayer, source, loopEnable, finish)
    }

    //当进入播放模式时
    fun seekToWindow(exoPlayer: SimpleExoPlayer, source:String, isLoop:Boolean,finish: (()->Unit)?):Boolean {
        // There are three outcomes: an absent URL is appended and played, true; a listed but
        // non-current URL is seeked to, true; the current URL returns false and finish is never
        // called.
        val index = getMediaSourceIndex(exoPlayer, source)
        if (index == -1){
            val builder = buildMediaSource(source, null)
            builder.isLooping(isLoop)
            val obtainMediaSource = builder.build()
            // The method returns true before any of this runs. withTimeout cancels the block after
            // 2000 ms, and finish is skipped if that happens.
            MainScope().launch{
                withTimeout(2000) {
                    exoPlayer.addMediaSource(obtainMediaSource)
                    // TIME_UNSET seeks to the default position of the newly appended last item.
                    exoPlayer.seekTo(exoPlayer.mediaItemCount - 1, C.TIME_UNSET)
                    delay(32)
                    // Above 100 items, a block of about 50 is dropped; the toIndex is exclusive.
                    // For example, with 101 items and current 100, indexes 0–49 go, leaving 51
                    // items with the current item at 50. If current is within 0..50, indexes 51–99
                    // go instead.
                    if (exoPlayer.mediaItemCount > 100) {
                        println("xxxx before clear mediaItem [0,${exoPlayer.currentWindowIndex},${exoPlayer.mediaItemCount}]")
                        val current = exoPlayer.currentWindowIndex
                        if (current in 0..50) {
                            removeMediaItems(exoPlayer, 51, 100)
                        } else {
                            removeMediaItems(exoPlayer, 0, 50)
                        }
                        println("xxxx after clear mediaItem [0,${exoPlayer.currentWindowIndex},${exoPlayer.mediaItemCount}]")
                    }
                    finish?.invoke()
                }
            }
            return true
        } else if (index != exoPlayer.currentWindowIndex) {
            MainScope().launch{
                withTimeout(1000) {
                    val timeline = exoPlayer.currentTimeline
                    timeline.getWindow(index, window)
                    timeline.getPeriod(index, period)

                    // A TIME_UNSET request yields the window's default position as a period uid
                    // and an offset in us.
                    val periodPosition =
                        timeline.getPeriodPosition(window, period, index, C.TIME_UNSET)
                    val pos =  C.usToMs(periodPosition.second)
                    // getPeriodByUid refills period for that uid, so positionInWindowMs and
                    // durationMs below come from the resolved period.
                    val currentPeriodUid = timeline.getPeriodByUid(periodPosition.first, period)

                    var startPositionMs = pos + period.positionInWindowMs
                    // 无法从时间线得到起始位置时，使用记录的播放进度
                    if (startPositionMs == 0L) {
                        startPositionMs = getCurrentPosition(index)
                    }
                    val currentPeriodDurationMs: Long = currentPeriodUid.durationMs
                    // If the start is at or past the period's end, the default position is used
                    // instead. An unknown duration (TIME_UNSET, a large negative value) also takes
                    // this branch.
                    if(startPositionMs >= currentPeriodDurationMs) {
                        exoPlayer.seekTo(index, C.TIME_UNSET)
                    }else {
                        exoPlayer.seekTo(index, startPositionMs)
                    }
                    finish?.invoke()
                }
            }
            return true
        }

        return false
    }


    /**
     * 同步执行任务
     *
     * @param runnable
     */
    fun runTask(runnable: Runnable) {
        // Even on the main thread, the runnable is queued and runs later, not inline.
        mainTaskHandler.post(runnable)
    }

    fun cancelTask(runnable: Runnable) {
        // Removes only pending posts of this exact runnable instance; a task already running is
        // not affected.
        mainTaskHandler.removeCallbacks(runnable)
    }

    /**
     *  同步执行任务，默认移除相同的what任务
     * @param what
     * @param runnable
     */
    fun runTaskWithWhat(what:Int, runnable:Runnable){
        // Dropping pending messages with the same what first means only the newest runnable for
        // that code runs.
        mainTaskHandler.removeMessages(what)
        val msg = Message.obtain(mainTaskHandler, runnable)
        msg.what = what
        msg.sendToTarget()
    }


    fun fadeHideView(view: View?){
        if(view==null) return
        val visibility = view.visibility
        // A view that is already not visible or fully transparent is set to GONE at once, with no
        // animation.
        if(visibility!=View.VISIBLE || view.alpha==0.0f) {
            view.visibility = View.GONE
        }else {
            // The animator is kept under the showAnimator tag, so repeated calls reuse a started
            // one instead of stacking new fades.
            val tag = view.getTag(R.id.showAnimator) ;
            val tagAnimator =  tag as? ObjectAnimator
            if(tagAnimator!=null && tagAnimator.isStarted) {
                tagAnimator.resume()
            } else {
                // This is a 350 ms linear fade from alpha 1 to 0. The view becomes GONE when the
                // fade ends; a cancel leaves alpha at 0 but does not change visibility.
                val hideAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f)
                hideAnimator.setInterpolator(LinearInterpolator())
                hideAnimator.setDuration(350).addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        view.alpha = 1.0f;
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE;
                    }
                    override fun onAnimationCancel(animation: Animator) {
                        view.alpha = 0f;
                    }
                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                hideAnimator.start()
                view.setTag(R.id.showAnimator, hideAnimator)
            }
        }
    }

    fun isInCurrentMedia(exoPlayer: SimpleExoPlayer, videoUrl:String, videoTag:String? = null):Boolean{
        exoPlayer.currentMediaItem?.let {
            // The current item matches on either the video URL or the optional tag, and a null tag
            // becomes an empty string before matching.
            val viewTag = videoTag ?: ""
            if (urlMatchMediaItem(it, videoUrl) || urlMatchMediaItem(it, viewTag)) {
                return true
            }
        }
        return false
    }

    fun isExistSource(exoPlayer: ExoPlayer, url: String): Boolean {
        // Uses the same linear scan as getMediaSourceIndex but reports only whether the URL
        // exists.
        if (exoPlayer.mediaItemCount > 0) {
            //查找额外的动态资源是否存在
            for (i in 0 until exoPlayer.mediaItemCount){
                val mediaItem = exoPlayer.getMediaItemAt(i)
                if (urlMatchMediaItem(mediaItem, url)){
                    return true
                }
            }
        }
        return false
    }


    /**
     * 获取当前在player 中的正在播放的MediaItem，并落在当前的Window 中
     */
    fun getCurrentMediaItem(exoPlayer: ExoPlayer, eventTime: EventTime):MediaItem? {
        val index = eventTime.windowIndex
        // A negative window index or an empty playlist gives null; otherwise the item at the
        // event's index is returned.
        if (index >= 0) {
            if (exoPlayer.mediaItemCount <= 0) {
                return null
            }
            return  exoPlayer.getMediaItemAt(index)
        }

        return null
    }

    fun isPlayerRenderProperly(exoPlayer: ExoPlayer):Boolean {
        // Casts to SimpleExoPlayer. Rendering counts as proper only while playing with at least 20
        // rendered output buffers; missing decoder counters count as 0.
        return (exoPlayer as SimpleExoPlayer).run {
            val videoDecodeCount = this.videoDecoderCounters?.renderedOutputBufferCount ?: 0
            this.isPlaying && videoDecodeCount >= 20
        }
    }
}
