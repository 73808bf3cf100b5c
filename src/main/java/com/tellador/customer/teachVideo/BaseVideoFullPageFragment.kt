/*
 * Hosts one full-page video inside a fragment, presumably as a page in a pager. It plays a shared
 * ExoPlayer in a subclass-supplied PlayerView, shows a cover image until playback starts, and
 * slides and fades a top and a bottom floating layout in step with the player controller.
 * onViewCreated finds and measures the two layouts. onResume calls playVideo, which prepares the
 * player, attaches it to the view and fades the cover out. setMenuVisibility, onPause and onStop
 * detach or pause the view when the page is hidden. Subclasses supply the views, the URLs and the
 * player, and may set loopStopFlag to reveal the video surface early.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ScreenUtils
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tellador.customer.databinding.FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding
import com.ixsatix.bclient.stores.enhance.IdFetcherEt
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

/**
 * Screen and video sizes are read once in onCreate. The floating heights are filled by measuring
 * the layouts in onViewCreated, or when the view first attaches to a window.
 */
abstract class BaseVideoFullPageFragment : Fragment() {
    private var screenWidth = 0
    protected var screenHeight = 0
    private lateinit var bottomFloatingLayout: ViewGroup
    private lateinit var topFloatingLayout: ViewGroup
    protected var viewWidth = 0
    protected var viewHeight = 0
    private var bottomFloatHeight = 0
    private var topFloatHeight = 0
    private var currentAnimator: ValueAnimator? = null
    protected var videoWidth = 0
    protected var videoHeight = 0
    private var playJob: Job? = null
    /**
     * Only reset in onDestroy; nothing in this class reads it.
     */
    private var prepared = false
    /**
     * onCreate 时记录的时间戳
     */
    protected var createdTime: Long = 0
        private set

    /**
     * Bound on first access to whatever view exists then, and cached for later calls. requireView
     * throws if it is first used before onCreateView or after the view is destroyed.
     */
    protected val binding by lazy {
        FragmentLayoutFlexibleVdeioPlayExtraNewStyleBinding.bind(requireView())
    }

    protected var duration = 0L

    /**
     * Turning controls off hides both floating layouts at once, without animation. Turning them
     * back on shows nothing until the next controller visibility change.
     */
    var controlsEnabled = true
        set(value) {
            field = value
            if (!value) {
                toggleTopAndBottomLayout(false, false)
            }
        }

    /**
     * Only this class can set it, and nothing here changes it, so within this code it stays true.
     */
    protected var autoPlay = true
        private set

    abstract fun getPlayerView(): PlayerView

    abstract fun getCoverImage(): ImageView?

    var adapterPos = -1

    /**
     * 视频播放链接
     */
    abstract val videoUrl: String

    /**
     * 备选视频链接
     */
    abstract val fallbackUrl: String

    abstract val exoPlayer: SimpleExoPlayer

    /**
     * Polled from a coroutine on Dispatchers.IO while other code may set it, so it is atomic.
     */
    protected val loopStopFlag = AtomicBoolean(false)

    /**
     * Read-only view of the width captured in onCreate.
     */
    protected val screenWidthValue: Int
        get() = screenWidth

