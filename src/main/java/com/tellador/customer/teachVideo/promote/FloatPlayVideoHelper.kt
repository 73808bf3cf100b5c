/*
 * Drives one shared ExoPlayer across the video items of a RecyclerView and a floating overlay,
 * moving the same player between PlayerView targets rather than creating one per view. setUrls
 * stores the playlist, playAt creates the player on first use and starts the URL at a position,
 * and resumeCurrent, hideAt and attachPlayer bind or unbind that player on the item views found
 * through the RecyclerView. The overlay either reuses a subFloatingLayout already inside the given
 * container or inflates one asynchronously and adds it. The isMuted flag is pushed to the player
 * volume: muted for the list and the full-screen mask, unmuted for the floating player.
 */
package com.tellador.customer.teachVideo.promote

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.databinding.PlayerFullFloatingExternalLayoutBinding
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

class FloatPlayVideoHelper {

    /**
     * Created lazily by playAt. setMuted, attachPlayer, the inflate callback and the attach
     * listener read it without a hasPlayer guard, so playAt must have run before them.
     */
    private lateinit var player: SimpleExoPlayer

    private val urlList = arrayListOf<String>()
    private var recyclerView: RecyclerView? = null
    /**
     * Starts muted. applyMuteState reapplies it on every playAt and on resumeCurrent.
     */
    private var isMuted = true
    /**
     * Stays -1 until the first setUrls call. After that only playAt moves it, so a shorter list
     * can leave a stale index behind.
     */
    private var currentPosition = -1


    /**
     * Replaces the playlist without starting playback. The first call sets the position to 0; a
     * later call with one URL leaves an earlier position of 2 unchanged.
     */
    fun setUrls(urls: List<String>) {
        urlList.clear()
        urlList.addAll(urls)
        if (currentPosition == -1) {
            currentPosition = 0
        }
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**
     * 查询当前位置的播放视图
     */
    private fun findCurrentPlayerView(): PlayerView? {
        val position = getCurrentPosition()
        if (position in urlList.indices) {
            return (recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as? ViewGroup)?.let {
                it.findViewById<PlayerView>(R.id.playerView)
            }
        }
        return null
    }

    /**
     * 查询指定位置的播放视图
     */
    fun findPlayerViewAt(position: Int): PlayerView? {
        // Returns null when no RecyclerView is set or when no view holder is bound at that
        // position, for example because the item is off screen.
        return (recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as? ViewGroup)?.let {
            it.findViewById<PlayerView>(R.id.playerView)
        }
    }

    fun pausePlayer() {
        if (hasPlayer()) {
            player.pause()
        }
    }

    /**释放播放器*/
    fun release() {
        if (hasPlayer()) {
            player.release()
        }
        recyclerView = null
    }

    private fun hasPlayer() : Boolean {
        return this::player.isInitialized
    }

    /**
     * 播放某个位置的视频
     */
    fun playAt(position: Int) {
        // With an empty playlist it only pauses the player and leaves currentPosition as it was.
        if (urlList.isEmpty()) {
            pausePlayer()
            return
        }
        // Out-of-range requests are ignored. With three URLs, playAt(3) or playAt(-1) returns here
        // without touching the player.
        if (position !in urlList.indices) {
            return
        }

        if (!hasPlayer()) {
            player = LessonListPlayAdapterHelper.obtainPlayer()
            player.addAnalyticsListener(AnalyticsEventLogger())
        }

        // The volume is reapplied before switching, so the new clip starts with the current mute
        // setting. The old clip is then paused before the window changes.
        applyMuteState()
        pausePlayer()
        val url = urlList[position]
        ExoPlayerHelper.instance.seekToWindow(player, url, true)
        player.prepare()
        player.play()
        currentPosition = position
    }

    /**
     * 显示浮窗页面
     */
    fun showFloatingPlayer(context: Context, viewGroup: ViewGroup) {
        // Only the floating player plays with sound.
        setMuted(false)
        showFloatLayout(context, R.layout.player_floating_external_layout, viewGroup)
    }

    /**
     * 显示全屏的蒙层
     */
    fun showFullScreenMask(context: Context, viewGroup: ViewGroup) {
        if (context is Activity && context.isFinishing) {
            return
        }
        setMuted(true)
        // An existing subFloatingLayout is reused and wired here directly. Otherwise the
        // full-screen layout is inflated from a posted runnable.
        val subFloatingLayout = viewGroup.findViewById<ViewGroup>(R.id.subFloatingLayout)
        if (subFloatingLayout != null) {
            val playerView: PlayerView? = findPlayerView(subFloatingLayout)
            if (playerView != null) {
                attachPlayer(playerView)
            }
            subFloatingLayout.visibility = View.VISIBLE
            // The non-null assertion relies on the found layout being bindable as
            // PlayerFullFloatingExternalLayoutBinding.
            val binding: PlayerFullFloatingExternalLayoutBinding =
                DataBindingUtil.bind(subFloatingLayout)!!
            binding.closeIv.setOnClickListener {
                onCloseClicked(subFloatingLayout, this, it)
            }
            viewGroup.visibility = View.VISIBLE
        } else {
            viewGroup.post {
                showFullFloatMask(this, context, viewGroup)
            }
        }
    }

    /**
     * 隐藏指定位置的播放器
     */
    fun hideAt(position: Int) {
        // Unbinds the shared player from that item's view and hides the view. It does not call
        // pause on the player itself.
        findPlayerViewAt(position)?.let {
            it.onPause()
            it.player = null
            it.visibility = View.GONE
        }
    }

    /**
     * Stores the flag and sets the volume to 0 or 1 at once. Unlike applyMuteState, it has no
     * hasPlayer guard.
     */
    private fun setMuted(mute: Boolean) {
        isMuted = mute
        if (mute) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }
    }

