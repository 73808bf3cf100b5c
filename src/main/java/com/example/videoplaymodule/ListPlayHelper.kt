/*
 * Moves one shared ExoPlayer between the PlayerViews of a list, sending its video output to
 * whichever view should play. startPlayer queues startPlayerWithVideoState through
 * ExoPlayerHelper, and that method chooses one of four paths: keep the running playback, retarget
 * a player that is already rendering, seek to another item, or restart the player. bindPlayer,
 * rebindSurface and switchPlayerView move the output, and they read and update the shared
 * currentView, currentUrl and surface. showPreview separately inserts a preview ImageView below a
 * video container, and release returns the helper's state to its initial values.
 */
package com.example.videoplaymodule

import android.os.Parcel
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

class ListPlayHelper {
    /**当前的播放view*/
    private var currentView: PlayerView? = null
    /**
     * Only release sets this to true, and nothing here sets it back.
     */
    var released = false

    companion object {
        private var enabled = true

        fun enable() {
            enabled = true
        }
    }

    /**列表播放的surfaceView可能会被销毁 缓存下来*/
    var surface: Surface? = null

    /**
     * Called with the new position each time the value actually changes.
     */
    var stateCallback: ((Int) -> Unit)? = null
    private var currentUrl = ""
    private var pendingUrl: String? = ""
    var muted = false
    /** 播放位置变化时通知stateCallback */
    var position = -1
        set(value) {
            // Equal values are ignored, so assigning the same position twice notifies only once.
            if (field != value) {
                field = value
                stateCallback?.invoke(value)
            }
        }
    private var subscription: Disposable? = null
    /**已经添加过预览的view*/
    private val preparedViews = HashMap<ViewGroup, Boolean>()

    /**绑定player到textureView*/
    private fun bindPlayer(playerView: PlayerView, player: SimpleExoPlayer) {
        // The player is moved to this view's TextureView only when its surface is available and
        // the view differs from currentView. When the surface is not ready, the view is made
        // visible instead. The PlayerView itself gets the player only if it has none yet.
        val textureView = (playerView.videoSurfaceView as? TextureView)
        val isAvailable = isVideoSurfaceReady(playerView)
        if(!isAvailable){
            playerView.visibility = View.VISIBLE
        }
        if(isAvailable){
            if(currentView == null){
               player.setVideoTextureView(textureView)
            }else if(currentView != playerView){
                player.setVideoTextureView(textureView)
            }
            currentView = playerView
        }
        if(playerView.player == null){
            playerView.player = player
        }
    }
    private fun playView(url: String, player: SimpleExoPlayer, view: PlayerView) {
        // Brings the player back to a playable state first: an idle player is prepared and an
        // ended one rewinds to 0. In any other state it plays on from where it is.
        when(player.playbackState){
            Player.STATE_IDLE -> {
                player.prepare()
            }
            Player.STATE_ENDED -> {
                player.seekTo(0L)
            }
        }
        bindPlayer(view, player)
        view.onResume()
        player.play()
        // Recorded after play(), so startPlayerWithVideoState's same-URL check matches this item.
        currentUrl = url
    }