    /**
     * Both the show and hide animators go from one end of 0..1 to the other over 350 ms. Their
     * frames are mapped by updateTopAnimationFrame and updateTopAnimationFrameReverse.
     */
    private fun animateTopLayout(show: Boolean, withAnim: Boolean) {
        // Disabled controls turn every show request into a hide.
        val show2 = if (controlsEnabled) {
            show
        } else false
        // Below RESUMED the change is applied without animation and only visibility is set.
        // translationY and alpha keep their last values.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            topFloatingLayout.visibility = if (show2) View.VISIBLE else View.GONE
            return
        }
        if (show2) {
            // The layout is already fully in place, so the call returns without starting a second
            // animator.
            if (topFloatingLayout.visibility == View.VISIBLE && topFloatingLayout.translationY == 0f) {
                return
            }
            if (!withAnim) {
                topFloatingLayout.alpha = 1f
                topFloatingLayout.translationY = 0f
                topFloatingLayout.visibility = View.VISIBLE
            } else {
                // Runs from 1 to 0, so alpha rises from 0 to 1 and translationY climbs from
                // -topFloatHeight up to 0. Unlike the bottom layout, this animator is not kept in
                // currentAnimator and cannot be cancelled by a later call.
                val showAnimator = ValueAnimator.ofFloat(1f, 0f)
                    .setDuration(350)
                showAnimator.addUpdateListener { updateTopAnimationFrame(it) }
                showAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        topFloatingLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        topFloatingLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                showAnimator.interpolator = LinearInterpolator()
                showAnimator.start()
            }
        } else {
            // The layout is already hidden. It is parked off-screen above so that a later animated
            // show starts from outside the screen.
            if (topFloatingLayout.visibility != View.VISIBLE) {
                topFloatingLayout.translationY = -topFloatHeight.toFloat()
                return
            }
            if (!withAnim) {
                topFloatingLayout.alpha = 0f
                topFloatingLayout.translationY = -topFloatHeight.toFloat()
                topFloatingLayout.visibility = View.GONE
            } else {
                // Runs from 0 to 1: alpha drops from 1 to 0 and the layout moves up by its full
                // height. It is made GONE only when the animation ends.
                val reverseHideAnimation = ValueAnimator.ofFloat(0f, 1f)
                    .setDuration(350)
                reverseHideAnimation.addUpdateListener { updateTopAnimationFrameReverse(it) }
                reverseHideAnimation.interpolator = LinearInterpolator()
                reverseHideAnimation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        topFloatingLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        topFloatingLayout.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                reverseHideAnimation.start()
            }
        }
    }

    /**
     * Example: topFloatHeight = 120 and value = 0.25 gives alpha 0.75 and translationY -30.
     */
    private fun updateTopAnimationFrame(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        topFloatingLayout.alpha = 1 - value
        topFloatingLayout.translationY = -topFloatHeight * value
    }

    private fun updateTopAnimationFrameReverse(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        topFloatingLayout.alpha = 1 - value
        topFloatingLayout.translationY = -topFloatHeight * value
    }

    /**
     * Starts with the cover shown and both floating layouts hidden. It then lets the subclass bind
     * its views before the controller listener is attached.
     */
    private fun setupPlayerView(view: View) {
        getCoverImage()?.visibility = View.VISIBLE
        toggleTopAndBottomLayout(false)
        bindViews(view)
        val playView = getPlayerView()
        // While a player is attached, the floating layouts follow the controller's visibility.
        // With no player attached, any controller change shows them.
        playView.setControllerVisibilityListener {
            if (playView.player != null) {
                if (it == View.VISIBLE) {
                    toggleTopAndBottomLayout(true)
                } else {
                    toggleTopAndBottomLayout(false)
                }
            } else toggleTopAndBottomLayout(true)
        }
        // Waits until RESUMED, after the controller views exist, then swaps the buffering
        // spinner's drawable for a ThreeBounce animation if it is a ProgressBar.
        lifecycleScope.launchWhenResumed {
            val prepareViewGroup = playView.findViewById<View>(R.id.exo_buffering)
            if (prepareViewGroup is ProgressBar) {
                prepareViewGroup.indeterminateDrawable = ThreeBounce()
            }
        }
    }

    /**
     * The mirror of the top layout: positive translationY moves it down. For example,
     * bottomFloatHeight = 200 and value = 0.5 give alpha 0.5 and translationY 100.
     */
    private fun updateBottomAnimationFrame(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        bottomFloatingLayout.alpha = 1 - value
        bottomFloatingLayout.translationY = bottomFloatHeight * value
    }

    private fun updateBottomAnimationFrameReverse(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        bottomFloatingLayout.alpha = 1 - value
        bottomFloatingLayout.translationY = bottomFloatHeight * value
    }

    /**
     * Called from setupPlayerView after the floating layouts are assigned and before the
     * controller listener is set.
     */
    abstract fun bindViews(view: View)
    open fun onPlayerSetup() {}

    /**
     * Measures the floating layouts once the root view reaches a window. It removes itself first,
     * so the measuring happens only on the first attach.
     */
    private class AttachStateListener(
        private val targetView: View, private val fragment: BaseVideoFullPageFragment
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            targetView.removeOnAttachStateChangeListener(this)
            // UNSPECIFIED specs with size 0 let each layout report its natural height rather than
            // a height limited by its parent.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            fragment.bottomFloatingLayout.measure(widthSpec, heightSpec)
            fragment.topFloatingLayout.measure(widthSpec, heightSpec)
            fragment.bottomFloatHeight = fragment.bottomFloatingLayout.measuredHeight
            fragment.topFloatHeight = fragment.topFloatingLayout.measuredHeight
            println("xxxx bottomFloatHeight = ${fragment.bottomFloatHeight}")
            println("xxxx topFloatHeight = ${fragment.topFloatHeight}")
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    /**
     * Called when the page becomes hidden or visible. Hiding detaches the player from the view and
     * pauses it, leaving the shared player itself untouched. Showing fades the cover only when
     * playback is already running and the view size is known.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (!menuVisible) {
            // The fragment may not have a view yet, or may have lost it; getPlayerView would then
            // have nothing to work on.
            if (view == null) return
            val playerView = getPlayerView()
            playerView.player = null
            playerView.onPause()
            //如果开启自动播放，则我们需要恢复站位图片
            if (autoPlay) {
                getCoverImage()?.visibility = View.VISIBLE
            }
        } else {
            val player = exoPlayer
            //如果开启自动播放，则不显示站位图
            if (autoPlay && player.isPlaying) {
                if (viewWidth > 0 && viewHeight > 0) {
                    ExoPlayerHelper.instance
                        .fadeHideView(getCoverImage())
                }
            }
        }
    }

    /**
     * Also written into the arguments bundle, if there is one, so that onCreate reads the same
     * position when the fragment is recreated.
     */
    fun setAdapterPosition(pos: Int) {
        this.adapterPos = pos
        arguments?.putInt("adapterPos", pos)
    }

    /**
     * Records the duration only when the player's current item is this page's main or fallback
     * URL. It then prepares the player and asks seekToWindow to move to this page's URL. When
     * seekToWindow returns false, videoPlayerMethod runs at once with false. Otherwise it runs
     * through the callback passed in, with true.
     */
    fun playVideo() {
        val mediaUrl = videoUrl
        val instance = ExoPlayerHelper.instance
        val player = exoPlayer
        val mediaItem = player.currentMediaItem
        if (mediaItem != null && (ExoPlayerHelper.urlMatchMediaItem(
                mediaItem, mediaUrl
            ) || ExoPlayerHelper.urlMatchMediaItem(
                mediaItem, fallbackUrl
            ))
        ) {
            duration = player.duration
        }
        player.prepare()
        // The true branch hides the video surface and waits up to 100 polls of 33 ms, about 3.3 s,
        // for loopStopFlag. It makes the surface opaque only if the flag was set within that time;
        // otherwise alpha stays 0. The false branch attaches the player at once.
        val videoPlayerMethod: (Boolean) -> Unit = { updatePrepareTime ->
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekToDefaultPosition()
            }
            if (updatePrepareTime) {
                getPlayerView().videoSurfaceView?.alpha = 0f
                // Cancelling first keeps a single poll running when playVideo is called again
                // before the last wait has finished.
                playJob?.cancel()
                playJob = lifecycleScope.launch {
                    setExoPlayerToView()
                    // 每 33ms 轮询一次 loopStopFlag，最多 100 次
                    val checkFramesOk = withContext(Dispatchers.IO) {
                        var count = 0
                        while (count < 100 && !loopStopFlag.get()) {
                            delay(33)
                            count++
                        }
                        // True only when the loop stopped because the flag was set. Reaching 100
                        // polls yields false.
                        count < 100
                    }
                    if (checkFramesOk) {
                        println("xxxx set alpha to 1.0f")
                        getPlayerView().videoSurfaceView?.alpha = 1f
                    }
                }
            } else {
                playJob?.cancel()
                setExoPlayerToView()
            }
            player.play()
            val playerView = getPlayerView()
            playerView.onResume()
            if (autoPlay) {
                // The 250 ms delay lets the first frames appear before the cover fades.
                lifecycleScope.launch {
                    delay(250)
                    instance.fadeHideView(getCoverImage())
                }
            }
        }
        if (!instance.seekToWindow(player, mediaUrl, {
                videoPlayerMethod(true)
            })) {
            videoPlayerMethod(false)
        }
        // Checked right after play(), so the screen-on flag is added only if the player already
        // reports playing at that moment. This class never clears the flag.
        if (player.isPlaying) {
            activity?.window?.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }

    private fun toggleTopAndBottomLayout(show: Boolean, withAnim: Boolean = true) {
        // Callers such as the controlsEnabled setter may run before onViewCreated has assigned
        // both layouts, so the call is ignored until then.
        if (!::topFloatingLayout.isInitialized || !::bottomFloatingLayout.isInitialized) return
        animateTopLayout(show, withAnim)
        animateBottomLayout(show, withAnim)
    }

    /**
     * Seeks to this page's URL, prepares the player and attaches it without calling play(). No
     * completion callback is passed to seekToWindow here.
     */
    fun seekAndPrepare() {
        val player = exoPlayer
        ExoPlayerHelper.instance
            .seekToWindow(player, videoUrl)
        player.prepare()
        setExoPlayerToView()
    }

    private fun setExoPlayerToView() {
        val player = exoPlayer
        // In exactly CREATED, attaching is put off by 200 ms inside lifecycleScope. In any other
        // state it happens immediately.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            lifecycleScope.launch {
                delay(200)
                getPlayerView().player = player
            }
        } else {
            getPlayerView().player = player
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when there are no arguments or no stored position.
        adapterPos = arguments?.getInt("adapterPos", -1) ?: -1
        createdTime = System.currentTimeMillis()
        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()
    }

    override fun onDestroy() {
        super.onDestroy()
        prepared = false
        try {
            // getPlayerView may depend on a view that no longer exists at this point. Any
            // throwable is printed instead of being passed on.
            getPlayerView().player = null
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (view == null) return
        val playerView = getPlayerView()
        playerView.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (view == null) return
        println("xxxx onResume method $adapterPos videoWidth = $videoWidth videoHeight = $videoHeight")
        // Playback is restarted on every resume, so coming back to the page replays or continues
        // the video.
        playVideo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("adapterPos", adapterPos)
    }

    /**
     * Enlarges the cover to the video's aspect height at full screen width, but never beyond the
     * screen height. Example: screenWidth 1080 and a 1920×1080 video give 1080·1080/1920 = 607.5.
     * If that is above the cover's measured height, the cover's height becomes 608.
     */
    override fun onStart() {
        super.onStart()
        // Skipped until both video dimensions are known, which also avoids dividing by zero.
        if (videoWidth > 0 && videoHeight > 0) {
            val fixHeight = (screenWidth * videoHeight).toFloat() / videoWidth
            println("xxxx onResume method fixHeight = $fixHeight")
            if (fixHeight > 0f && fixHeight > (getCoverImage()?.measuredHeight ?: 0)) {
                val coverImage = getCoverImage() ?: return
                val layoutParams = coverImage.layoutParams
                layoutParams.height = fixHeight.coerceAtMost(screenHeight.toFloat()).roundToInt()
                coverImage.layoutParams = layoutParams
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Detaching here means playVideo must attach the player again on the next resume.
        val playerView = getPlayerView()
        playerView.onPause()
        playerView.player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // View ids are looked up by name at runtime. The !! makes a missing id fail here rather
        // than on the first animation.
        bottomFloatingLayout = view.findViewById(IdFetcherEt.getViewId("bottomControllerLayout"))!!
        topFloatingLayout = view.findViewById(IdFetcherEt.getViewId("topFloatingLayout"))!!
        // Measuring before the view is attached could give heights that differ from the attached
        // layout's, so it waits for attachment when needed.
        if (ViewCompat.isAttachedToWindow(view)) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            bottomFloatingLayout.measure(widthSpec, heightSpec)
            topFloatingLayout.measure(widthSpec, heightSpec)
            bottomFloatHeight = bottomFloatingLayout.measuredHeight
            topFloatHeight = topFloatingLayout.measuredHeight
            println("xxxx bottomFloatHeight = $bottomFloatHeight")
            println("xxxx topFloatHeight = $topFloatHeight")
        } else {
            view.addOnAttachStateChangeListener(AttachStateListener(view, this))
        }
        setupPlayerView(view)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Uses the saved value when there is one. onSaveInstanceState always writes the key, so
        // the default of 0 is not reached with a bundle from that method.
        adapterPos = savedInstanceState?.getInt("adapterPos") ?: adapterPos
    }

    /**
     * Unlike the top layout, this method does not check controlsEnabled. Only the bottom show
     * animator is kept in currentAnimator, and a new show request cancels it.
     */
    protected fun animateBottomLayout(show: Boolean, withAnim: Boolean) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            bottomFloatingLayout.visibility = if (show) View.VISIBLE else View.GONE
            return
        }
        if (show) {
            if (bottomFloatingLayout.visibility == View.VISIBLE && bottomFloatingLayout.translationY == 0f) return
            // Cancelling triggers onAnimationCancel, which snaps the layout to fully shown before
            // the new request is handled.
            currentAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                    currentAnimator = null
                }
            }
            if (!withAnim) {
                bottomFloatingLayout.alpha = 1f
                // The translationY set here is bottomFloatHeight, not 0, so the already-shown
                // check above does not match after this branch.
                bottomFloatingLayout.translationY = bottomFloatHeight.toFloat()
                bottomFloatingLayout.visibility = View.VISIBLE
            } else {
                // Runs from 1 to 0: alpha rises from 0 to 1 and the layout moves up from
                // bottomFloatHeight to 0.
                val showAnimator = ValueAnimator.ofFloat(1f, 0f)
                    .setDuration(350)
                showAnimator.addUpdateListener { updateBottomAnimationFrame(it) }
                showAnimator.interpolator = LinearInterpolator()
                showAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        bottomFloatingLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        bottomFloatingLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        bottomFloatingLayout.visibility = View.VISIBLE
                        bottomFloatingLayout.alpha = 1f
                        bottomFloatingLayout.translationY = 0f
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                showAnimator.start()
                currentAnimator = showAnimator
            }
        } else {
            // A layout that is already hidden is left exactly as it is. There is no off-screen
            // parking as there is for the top layout.
            if (bottomFloatingLayout.visibility != View.VISIBLE) return
            if (!withAnim) {
                bottomFloatingLayout.alpha = 0f
                bottomFloatingLayout.translationY = bottomFloatHeight.toFloat()
                bottomFloatingLayout.visibility = View.GONE
            } else {
                // Runs from 0 to 1, moving the layout down by its full height while it fades. It
                // becomes GONE only in onAnimationEnd.
                val reverseHideAnimation = ValueAnimator.ofFloat(0f, 1f)
                    .setDuration(350)
                reverseHideAnimation.addUpdateListener { updateBottomAnimationFrameReverse(it) }
                reverseHideAnimation.interpolator = LinearInterpolator()
                reverseHideAnimation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        bottomFloatingLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        bottomFloatingLayout.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                reverseHideAnimation.start()
            }
        }
    }
}