    /**
     * 设置视频列表控件
     */
    fun setRecyclerView(rv: RecyclerView) {
        this.recyclerView = rv
    }

    /**
     * 把当前的播放器显示在对应view中显示
     */
    fun attachPlayer(playerView: PlayerView) {
        playerView.player = player
        playerView.onResume()
        playerView.visibility = View.VISIBLE
        // Playback starts immediately only when the view is already in a window. Otherwise
        // AttachStateListener defers prepare and play until the view is attached.
        if (ViewCompat.isAttachedToWindow(playerView)) {
            playerView.player = player
            player.prepare()
            player.play()
        } else {
            playerView.addOnAttachStateChangeListener(AttachStateListener(playerView, playerView, this))
        }
    }

    fun isValidPosition(position: Int): Boolean {
        if (position < 0 || position >= urlList.size) {
            return false
        }
        return true
    }

    /**
     * 恢复当前状态
     */
    fun resumeCurrent() {
        if (!hasPlayer()) {
            return
        }
        // If the current item already shows a player, the saved mute flag is kept. If not, the
        // player is muted before being reattached to that item.
        if (hasPlayerInCurrentItem()) {
            applyMuteState()
        } else {
            setMuted(true)
        }
        findCurrentPlayerView()?.let { attachPlayer(it) }
    }

    /**
     * Returns true only when the current item's bound PlayerView has a player assigned. A missing
     * RecyclerView, view holder or PlayerView all give false.
     */
    private fun hasPlayerInCurrentItem(): Boolean {
        val position = getCurrentPosition()
        if (position in urlList.indices) {
            return (recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as? ViewGroup)?.let {
                it.findViewById<PlayerView>(R.id.playerView)?.player != null
            } ?: false
        }
        return false
    }

    private fun applyMuteState() {
        if (hasPlayer()) {
            player.volume = if (isMuted) 0f else 1f
        }
    }