    /**
     * Builds a string key for the cached surface by writing it into a Parcel and reading the first
     * string back. Returns null when no surface is cached, and the Parcel is recycled before
     * returning.
     */
    private fun getSurfaceKey(): String? {
        val sf = surface
        if(sf == null) return null
        val parcel = Parcel.obtain()
        sf.writeToParcel(parcel,0)
        parcel.setDataPosition(0)
        val str = parcel.readString()
        parcel.recycle()
        return str
    }
    /**重绑surface*/
    private fun rebindSurface(playerView: PlayerView, player: SimpleExoPlayer){
        // With a cached surface, the TextureView is attached only if the cached key equals the
        // string form of the view's SurfaceTexture. Without one, it is attached whenever its
        // surface is available. currentView is updated only when an attach happens.
        val textureView = (playerView.videoSurfaceView as? TextureView)
        if(isVideoSurfaceReady(playerView)){
            if(surface != null){
                val existKey = getSurfaceKey()
                if(!existKey.isNullOrEmpty()){
                    val nextKey = (textureView?.surfaceTexture)?.toString()
                    if(existKey == nextKey){
                        player.setVideoTextureView(textureView)
                        currentView = playerView
                    }
                }
            }else{
                player.setVideoTextureView(textureView)
                currentView = playerView
            }
        }
    }
    private fun switchPlayerView(view: PlayerView, player: SimpleExoPlayer){
        // Moves the player from currentView to view when the two differ, and otherwise just
        // reattaches it. currentView is left for the callers to update.
        if(currentView != view){
            PlayerView.switchTargetView(player,currentView, view)
        }else{
            view.player = player
        }
    }
    private fun startPlayerWithVideoState(
        videoVp: ViewGroup,
        exoPlayer: SimpleExoPlayer,
        url: String,
        mediaKey: String?
    ){
            // videoVp must be a PlayerView, because this hard cast throws otherwise.
            val playerView = videoVp as PlayerView
            val inputHelper = ExoPlayerHelper.instance
            // Volume is set again on every start, so the muted flag also applies to a player that
            // is already running.
            exoPlayer.volume = if(muted) 0f else 1f
            val counters = exoPlayer.videoDecoderCounters
            val inputCount = counters?.inputBufferCount ?: 0
            // Fast path: same URL, a player already on the view, playing, and at least 20 decoder
            // input buffers. For example, 25 buffers on the current URL keeps playback going and
            // only moves the output to this view.
            if(currentUrl == url
                && playerView.player != null
                && exoPlayer.isPlaying
                && inputCount >= 20
            ){
                playerView.visibility = View.VISIBLE
                switchPlayerView(playerView, exoPlayer)
                val textureView = (playerView.videoSurfaceView as? TextureView)
                //更换surface
                if(currentView == null){
                    if(textureView?.isAvailable == true){
                        exoPlayer.setVideoTextureView(textureView)
                        currentView = playerView
                    }
                }else if(currentView != null && textureView != null && currentView != playerView){
                    exoPlayer.setVideoTextureView(textureView)
                    currentView = playerView
                }
                exoPlayer.prepare()
                exoPlayer.play()
            }else{
                // Three cases follow. A player with a ready surface that is playing, has rendered
                // frames and reports inCurrentMedia is kept and retargeted. A false inCurrentMedia
                // leads to a seek. Anything else restarts playback on this view.
                val inCurrentMedia = inputHelper.isInCurrentMedia(exoPlayer, url, mediaKey)
                val surfaceReady = isVideoSurfaceReady(playerView)
                val renderedCount = exoPlayer.videoDecoderCounters?.renderedOutputBufferCount ?: 0
                if(surfaceReady && exoPlayer.isPlaying && renderedCount > 0 && inCurrentMedia){
                    switchPlayerView(playerView, exoPlayer)
                    playerView.onResume()
                    exoPlayer.prepare()
                    exoPlayer.play()
                    rebindSurface(playerView, exoPlayer)
                    currentUrl = url
                }else if(!inCurrentMedia){
                    // The view is hidden and the player paused while seekToWindow runs, and
                    // playView in its callback then prepares or rewinds, binds and plays.
                    playerView.visibility = View.INVISIBLE
                    exoPlayer.pause()
                    inputHelper.seekToWindow(exoPlayer, url){
                        playView(url, exoPlayer, playerView)
                    }
                }else{
                    when(exoPlayer.playbackState){
                        Player.STATE_IDLE -> {
                            exoPlayer.prepare()
                        }
                        Player.STATE_ENDED -> {
                            exoPlayer.seekTo(0L)
                        }
                    }
                    switchPlayerView(playerView, exoPlayer)
                    playerView.onResume()
                    exoPlayer.play()
                    // If the TextureView still has no surface, the view is made visible and the
                    // player switched again so a surface can be created. Otherwise rebindSurface
                    // checks the cached surface.
                    if(!isVideoSurfaceReady(playerView)){
                        exoPlayer.prepare()
                        playerView.visibility = View.VISIBLE
                        switchPlayerView(playerView, exoPlayer)
                        exoPlayer.play()
                    }else{
                        rebindSurface(playerView, exoPlayer)
                    }
                    currentUrl = url
                }
            }
    }
    /**
     * Forgets the current view without detaching the player from it, so the next bind or switch
     * treats its target as new.
     */
    fun clearCurrentView(){
        currentView = null
    }
    fun showPreview(imgVp: ViewGroup?,
                    initListener: (ImageView) -> Unit){
        // At most one preview is added per parent: preparedViews marks a parent while an insertion
        // is pending, and a parent that already holds videoPreviewImgId is skipped.
        if(imgVp == null) return
        val parent = imgVp.parent as ViewGroup
        if (preparedViews[parent] == true) {
            return
        }
        if(parent.findViewById<View>(R.id.videoPreviewImgId) != null) {
            preparedViews.remove(parent)
            return
        }
        preparedViews[parent] = true
        // The insertion is deferred to the parent's message queue, and the flag set above stops
        // repeated calls from posting again in the meantime.
        parent.post {
            val imageView = ImageView(imgVp.context)
            imageView.id = R.id.videoPreviewImgId
            if(!ViewCompat.isAttachedToWindow(imageView)){
                preparedViews.remove(parent)
            }else{
                imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(v: View) {
                        imageView.removeOnAttachStateChangeListener(this)
                        preparedViews.remove(parent)
                    }

                    override fun onViewAttachedToWindow(v: View) {
                    }

                })
            }
            // Inserting at imgVp's index draws the preview beneath imgVp. maxOf turns the -1
            // returned for a missing child into 0.
            val index = parent.indexOfChild(imgVp)
            val hg = imgVp.layoutParams.height
            val lp = with(DensityUtils) { parent.layoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, hg) }
            // In a ConstraintLayout the preview is pinned to all four edges of imgVp with height
            // 0, so it takes imgVp's bounds.
            if(lp is ConstraintLayout.LayoutParams){
                lp.startToStart = imgVp.id
                lp.endToEnd = imgVp.id
                lp.topToTop = imgVp.id
                lp.bottomToBottom = imgVp.id
                lp.height = 0
            }
            parent.addView(imageView, maxOf(0, index), lp)
            initListener(imageView)
            preparedViews[parent] = false
            preparedViews.remove(parent)
        }

    }

    fun getExoPlayer(videoVp: ViewGroup): ExoPlayer? {
        // Returns null when videoVp is not a PlayerView or its player is not an ExoPlayer.
        val playerView = videoVp as? PlayerView ?: return null
        return playerView.player as? ExoPlayer
    }

    /**是否那个TextureView已经准备好Surface*/
    fun isVideoSurfaceReady(playerView: PlayerView): Boolean {
        val textureView = (playerView.videoSurfaceView as? TextureView)
        return textureView?.isAvailable == true
    }

    /** 当前播放的view跟随页面暂停和恢复 */
    fun onPause() {
        // Only the current view follows the page lifecycle, and other views are left as they are.
        currentView?.onPause()
    }

    fun onResume() {
        currentView?.onResume()
    }

    fun clearUrl() {
        currentUrl = ""
    }

    fun resetUrl() {
        currentUrl = ""
    }

    fun startPlayer(videoVp: ViewGroup, exoPlayer: SimpleExoPlayer, url: String, mediaKey: String?) {
        // The start is handed to ExoPlayerHelper under whatTaskToStartPlayer rather than run
        // inline.
        ExoPlayerHelper.instance.runTaskWithWhat(
            ExoPlayerHelper.whatTaskToStartPlayer,
            runnable = {
                startPlayerWithVideoState(
                    videoVp,
                    exoPlayer,
                    url,
                    mediaKey
                )
            }
        )
    }

    fun release() {
        // Detaches the player from the current view but does not release the player itself.
        surface = null
        released = true
        currentView?.player = null
        currentView = null
        // Reset before stateCallback is cleared, so a listener still receives -1 if a position had
        // been set.
        position = -1
        stateCallback = null
        currentUrl = ""
        preparedViews.clear()
        RxDisposeHelper.disposeQuietly(subscription)
        subscription = null
    }

}