    private fun showFloatLayout(context: Context,
                                @LayoutRes layoutRes: Int,
                                viewGroup: ViewGroup,
                                onInflated: ((View) -> Unit)? = null) {
        // A finishing Activity gets nothing shown, and the async inflate is skipped too.
        if (context is Activity && context.isFinishing) {
            return
        }
        val helper = this
        // An existing subFloatingLayout means the layout was built earlier. It and its parent are
        // made visible, and on the next frame the player is attached to a direct-child PlayerView.
        // onInflated is not run on this path.
        val findViewById = viewGroup.findViewById<ViewGroup>(R.id.subFloatingLayout)
        if (findViewById != null) {
            findViewById.visibility = View.VISIBLE
            (findViewById.parent as? View)?.visibility = View.VISIBLE
            findViewById.post {
                attachPlayerToChild(helper, findViewById)
            }
            return
        }
        // The view is added to viewGroup only in the finished callback, via onFloatLayoutInflated.
        val asyncLayoutInflater = AsyncLayoutInflater(context)
        asyncLayoutInflater.inflate(layoutRes, viewGroup, object : AsyncLayoutInflater.OnInflateFinishedListener {
            override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                onFloatLayoutInflated(viewGroup, helper, onInflated, view, resid, parent)
            }
        })
    }

    companion object {

        /**
         * Because it uses findChildPlayerView, a PlayerView nested more than one level deep is not
         * found, and nothing is attached.
         */
        private fun attachPlayerToChild(helper: FloatPlayVideoHelper, parent: ViewGroup) {
            helper.findChildPlayerView(parent)?.let {
                helper.attachPlayer(it)
            }
        }

        private fun onFloatLayoutInflated(
            viewGroup: ViewGroup,
            helper: FloatPlayVideoHelper,
            onInflated: ((View) -> Unit)?,
            view: View,
            resid: Int,
            parent: ViewGroup?
        ) {
            // The inflated layout fills viewGroup. Its PlayerView is required, receives the shared
            // player, and onInflated runs before the player is prepared and started.
            val lp = DensityUtils.createLayoutParams(viewGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            viewGroup.addView(view, lp)
            val playerView = view.findViewById<PlayerView>(R.id.playerView)!!
            playerView.player = helper.player
            playerView.onResume()
            onInflated?.invoke(view)
            helper.player.prepare()
            helper.player.play()
        }

        /**
         * Hides the overlay and unbinds its PlayerView. If the clicked view's context is a
         * HotPromoteActivity, it then asks that activity to show the external video.
         */
        private fun onCloseClicked(
            subFloatingLayout: ViewGroup?,
            helper: FloatPlayVideoHelper,
            it: View
        ) {
            subFloatingLayout?.visibility = View.GONE
            helper.releaseGroupPlayer(subFloatingLayout)
            val context = it.context
            if (context is HotPromoteActivity) {
                context.showExternalVideoAt()
            }
        }

        /**
         * Runs from a posted runnable when no subFloatingLayout exists yet. The binding, close
         * handler and container visibility are set only when the layout is freshly inflated and
         * bindable.
         */
        private fun showFullFloatMask(
            helper: FloatPlayVideoHelper,
            context: Context,
            viewGroup: ViewGroup
        ) {
            helper.showFloatLayout(context, R.layout.player_full_floating_external_layout, viewGroup) {
                val binding = DataBindingUtil.bind<PlayerFullFloatingExternalLayoutBinding>(it)
                    ?: return@showFloatLayout
                binding.closeIv.setOnClickListener { view ->
                    it.visibility = View.GONE
                    helper.releaseGroupPlayer(it as? ViewGroup)
                    val ctx = view.context
                    if (ctx is HotPromoteActivity) {
                        ctx.showExternalVideoAt()
                    }
                }
                viewGroup.visibility = View.VISIBLE
            }
        }

    }

    /**
     * 释放指定父布局下的播放器
     */
    fun releaseGroupPlayer(subFloatingLayout: ViewGroup?) {
        // A null layout is a no-op. Otherwise the PlayerView anywhere under the layout is detached
        // from the player and the layout is hidden.
        subFloatingLayout ?: return
        val findPlayerView = findPlayerView(subFloatingLayout)
        findPlayerView?.let {
            it.onPause()
            it.player = null
        }
        subFloatingLayout.visibility = View.GONE
    }

    /**
     * 在特定的view中找到播放器view
     */
    fun findPlayerView(subFloatingLayout: ViewGroup?): PlayerView? {
        // Unlike findChildPlayerView, findViewById searches all descendants, including the layout
        // itself.
        subFloatingLayout ?: return null
        return subFloatingLayout.findViewById(R.id.playerView)
    }

    /**
     * 在特定的view的直接子view中找到播放器view
     */
    private fun findChildPlayerView(subFloatingLayout: ViewGroup): PlayerView? {
        return subFloatingLayout.children.find { it.id == R.id.playerView } as? PlayerView
    }

    private class AnalyticsEventLogger : AnalyticsListener {

    }

    /**
     * 自定义用于监听View被添加移除
     */
    private class AttachStateListener(
        val view: View,
        val playerView: PlayerView,
        val helper: FloatPlayVideoHelper
    ) :
        View.OnAttachStateChangeListener {
        /**
         * The listener removes itself first, so the deferred prepare and play run once, on the
         * first attachment after attachPlayer registered it.
         */
        override fun onViewAttachedToWindow(v: View) {
            view.removeOnAttachStateChangeListener(this)
            playerView.player = helper.player
            helper.player.prepare()
            helper.player.play()
        }

        override fun onViewDetachedFromWindow(v: View) {

        }

    }
}
