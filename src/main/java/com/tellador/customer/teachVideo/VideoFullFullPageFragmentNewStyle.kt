/*
 * Plays one lesson video per pager page on the player that the activity shares, and arranges a
 * floating comment panel around it according to the video's shape. The page takes the player from
 * its activity in onCreate, then attaches pageAnalyticsListener in onResume and detaches it in
 * onPause, so only the resumed page reacts to timeline, seek, first-frame and size events. Video
 * size picks layoutMode: a short video goes through resizeCommentListFloating with the panel below
 * it, and a tall one goes through enterFullScreenLayout with the panel over its bottom. The
 * comment count from loadCommentList flows through commentCountLive. When the panel view does not
 * exist yet, pendingCommentRefresh defers the panel layout until createFloatingCommentList or
 * applyPendingCommentCount runs. Praise, comment and collect changes are exchanged with other
 * pages as EventBus events matched on id and vid.
 */
package com.tellador.customer.teachVideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.analytics.android.api.BrowseEvent
import cn.jiguang.analytics.android.api.JAnalyticsInterface
import com.aoaojao.app.global.R
import com.android.xselector.XSelector
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.example.videoplaymodule.ExoPlayerConfig
import com.example.videoplaymodule.PlayerProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.google.gson.JsonPrimitive
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FloatingCommentListLayoutBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.OnSelectLessonModelEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventRequest
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventResp
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.dialog.VideoInputCommentDialogNew
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.ConstraintEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.TimeBarConfig

class VideoFullFullPageFragmentNewStyle() : BaseVideoFullPageFragment() {
    /**
     * Seq of the last VideoPraiseEventRequest this page posted; obtainVideoPraiseState drops any
     * response carrying another seq, so replies addressed to other pages are ignored.
     */
    private var praiseRequestSeq = 0L
    private var coverImageView: ImageView? = null
    /**
     * Supplies lesson models by pager position. It is set through setLessonProvider and must be
     * present before onCreate, or lessonModel starts as null. onDestroy clears it, after which
     * videoUrl and the lesson lookups fall back to empty or null.
     */
    private var lessonProvider: LessonProvider? = null
    /**
     * Set through setImageLoaderOf and invoked once the lifecycle reaches started, with the cover
     * URL and a weak reference to the cover view; stays unused when null.
     */
    private var imageLoader: ((String, WeakReference<ImageView>) -> Unit)? = null
    /**
     * Assigned in onCreate from the hosting activity, which must implement PlayerProvider or the
     * cast throws; every page uses the same instance, which is why listeners are added and removed
     * per resume and pause.
     */
    override lateinit var exoPlayer: SimpleExoPlayer
    /**
     * Starts at 0 and takes the lesson's source in onCreate; it is copied into every
     * VideoCommentCountChangeEvent that loadCommentList posts.
     */
    private var videoSource = 0
    /**
     * When true, the next back press returns to portrait instead of leaving. The landscape toggle
     * sets it, and onResume sets it on phones; backPressedCallback clears it once it has used it.
     */
    private var fullScreenExiting = false
    /**
     * The player view's exo_controller, found in onViewCreated; scheduleProgressUpdate does
     * nothing until this is initialized.
     */
    private lateinit var playerControlView: PlayerControlView
    private var likeDisposable: Disposable? = null
    /**
     * Page index sent with the comment list request; loadCommentList submits an empty list only
     * when this is 0, and it starts at 1.
     */
    private var pageNum = 1
    private val pageSize = 20
    /**
     * Given to the adapter's list differ in createFloatingCommentList, so submitList updates only
     * the items that differ.
     */
    private val lessonLifeCallback = LessonCommentDiffCallback()
    lateinit var floatingCommentListAdapter: ListSimpleAdapter<VideoCommentResult>
    /**
     * Milliseconds reported by the controller's progress listener; updateProgressUi and the delay
     * math in scheduleProgressUpdate read it, and syncDuration overwrites it with the duration.
     */
    private var playPosition = 0L
    /**
     * Buffered position in milliseconds from the same listener, drawn on progressTimeBar.
     */
    private var bufferedPosition = 0L
    /**
     * Created in onViewCreated to call scheduleProgressUpdate again. Every schedule first removes
     * it from the control view, so at most one update is ever pending.
     */
    private var progressRunnable: Runnable? = null
    /**
     * Shared by Util.getStringForTime for both time labels on every tick, so no new builder is
     * made per update; onDestroy empties it.
     */
    private val timeBuilder = StringBuilder()
    private val timeFormatter = Formatter(timeBuilder, Locale.getDefault())
    /**
     * Root of the inflated floating comment layout, added to binding.root by
     * createFloatingCommentList. It stays null until then, and the layout helpers either return
     * early or set pendingCommentRefresh while it is null.
     */
    private var floatingCommentListView: View? = null

    //全屏播放View的布局大小
    private var savedPlayerLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * One-shot guard so onPlayerSetup, and with it the recent-play record, runs at most once per
     * fragment once the watched threshold in updateProgressUi is met.
     */
    private var progressNearEnd = false
    /**
     * Created disabled. onResume enables it and onPause disables it, so only the visible page
     * intercepts back; it is registered in onViewCreated and removed in onDestroy.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        @SuppressLint("SourceLockedOrientationActivity")
        override fun handleOnBackPressed() {
            // Once a phone page resumed, or after the user rotated to landscape, the next back is
            // consumed to return to portrait instead of leaving the screen.
            if (fullScreenExiting){
                // Without an activity it returns and leaves fullScreenExiting set, so the next
                // back press tries the portrait reset again.
                activity?:return
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                fullScreenExiting = false
                // Back in portrait, the player returns to the fixed-width resize and the titles
                // are redrawn a little later.
                resetPlayViewResize()
            }else{
                // Disables itself before forwarding; otherwise the dispatcher would hand the
                // forwarded back press to this same enabled callback again.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }
    /**
     * Handle of the comment list request; disposed before each new request and in onDestroy.
     */
    private var commentRefreshDisposable: Disposable? = null
    /**
     * True while 6000 ms or less remain; cleared again if the position moves back out of that
     * window, for example after a seek.
     */
    private var autoPlayNearEnd = false
    /**
     * Limits the auto-play-next toast to once per time the page becomes visible;
     * setMenuVisibility(true) resets it.
     */
    private var autoPlayToastShown = false
    /**
     * Cached adapter of the activity's view pager, read by hasNextVideo to count pages; cleared in
     * onDestroy.
     */
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Current cover fade; fadeOutCover cancels it before starting a new one so two fades never
     * fight over alpha.
     */
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Set once both video dimensions are positive, and nothing in this class clears it.
     * updateCommentListLayout waits for it before rearranging, and the tablet branch of onResume
     * needs it.
     */
    private val videoSizeKnown = AtomicBoolean(false)
    /**
     * Measured height of the player's pause button. It is used as the panel's top padding and in
     * the default panel height, (screen − pause) / 2 + pause; with a 2000 px screen and a 200 px
     * button that is 1100 px.
     */
    private var exoPauseHeight = 0
    private val fadeDuration = 250L
    /**
     * Set when a comment count arrives, or is needed, before the panel can show it;
     * createFloatingCommentList reads it and applies the stored count.
     */
    private var pendingCommentRefresh = false
    /**
     * Pixel height of the expandable list area. The open and close animation adds
     * commentListHeight × fraction to the collapsed height. It is first taken from the measured
     * scroll view and later recomputed by resizeCommentListFloating and enterFullScreenLayout.
     */
    private var commentListHeight: Int = 0
    /**
     * Runs from bindViews once binding exists. The order matters: createFloatingCommentList must
     * add the view with id floatingCommentList before the lookup below, whose non-null assertion
     * depends on it. The count observer is registered after that, so a count that is already set
     * finds the panel in place.
     */
    @SuppressLint("SetTextI18n")
    private val uiInitCallback: (View) -> Unit = { _ ->
        XSelector.init(MyApplication.appContext)

        XSelector.shapeSelector()
            .defaultBgColor(R.color.transparent)
            .defaultStrokeColor("#70ffffff")
            .selectedBgColor(R.color.white)
            .selectedStrokeColor(R.color.transparent)
            .radius(14f)
            .into(binding.collectTv)

        XSelector.colorSelector()
            .defaultColor(R.color.white)
            .selectedColor(R.color.blackColor)
            .into(binding.collectTv)

        //检查当前视频是否被收藏了
        val a2 = VideoIconResolver.getCollectIcon(lessonModel?.isHasCollect ?: false)

        ViewUtil.setDrawableResOnAttach(
            binding.collectTv,
            a2,
            DensityUtils.dp(12f),
            DensityUtils.dp(12f)
        )
        // the label and selected colours follow the saved state too, as VideoOprHelper sets them after a tap
        binding.collectTv.isSelected = lessonModel?.isHasCollect ?: false
        binding.collectTv.setText(if (binding.collectTv.isSelected) R.string.cancel_collect else R.string.collect_video)

        setFullScreenFlags(false)
        floatingCommentListAdapter = createFloatingCommentList()

        commentCountLive.observe(viewLifecycleOwner) { commentCount ->
            if (floatingCommentListView != null) {
                // With the panel present, any deferred request is settled here by laying out the
                // panel for the delivered count.
                pendingCommentRefresh = false
                DataBindingUtil.bind<FloatingCommentListLayoutBinding>(floatingCommentListView!!)
                    ?.let { updateCommentListLayout(commentCount, it) }
            } else {
                // The panel is not there yet; createFloatingCommentList will apply the stored
                // count when it runs.
                pendingCommentRefresh = true
            }
        }
        DataBindingUtil.bind<FloatingCommentListLayoutBinding>(
            binding.root.findViewById<View>(R.id.floatingCommentList)!!
        )?.let { initFloatingCommentPanel(it) }

        binding.exitIv.setOnClickListener {
            // Posts the current lessonModel, which may be null, before the back navigation.
            EventBusUtils.post(OnSelectLessonModelEvent(lessonModel))
            // Skips the back press while the activity is already finishing, so no second
            // navigation is started.
            activity?.takeIf { !it.isFinishing }?.onBackPressed()
        }

        TimeBarConfig().configTimeBar(
            lifecycle, exoPlayer, binding.controllerBar.currentTimeTv, binding.controllerBar.progressTimeBar
        )

        //更新视频显示的基础信息
        (binding.teacherInfoLayout).apply {
            // Local snapshot, so the avatar click bundles the model shown at bind time even if
            // setMenuVisibility later swaps lessonModel.
            val model = lessonModel
            if (model != null) {
                exTechNameTv.text = TextDirectionHelper.firstNonEmpty(model.name, model.teacherName)
                exTeachIntroTv.text = TextDirectionHelper.firstNonEmpty(
                    model.title,
                    model.courseIntro,
                    model.teacherIntro,
                    model.courseName
                ).trim()

                // createTime is passed to CountTimeFormatter.formatTimeAgo; updateTitleInfo
                // applies its own formatting rules to the other intro label.
                exUpTimeTv.text = CountTimeFormatter.formatTimeAgo(model.createTime)

                ImageLoader2.loadImage(teacherHeadImgIv, model.avatarUrl)

                teacherHeadImgIv.setOnClickListener {
                    // The model is put in the extras under the key "LessonContentModel".
                    val bd = bundleOf("LessonContentModel" to model)
                    ThreadUtils2.runOnMain {
                        // runOnMain may run after the click; if the fragment's activity is gone by
                        // then, the navigation is skipped, which keeps the activity!! below from
                        // failing.
                        if (!this@VideoFullFullPageFragmentNewStyle.isActivityAlive()) {
                            return@runOnMain
                        }
                        ActivityNavigator.start(
                            activity!!,
                            ClickSeeUserVideoDetailActivity::class.java,
                            bd,
                            true
                        )
                    }

                }
            }
        }

        binding.controllerBar.fullScreenToggleIv.setOnClickListener {
            //切换横竖屏
            activity ?: return@setOnClickListener
            // Checks the requested orientation, not the current configuration. From any of the
            // four portrait constants it asks for sensor landscape and sets fullScreenExiting so
            // back comes back to portrait. From any other value the tap acts like back, which
            // backPressedCallback turns into the portrait reset when the flag is set.
            if (isPortraitOrientation(requireActivity().requestedOrientation)) {
                fullScreenExiting = true
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                // Hides the info layout and switches to fit, so the rotated video is shown whole.
                refreshLayoutAfterRotation()
            } else if (activity != null) {
                activity?.onBackPressed()
            }
        }
        updateTitleInfo()
    }
    /**
     * Null until the first count arrives; hasCommentCount uses that null to tell "unknown" from a
     * real 0. loadCommentList fills it with postValue, so the observer runs on the main thread.
     */
    private val commentCountLive = MutableLiveData<Int>()

    /**
     * Normal mode keeps the video in a band with the panel below; full mode lets the player fill
     * the parent and the panel overlays its bottom.
     */
    private var layoutModeNormal = 0
    private val layoutModeFull = 1

    //按照视频方向，布局模式
    private var layoutMode = layoutModeFull

    //首次更改进来之后，显示播放控制栏
    private var showControllerOnFirstSize = true
    /**
     * Taken from lessonProvider in onCreate and again whenever setMenuVisibility reports the page
     * visible; other classes can read it but only this class sets it.
     */
    var lessonModel: LessonContentModel? = null
        private set
    private val activityTag = VideoFullPageActivity::class.java.simpleName
    /**
     * Both stay -1 until set from outside; isCurrentLesson needs both to match lessonModel, so an
     * unset pair matches no real lesson.
     */
    private var lastLessonId = -1
    private var lastVideoId = -1

    /**
     * 视频播放器是否在字幕的下面
     * */
    private fun isPlayerBelowSubtitle(): Boolean {
        val isSubtitleVisible = binding.videoInfoLayout.isVisible
        /**播放器在字幕的下面*/
        val isPlayerInTheBottom: Boolean = if (
            floatingCommentListView != null && isSubtitleVisible
            && layoutMode == layoutModeNormal
        ) {
            // Reads the constraints rather than keeping a flag, so the answer is true only while
            // the player keeps exactly the arrangement set by adjustPlayerForSubtitle and
            // toggleCommentPanel: top on the info layout, bottom on the panel, bias 0.5.
            val playerLayoutParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            playerLayoutParams.topToBottom == binding.videoInfoLayout.id
                    && playerLayoutParams.bottomToTop == floatingCommentListView?.id
                    && playerLayoutParams.verticalBias == 0.5f
        } else false
        return isPlayerInTheBottom
    }

    /**
     * 处理评论列表与播放器之间的滑动冲突
     * */
    private fun setupCommentListTouch() {

        // With no panel, or no binding for it, nothing is set up.
        val view = floatingCommentListView ?: return
        val bind = DataBindingUtil.bind<FloatingCommentListLayoutBinding>(view) ?: return
        (bind.floatingCommentListRv.layoutManager as LinearLayoutManager).apply {
            // Posted so the jump to the first item happens after the list has laid out.
            bind.floatingCommentListRv.post { scrollToPositionWithOffset(0, 0) }
        }
        val recyclerView = bind.floatingCommentListRv
        // The pause button and controller are handed to the gesture listener; the non-null
        // assertion requires exo_pause in the player layout.
        val xx = binding.playerView.findViewById<View>(R.id.exo_pause)!!
        val xx2 = binding.playerView.findViewById<View>(R.id.exo_controller)
        val g = GestureDetector(
            requireActivity(),
            TouchGestureListener(bind, xx, xx2, this@VideoFullFullPageFragmentNewStyle,recyclerView)
        )

        // Every touch on the list first passes through ConflictScrollInterceptor, which is given
        // the gesture detector built above.
        recyclerView.addOnItemTouchListener(
            ConflictScrollInterceptor(g)
        )
    }

    /**
     * Called from onViewCreated and onResume. Tablets use fixed-width resize. Phones use fit and
     * also turn controlsEnabled back on.
     */
    private fun updateResizeMode() {
        view ?: return
        if (!isAdded || isDetached) {
            return
        }
        if (isTablet()) {
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
        } else {
            controlsEnabled = true
            binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
        }
    }

    /**
     * Returns vid, except for lessons with source 3 and no positive vid, which return id. Example:
     * source 3, vid 0, id 57 gives 57; source 1, vid 0, id 57 gives 0. With no lesson at
     * adapterPos it is 0. The comment requests use this key.
     */
    private fun getCurrentLessonIdentifier(): Int {
        lessonProvider?.getLessonAt(adapterPos)?.let { model ->
            val id = model.id
            val vid = model.vid
            return if (model.source != 3 || vid > 0) vid else id
        }

        return 0
    }

    /**
     * commentPanelTv pauses the player before this opens. Dismissal sets playWhenReady back to
     * true whether or not anything was submitted. A submit sends the text under
     * getCurrentLessonIdentifier.
     */
    private fun showInputCommentDialog() {
        VideoInputCommentDialogNew(null).apply {
            setOnDismissCallback {
                ThreadUtils2.runOnMain {
                    exoPlayer.playWhenReady = true}
            }
            setOnSubmitCallback { text ->
                VideoModel.addVideoComment(
                    this@VideoFullFullPageFragmentNewStyle.requireActivity(),
                    getCurrentLessonIdentifier(),
                    text, { result -> onCommentPosted(this@VideoFullFullPageFragmentNewStyle, this, result) }, ::showCommentError
                )
            }
        }.show(childFragmentManager, null)
    }

    /**
     * Re-applies the stored count to the panel after a layout change. With no count yet it sets
     * pendingCommentRefresh, which the observer clears once a count is delivered.
     */
    private fun applyPendingCommentCount() {
        if (hasCommentCount()) {
            val count = commentCountLive.value as Int
            floatingCommentListView?.let { commentView ->
                updateCommentListLayout(
                    count,
                    DataBindingUtil.bind<FloatingCommentListLayoutBinding>(commentView)!!
                )
            }
        } else {
            pendingCommentRefresh = true
        }
    }

    /**
     * The flag is passed through as the visibility of both bars. Every call in this class passes
     * false, so the status and navigation bars are hidden.
     */
    private fun setFullScreenFlags(isFullScreen: Boolean) {
        BarUtils.setStatusBarVisibility(requireActivity(), isFullScreen)
        BarUtils.setNavBarVisibility(requireActivity(), isFullScreen)
    }

    private fun hasCommentCount(): Boolean = commentCountLive.value != null

    /**
     * Redraws the time labels and the bar from the cached positions, then runs two near-end
     * checks. The auto-play hint fires at 6000 ms or less remaining; with duration 60000 and
     * position 54500, 5500 remain, so the toast shows if a next page exists. The watched threshold
     * for clips under 10 s is position ≥ duration − 1000, for example 7000 of 8000. Longer videos
     * need more than 10000 ms played.
     */
    private fun updateProgressUi() {
        binding.controllerBar.currentTimeTv.text = Util.getStringForTime(
            timeBuilder,
            timeFormatter,
            playPosition
        )
        binding.controllerBar.progressTimeBar.let { t ->
            t.setPosition(playPosition)

            t.setDuration(duration)

            t.setBufferedPosition(bufferedPosition)
        }
        binding.controllerBar.totalTimeTv.text =
            Util.getStringForTime(timeBuilder, timeFormatter, duration)

        // Both checks wait until the duration is positive.
        if (playPosition >= 0 && duration > 0) {
            if (duration > 0) {
                if (!autoPlayNearEnd && (duration - playPosition) <= 6000L) {
                    autoPlayNearEnd = true
                }
                if (autoPlayNearEnd && (duration - playPosition) > 6000L) {
                    autoPlayNearEnd = false
                }
                if (autoPlayNearEnd && hasNextVideo() && !autoPlayToastShown) {
                    ToastUtils.showShort(getString(R.string.text_auto_play_next_video))
                    autoPlayToastShown = true
                }
            }

            var enabled = false
            if (duration < 10 * 1000L) {
                if (playPosition >= duration - 1000) {
                    enabled = true
                }
            } else if (playPosition > 10 * 1000L) {
                enabled = true
            }
            // progressNearEnd makes the record call fire once even though this runs on every tick.
            if (!progressNearEnd && enabled) {
                onPlayerSetup()
                progressNearEnd = true
            }
        }
    }

    /**
     * False when the view or activity is gone, or when the host is not VideoFullPageActivity.
     * Otherwise it compares adapterPos + 1 with the pager's item count; at position 4 of 5 pages,
     * 5 < 5 is false.
     */
    private fun hasNextVideo(): Boolean {
        view ?: return false
        val activity = activity ?: return false
        val pageActicity = activity as? VideoFullPageActivity
            ?: return false
        if (recyclerAdapter == null) {
            recyclerAdapter = pageActicity.rootBinding.viewPager.adapter
        }
        val next = adapterPos + 1
        return next < (recyclerAdapter?.itemCount ?: 0)
    }

    /**
     * Keeps the labels updated once a second while playing, and once a second while buffering or
     * paused. The loop stops in the ended and idle states until the controller's progress listener
     * calls it again.
     */
    private fun scheduleProgressUpdate() {
        if (!this::playerControlView.isInitialized) {
            return
        }
        val updateViewPlayControl = playerControlView

        // Removing first keeps both entry paths, the listener and the runnable, down to a single
        // pending post.
        updateViewPlayControl.removeCallbacks(progressRunnable)
        var delayMs: Long
        val player = exoPlayer

        val playbackState = player.playbackState
        if (player.isPlaying) {
            updateProgressUi()

            // Schedule an update for the next second.
            delayMs = 1000L - playPosition % 1000L
            delayMs = 1000L.coerceAtLeast(delayMs)
            val playbackSpeed = player.playbackParameters.speed
            val roundedDelayMs =
                Util.constrainValue(
                    if (playbackSpeed > 0) (delayMs / playbackSpeed).toLong() else 1000L,
                    200L, 1000L
                )
            updateViewPlayControl.postDelayed(progressRunnable, roundedDelayMs)
        } else if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
            // Do nothing.
        } else {
            updateProgressUi()
            delayMs = 1000L
            updateViewPlayControl.postDelayed(progressRunnable, delayMs)
        }
    }

    /**
     * Collapses the panel at once, without animation. The list is made invisible and gets zero
     * percent height. The root loses its top constraints and keeps a fixed height, bottom info
     * plus paddings; for example 120 + 24 + 16 gives 160 px.
     */
    private fun collapseCommentList(commentBinding: FloatingCommentListLayoutBinding) {
        val scrollView = commentBinding.nestedScrollView
        val commentRoot = commentBinding.rootLayout
        val scrollViewLayoutParams =
            scrollView.layoutParams as? ConstraintLayout.LayoutParams
        val targetHeight =
            commentBinding.bottomInfoLayout.measuredHeight + commentRoot.paddingTop + commentRoot.paddingBottom
        scrollView.alpha = 0f
        scrollViewLayoutParams?.matchConstraintPercentHeight = 0f
        val rootViewLayoutParams =
            commentRoot.layoutParams as ConstraintLayout.LayoutParams
        //容器的高度只包括评论视图的高度
        rootViewLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
        rootViewLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
        rootViewLayoutParams.height = targetHeight
        commentRoot.layoutParams = rootViewLayoutParams
    }

    /**
     * 初始化悬浮评论内部的输入
     * */
    private fun initFloatingCommentPanel(commentBinding: FloatingCommentListLayoutBinding) {
        //初始化评论数量，点赞模块
        VideoOprHelper(requireActivity(), lessonModel)
            .let { helper ->
                helper.setPraiseView(commentBinding.praiseActionIv)
                // The same helper drives the praise icon in the panel and the collect label in the
                // page header.
                helper.setCollectView(binding.collectTv)

                // Praise and collect requests use vid when it is positive and id otherwise, and 0
                // when there is no lesson.
                val vid = lessonModel?.let { model ->
                    if (model.vid > 0) model.vid else model.id
                }

                helper.vidOverride = vid ?: 0

                // Type 0 is treated as a praise result and type 1 as a collect result; other types
                // are ignored.
                helper.resultListener = { r ->
                    if (r.type == 0) {
                        // The count may arrive as a JSON number or a plain Int; anything else is
                        // treated as 0.
                        val praiseCount = when (val data = r.data) {
                            is JsonPrimitive -> data.asNumber.toInt()
                            is Int -> data
                            else -> 0
                        }
                        // The non-null assertion requires lessonModel to be set whenever a praise
                        // result comes back.
                        val model = lessonModel!!
                        model.setPraiseCount(praiseCount)
                        model.markPraiseState(r.positive)
                        updateTitleInfo()
                        // Broadcasts the new count so other pages of the same lesson update; this
                        // page's own subscriber finds its model already equal and does nothing.
                        postPraiseEvent(model)
                    }
                    if (r.type == 1 && requireActivity() is VideoFullPageActivity) {
                        // Only VideoFullPageActivity hosts get the collect update, keyed by the
                        // model's id.
                        val activity = requireActivity() as VideoFullPageActivity
                        if (lessonModel != null) {
                            val model = lessonModel!!
                            activity.updateCollectStatus(model.id, model)
                        }
                    }
                }
                // Asks for the current praise state under the same key the helper uses.
                helper.vidOverride.let {
                    VideoPraiseEventRequest(it)
                }.let {
                    // Recorded before posting, so even a response delivered during the post call
                    // matches the expected seq.
                    praiseRequestSeq = it.seq
                    EventBusUtils.post(it)
                }
            }

        val selectorDrawable: StateListDrawable = DrawableFactory.createSelectorDrawable(
            AppEt.getDrawable(R.mipmap.ic_praise_yes_blue_no_bg)!!,
            AppEt.getDrawable(R.mipmap.ic_praise_yes_blue_bg)!!
        )
        // updateTitleInfo later replaces this with one of the two plain resources, chosen by
        // hasPraise.
        commentBinding.praiseActionIv.setImageDrawable(selectorDrawable)
        commentBinding.commentPanelTv.setOnClickListener {
            exoPlayer.playWhenReady = false
            showInputCommentDialog()
        }
        // Mutable flag captured by the click listener. It is true while no open or close animation
        // runs, and taps during an animation are ignored.
        val isOpenFinished = Ref.BooleanRef().apply {
            element = true
        }
        // Captures the list's full height after the first layout unless a layout method has
        // already computed it.
        commentBinding.nestedScrollView.post {
            if (commentListHeight <= 0) {
                commentListHeight = commentBinding.nestedScrollView.measuredHeight
            }
        }
        commentBinding.nestedScrollView.apply {
            // Captured once here and reused by every animation, which writes
            // matchConstraintPercentHeight into it and reassigns it. If the scroll view's params
            // are not ConstraintLayout params, only alpha and the root height animate.
            val layoutParams = layoutParams as? ConstraintLayout.LayoutParams
            with(commentBinding.commentCountTv) {
                setOnClickListener {
                    //盖子下放
                    if (null == floatingCommentListView) {
                        return@setOnClickListener
                    }
                    if (!isOpenFinished.element) {
                        return@setOnClickListener
                    }
                    val scrollView: FrameLayout = commentBinding.nestedScrollView
                    val commentRoot = commentBinding.rootLayout
                    // Open and closed are told apart by alpha alone: 0 means closed, so this tap
                    // opens it.
                    val open = scrollView.alpha <= 0f
                    ValueAnimator.ofFloat(0f, 1f).apply a@{
                        duration = 350
                        // Collapsed height: bottom info plus the root's top and bottom padding.
                        val targetHeight = commentBinding.bottomInfoLayout.measuredHeight +
                                commentRoot.paddingTop + commentRoot.paddingBottom

                        // Before closing, a tablet in normal mode moves the player between the
                        // info layout and the panel.
                        if (!open) {
                            //关闭盖子
                            adjustPlayerForSubtitle()
                        }
                        //布局过程中，允许通过修改top属性来确定布局高宽
                        commentRoot.layoutParams.apply b@{
                            // Clearing the top constraints lets the height set in each frame
                            // decide the root's size.
                            if (this is ConstraintLayout.LayoutParams) {
                                topToBottom = ConstraintLayout.LayoutParams.UNSET
                                topToTop = ConstraintLayout.LayoutParams.UNSET
                                commentRoot.layoutParams = this
                            }
                        }
                        // Example: commentListHeight 800 and targetHeight 160. Opening at 0.25
                        // gives height 160 + 200 = 360. Closing at an animated value of 0.25 gives
                        // 0.75, so 160 + 600 = 760.
                        addUpdateListener {
                            //打开：0->1    关闭 1->0
                            val dstPercent =
                                if (open) {
                                    it.animatedValue as Float
                                } else {
                                    1 - (it.animatedValue as Float)
                                }
                            scrollView.alpha = dstPercent
                            layoutParams?.matchConstraintPercentHeight = dstPercent
                            commentRoot.layoutParams.apply {
                                height = targetHeight + (commentListHeight * dstPercent).toInt()
                                commentRoot.layoutParams = this
                            }
                            if (layoutParams != null) {
                                commentBinding.nestedScrollView.layoutParams = layoutParams
                            }
                        }
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                                println("xxxx bind.commentCountTv anim start.")

                                // Fixes the starting alpha, so the first frame matches the
                                // direction.
                                scrollView.alpha = if (open) 0f else 1f

                                isOpenFinished.element = false
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Snaps to the exact end alpha, which the next tap reads to choose
                                // its direction.
                                scrollView.alpha = if (open) 1f else 0f
                                isOpenFinished.element = true
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                // After a cancel the panel can be tapped again, but alpha stays at
                                // the value it had reached, and that value picks the next
                                // direction.
                                isOpenFinished.element = true
                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        })

                        start()
                    }
                }
            }
        }
    }

    private fun createFloatingCommentList(): ListSimpleAdapter<VideoCommentResult> {
        // Inflated without attaching; it is added to the root further down with explicit params.
        val commentListLayout = layoutInflater.inflate(
            R.layout.floating_comment_list_layout,
            binding.root, false
        )
        val commentListRecyclerView = commentListLayout.findViewById<RecyclerView>(
            R.id.floatingCommentListRv
        )!!
        // Starts empty; comments arrive through the list differ in loadCommentList.
        val adapter = ListSimpleAdapter<VideoCommentResult>(
            requireContext(), ArrayList(),
            R.layout.floating_comment_list_layout_item
        )
        adapter.createListDiffer(lessonLifeCallback)

        // measure(0, 0) measures the button unconstrained, giving its natural height before layout
        // has run.
        binding.playerView.findViewById<View>(R.id.exo_pause)!!.also { pause ->
            pause.measure(0, 0)
            exoPauseHeight = pause.measuredHeight
        }

        // Height is (screenHeight − pause) / 2 + pause. With screenHeight 2000 and pause 200 that
        // is 1100 px, anchored to the parent's bottom.
        val numberPickViewLayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ((screenHeight - exoPauseHeight) / 2f +
                    exoPauseHeight).toInt()
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            verticalBias = 1f
        }

        binding.root.apply {
            // Removes any earlier panel with the same id, so calling this again replaces the panel
            // instead of stacking a second one.
            val commentParent = findViewById<View>(R.id.floatingCommentList)
            if (commentParent != null) {
                binding.root.removeView(commentParent)
            }
            //留出顶部的空间
            commentListLayout.setPadding(
                commentListLayout.paddingLeft, exoPauseHeight,
                commentListLayout.paddingRight, commentListLayout.paddingBottom
            )
            // Inserted just above playerView in child order, so the panel draws over the player.
            addView(commentListLayout, indexOfChild(binding.playerView) + 1, numberPickViewLayoutParams)
            commentListLayout.isVisible = true
        }
        // Items are separated by 8-unit gaps with a transparent divider.
        commentListRecyclerView.addItemDecoration(
            ViewUtil.createHorizontalDivider(
                requireContext(), 8
            ) { it.setColor(Color.TRANSPARENT); it }
        )
        commentListRecyclerView.adapter = adapter
        // Each row is filled in by bindCommentItem.
        adapter.bindCallback = { p0, bean, position ->
            bindCommentItem(p0, bean, position)
        }
        // Set before the pending check and before setupCommentListTouch, both of which need the
        // panel reference.
        floatingCommentListView = commentListLayout
        // If a count arrived before the panel existed, it is applied now; with no count yet, the
        // flag is simply dropped.
        if (pendingCommentRefresh) {
            pendingCommentRefresh = false
            if (hasCommentCount()) {
                val count = commentCountLive.value as Int
                DataBindingUtil.bind<FloatingCommentListLayoutBinding>(commentListLayout)
                    ?.let { updateCommentListLayout(count, it) }
            }
        }

        // Gesture handling is wired last, once the list has its adapter and the panel reference is
        // set.
        setupCommentListTouch()

        return adapter
    }

    /**
     * 元素是否当前加载的媒体视图
     * */
    private fun isCurrentMedia(eventTime: EventTime?): Boolean {
        if (eventTime != null) {
            val mediaItemAt = exoPlayer.getMediaItemAt(eventTime.windowIndex)
            if (ExoPlayerHelper.urlMatchMediaItem(mediaItemAt, fallbackUrl) or
                ExoPlayerHelper.urlMatchMediaItem(mediaItemAt, videoUrl)
            ) {
                return true
            }
        }
        return false
    }

    private fun isTablet(): Boolean {
        return com.blankj.utilcode.util.DeviceUtils.isTablet()
    }

    /**
     * Returns [id, vid] of the lesson at adapterPos, or null when there is none.
     */
    private fun getCurrentLessonIds(): IntArray? {
        return lessonProvider?.getLessonAt(adapterPos)?.let {
            intArrayOf(it.id, it.vid)
        }
    }

    /**
     * Broadcasts the model's id, vid, praise count and praise state as a
     * VideoPraiseCountChangeEvent.
     */
    private fun postPraiseEvent(model: LessonContentModel) {
        val event = VideoPraiseCountChangeEvent()
        event.vid = model.vid
        event.id = model.id
        event.praiseCount = model.praiseCount()
        event.hasPraise = model.hasPraise
        EventBusUtils.post(event)
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitleInfo() {
        val model = lessonModel ?: return

        val currentView = view ?: return

        if (null == currentView.windowToken) {
            return
        }

        requireView().let {
            binding.teacherNameTv.text =TextDirectionHelper.firstNonEmpty(model.name, model.teacherName)
            binding.videoTitleTv.text =
                TextDirectionHelper.firstNonEmpty(
                    model.title,
                    model.courseIntro,
                    model.teacherIntro,
                    model.courseName
                ).trim()

            ImageLoader2.loadImage(binding.teacherAvatarIv, model.avatarUrl ?: "")
            binding.teacherIntroTv.text = model.teacherIntro

            if (CourseType.CREATOR.isLift(model.courseType)) {
                if (model.createTime > 0) {
                    binding.teacherIntroTv.text =
                        CountTimeFormatter.formatTimeAgo(model.createTime)
                }
            } else {
                if (model.teacherIntro.isNullOrEmpty() && model.createTime > 0) {
                    binding.teacherIntroTv.setTextColor(
                        AppEt.getColor(R.color.gray_99)
                    )
                    binding.teacherIntroTv.text =
                        CountTimeFormatter.formatUploadTime(model.createTime)
                }
            }
        }

        // The `?: return` inside run leaves updateTitleInfo itself when the panel has no binding.
        floatingCommentListView?.run {
            val commentBinding = DataBindingUtil.bind<FloatingCommentListLayoutBinding>(this) ?: return
            val modelToText: LessonContentModel.() -> Unit = {
                commentBinding.praiseCountTv.text =
                    DensityUtils.getFormattedString(R.string.text_priaise_full_dot, praiseCount())
                commentBinding.commentCountTv.text =
                    DensityUtils.getFormattedString(R.string.text_comment_full_dot, commentCount())
                val praiseIconResId = if (hasPraise == 1) {
                    R.mipmap.ic_praise_yes_blue_bg
                } else {
                    R.mipmap.ic_praise_yes_blue_no_bg
                }
                commentBinding.praiseActionIv.setImageResource(praiseIconResId)
            }

            // Posted so the counts and the praise icon are written after any layout already queued
            // on the panel.
            commentBinding.root.run {
                post {
                    model.run {
                        modelToText()
                    }
                }
            }
        }
    }

    /**
     * Switches to normal mode for a short video. The player gets playHeight below the info layout,
     * with its own controls disabled. The panel sits under it, and its height follows the comment
     * count. Non-positive heights, or a fragment that is not added, change nothing.
     */
    private fun resizeCommentListFloating(playHeight: Int) {
        if (playHeight <= 0) {
            return
        }

        if (!isAdded || isDetached) {
            return
        }
        layoutMode = layoutModeNormal
        println("xxxx resizeCommentListFloating = $playHeight")
        //禁用视频内部的控件
        controlsEnabled = false
        val params = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
        // The player's params are only rewritten when the height or the top anchor differs,
        // avoiding a relayout on repeated calls.
        if (params.height != playHeight || params.topToBottom != binding.videoInfoLayout.id) {

            binding.videoInfoLayout.visibility = View.VISIBLE

            val playerLayoutParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            playerLayoutParams.apply {
                topToBottom = binding.videoInfoLayout.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
                height = playHeight
            }
            binding.playerView.layoutParams = playerLayoutParams
        }
        (ConstraintEt.getConstraintParams(binding.bottomControllerLayout))?.let {
            it.bottomToBottom = binding.playerView.id
            binding.bottomControllerLayout.layoutParams = it
        }
        val commentBinding = DataBindingUtil.bind<FloatingCommentListLayoutBinding>(
            binding.root.findViewById<View>(R.id.floatingCommentList) ?: return
        ) ?: return
        commentBinding.apply {
            val searchMargin = AppEt.dpToPx(8f)

            root.layoutParams.let { outerLayoutParams ->
                if (outerLayoutParams is ConstraintLayout.LayoutParams) {
                    with(outerLayoutParams) {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        //在播放器的正下方
                        topToBottom = binding.playerView.id
                        verticalBias = 1f
                        // When the count is known: with 0 comments the panel wraps its content and
                        // hangs from the bottom; with more it gets height 0 and fills the space
                        // between the player and the parent. With an unknown count the height is
                        // left as it was.
                        if (hasCommentCount()) {
                            if ((commentCountLive.value ?: 0) <= 0) {
                                topToBottom = ConstraintLayout.LayoutParams.UNSET
                                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            } else {
                                height = 0
                            }
                        }
                    }
                }
                root.layoutParams = outerLayoutParams
            }
            root.apply {
                setPadding(paddingLeft, searchMargin, paddingRight, paddingBottom)
            }

            /**
             * 计算出 ScrollView 的高度,也就是评论列表的高度
             * */
            if (binding.videoInfoLayout.measuredHeight <= 0) {
                binding.videoInfoLayout.measure(0, 0)
                val nestedScrollViewHeight =
                    binding.root.bottom - binding.videoInfoLayout.measuredHeight - playHeight - bottomInfoLayout.measuredHeight
                if (nestedScrollViewHeight > 0) {
                    commentListHeight =
                        nestedScrollViewHeight - (searchMargin + root.paddingBottom)
                    println("xxxx nestedScrollViewHeight = $commentListHeight")
                }
            }
        }

        // Re-applies the count under the new layout, or marks it pending.
        applyPendingCommentCount()
    }

    /**
     * 根据评论数量调整评论面板的布局
     * */
    private fun updateCommentListLayout(i:Int, commentBinding: FloatingCommentListLayoutBinding) {
        println("xxxx changeCommentListAlignPlayView layoutMode = $layoutMode")
        if (layoutMode == layoutModeNormal) {
            if (i <= 0) {
                //不显示评论,为了显示播放器中间，直接将盖子放下来
                toggleCommentPanel(false)
            } else {
                if (!videoSizeKnown.get()) {
                    //等待视频分辨率加载完毕
                } else {
                    if (isPlayerBelowSubtitle()) {
                        if (commentBinding.nestedScrollView.alpha <= 0f) {
                            //修改高度为wrap_content,使评论面板和视频内容重叠
                            with(commentBinding.root) {
                                val rootLayoutParams = layoutParams
                                if (rootLayoutParams is ConstraintLayout.LayoutParams) {
                                    rootLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                                }
                                rootLayoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                                layoutParams = rootLayoutParams
                            }

                        }
                    } else {
                        if (commentBinding.nestedScrollView.alpha <= 0f) {
                            commentBinding.commentCountTv.post { commentBinding.commentCountTv.performClick() }
                        }
                    }
                }
            }
        } else {
            if (isTablet()) {
                val height = commentBinding.root.layoutParams.height
                println("xxxx commentCount = $i paramsHeight = $height")
                if (i <= 0) {
                    // Only fixed heights (≥ 0) are replaced; MATCH_PARENT and WRAP_CONTENT are
                    // negative and stay unchanged.
                    if (height >= 0) {
                        //没有需要显示的评论，修改评论的高度为wrap_container
                        commentBinding.root.run {
                            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                            this@run.layoutParams = layoutParams
                        }
                    }
                } else {
                    // A height no bigger than the collapsed strip means the list area is closed;
                    // it is reopened to (screen − pause) / 2 + pause, for example 1100 px for 2000
                    // and 200.
                    if (height <= commentBinding.bottomInfoLayout.measuredHeight +
                        commentBinding.root.paddingTop + commentBinding.root.paddingBottom
                    ) {
                        //需要显示评论，并且此时没有显示评论内容，修改高度，使评论内容能够正常显示
                        exoPauseHeight = binding.playerView.findViewById<View>(R.id.exo_pause)!!.measuredHeight
                        val a = ((ScreenUtils.getAppScreenHeight() - exoPauseHeight) / 2f + exoPauseHeight).roundToInt()
                        commentBinding.root.run {
                            layoutParams.height = a
                            this@run.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

    /**
     * 进入全屏模式，播放器占满全屏
     * */
    private fun enterFullScreenLayout() {
        layoutMode =layoutModeFull
        controlsEnabled = true
        setPlayerGravity(Gravity.CENTER)
        val scrollViewLayoutParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
        scrollViewLayoutParams.apply {
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.videoInfoLayout.visibility = View.GONE
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        }
        binding.playerView.layoutParams = scrollViewLayoutParams

        (ConstraintEt.getConstraintParams(binding.bottomControllerLayout))?.let {
            it.bottomToBottom = binding.playerView.id
            binding.bottomControllerLayout.layoutParams = it
        }

        DataBindingUtil.bind<FloatingCommentListLayoutBinding>(
            binding.root.findViewById<View>(R.id.floatingCommentList) ?: return
        )?.let { commentBinding ->
            val rootLayoutParams = commentBinding.root.layoutParams
            var height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            if (rootLayoutParams is ConstraintLayout.LayoutParams) {
                with(rootLayoutParams) {
                    topToTop = ConstraintLayout.LayoutParams.UNSET
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    verticalBias = 1f
                }

                //评论数量未知或者大于0时，评论面板需要保留高度
                val validHeight = !(hasCommentCount() && (commentCountLive.value as Int) <= 0)
                if (validHeight) {
                    height = rootLayoutParams.height
                    // A non-positive height (unset, MATCH_CONSTRAINT or wrap) is replaced by the
                    // screen-based default, so the open list has room.
                    if (height <= 0) {
                        //手动计算一个默认值，这个值大于底部的空间区域，盖子才会完全打开
                        exoPauseHeight =
                            binding.playerView.findViewById<View>(R.id.exo_pause)!!.measuredHeight
                        height = ((ScreenUtils.getAppScreenHeight() - exoPauseHeight) / 2f + exoPauseHeight).roundToInt()
                    }
                }
            }
            // Example: height 1100, bottom padding 16 and bottom info 120 give a list height of
            // 964. A wrap height (negative) leaves commentListHeight unchanged.
            if (height > 0) {
                val nestedScrollViewHeight = height - (commentBinding.root.paddingBottom + 0) -
                        commentBinding.bottomInfoLayout.measuredHeight
                if (nestedScrollViewHeight > 0) {
                    commentListHeight = nestedScrollViewHeight
                }
            }
            rootLayoutParams.height = height
            commentBinding.root.layoutParams = rootLayoutParams
            commentBinding.run {
                root.run {
                    //消除上边距
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
            }
            applyPendingCommentCount()
        }
    }

    /**
     * Sets the gravity of the view that holds the video surface inside its FrameLayout parent. It
     * uses exo_content_frame, or the surface's parent, and does nothing unless that view is an
     * AspectRatioFrameLayout.
     */
    private fun setPlayerGravity(gravity: Int) {
        val video = getPlayerView().findViewById<View?>(R.id.exo_content_frame)
            ?: (getPlayerView().videoSurfaceView?.parent as? View) ?: return
        (video as? AspectRatioFrameLayout)?.let { view ->
            view.run {
                (layoutParams as FrameLayout.LayoutParams).let {
                    it.gravity = gravity
                    layoutParams = it
                }
            }
        }
    }

    /**
     * Sends a browse event whose duration is the time since createdTime, with the lesson's id and
     * title; onDestroy calls it, so the duration spans the fragment's life.
     */
    private fun trackVideoBrowse(model: LessonContentModel?) {
        val safeModel = model ?: return
        val eventName = "videoFullScreen"
        val duration = System.currentTimeMillis() - createdTime
        JAnalyticsInterface.onEvent(
            AppEt.getContext(),
            BrowseEvent(eventName, "view video details", "video", duration).apply {
                addKeyValue("videoId", safeModel.id.toString())
                addKeyValue(
                    "videoTitle",
                    TextDirectionHelper.firstNonEmpty(safeModel.title, safeModel.name)
                )
            }
        )
    }

    /**
     * Makes two requests: the comment count and the first page of comments. Nothing is requested
     * while QuickAccessRegistry reports unavailable. Only the list request's handle is kept, and
     * the previous one is disposed first.
     */
    internal fun loadCommentList() {
        if (!QuickAccessRegistry.isAvailable()) {
            return
        }
        RxDisposeHelper.disposeQuietly(commentRefreshDisposable)
        VideoModel.getCommentCount(requireContext(), getCurrentLessonIdentifier()) { text ->
            ThreadUtils2.runOnMain {
                // The count arrives as text and is parsed here; non-numeric text throws inside the
                // callback.
                val count = text.toInt()
                val model = lessonModel
                // A changed count updates the model, is broadcast under the current id and vid,
                // and redraws the labels. With a null model the event is still posted.
                if (model?.commentCount != count) {
                    lessonModel?.setCommentCount(count)
                    EventBusUtils.post(VideoCommentCountChangeEvent().apply {
                        commentCount = count
                        getCurrentLessonIds()?.let { setId(it[0], it[1]) }
                        videoSource = this@VideoFullFullPageFragmentNewStyle.videoSource
                    })
                    updateTitleInfo()
                }

                // Posted even when unchanged, so the observer re-runs the panel layout on every
                // load.
                commentCountLive.postValue(count)
            }
        }
        commentRefreshDisposable = VideoModel.getVideoCommentListByVid(
            requireContext(),
            getCurrentLessonIdentifier(), pageNum, pageSize,
            { page ->
                val list = page.list
                // Runs after the differ commits the list, so the scroll to the top sees the new
                // items.
                val scheduleTask = Runnable { scheduleCommentListScroll() }
                if (!list.isNullOrEmpty()) {
                    floatingCommentListAdapter.getListDiffer()?.submitList(list, scheduleTask)
                } else if (pageNum == 0) {
                    floatingCommentListAdapter.getListDiffer()?.submitList(emptyList(), scheduleTask)
                }
            },
            ::showToast
        )
    }

    /**
     * 评论列表更新后滚动到顶部
     * */
    private fun scheduleCommentListScroll() {
        if (floatingCommentListView != null) {
            ThreadUtils2.runOnMain {
                DataBindingUtil.bind<FloatingCommentListLayoutBinding>(floatingCommentListView!!)
                    ?.let { binding ->
                        (binding.floatingCommentListRv.layoutManager as LinearLayoutManager).apply {
                            binding.floatingCommentListRv.post { scrollToPositionWithOffset(0, 0) }
                        }
                    }
            }
        }
    }

    /**
     * Hides the info layout right away, then again 133 ms later on phones only, and switches the
     * player to fit. Everything runs in a post on the fragment's root, so it happens after the
     * pending rotation layout.
     */
    private fun refreshLayoutAfterRotation() {
        view?.let { rootView ->
            rootView.post {
                with(binding.videoInfoLayout) {
                    binding.videoInfoLayout.visibility = View.GONE
                    postDelayed(
                        {
                            if (!isTablet()) {
                                visibility = View.GONE
                            }
                        }, 133
                    )
                }
                getPlayerView().run {
                    setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                }
            }
        }

    }

    /**
     * Undoes refreshLayoutAfterRotation in a post: fixed-width resize comes back, and the titles
     * are redrawn 50 ms later.
     */
    private fun resetPlayViewResize() {
        val playView = getPlayerView()
        playView.post {
            DelayHelper.runDelayed(50) {
                updateTitleInfo()
            }
            playView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
        }

    }

    /**
     * Runs on a position discontinuity. The bar is enabled only for seekable windows, the duration
     * is re-read from the event's timeline, and the progress loop restarts.
     */
    fun updateTimeBar(eventTime: EventTime, positionDiscontinuityReason: Int) {
        if (isDetached) {
            return
        }
        ExoPlayerHelper.instance.apply {
            binding.controllerBar.progressTimeBar.isEnabled =
                windowIsSeekable(exoPlayer, eventTime.timeline)
            duration = getDurationFromTimeline(exoPlayer, eventTime.timeline)
        }
        scheduleProgressUpdate()
    }

    /**
     * Runs on the first rendered frame. loopStopFlag is set to true first. A cover that is already
     * transparent or hidden is left alone. Otherwise, when autoPlay is on, the cover fades from 1
     * to 0 over fadeDuration and is then set to GONE, so taps reach the player.
     */
    fun fadeOutCover(eventTime: EventTime, position: Any?) {
        if (isDetached) {
            return
        }
        loopStopFlag.compareAndSet(false, true)
        val img = getCoverImage()
        if (img != null && img.alpha == 0f) return
        if (img != null && !img.isVisible) return
        if (autoPlay) {
            if (img != null) {
                fadeAnimator?.cancel()
                fadeAnimator = ObjectAnimator.ofFloat(img, View.ALPHA, 1f, 0f)
                fadeAnimator?.apply {
                    interpolator = FastOutLinearInInterpolator()
                    img.alpha = 1f
                    duration = fadeDuration
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            img.visibility = View.GONE
                        }
                    })
                }
                fadeAnimator?.start()
            } else {
                fadeAnimator = null
            }
        }
    }

    /**
     * Compares the video's pixel height with half the app screen. Example: on a 2000 px screen, a
     * 720 px high video gets the floating layout with the player 720 px tall, while a 1920 px one
     * gets the full layout. A null eventTime skips the media check.
     */
    fun onVideoSizeKnown(eventTime: EventTime?, width: Int, height: Int) {
        if (isDetached) {
            return
        }
        if (eventTime != null && !isCurrentMedia(eventTime)) {
            return
        }
        viewWidth = width
        viewHeight = height
        // videoSizeKnown is set only once both dimensions are positive, and then stays set.
        if (viewWidth > 0 && viewHeight > 0) { //尺寸可信
            videoSizeKnown.compareAndSet(false,true)
        }

        if (screenHeight == 0) {
            screenHeight = ScreenUtils.getAppScreenHeight()
        }
        if (width > 0 && height > 0) {
            if (height < screenHeight * 0.5f) {
                resizeCommentListFloating(height)
            } else {
                enterFullScreenLayout()
            }
        }
    }

    /**
     * Keeps the bar's duration and seekability in step with timeline changes, without rescheduling
     * the progress loop.
     */
    fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        if (isDetached) {
            return
        }
        ExoPlayerHelper.instance.apply {
            duration = getDurationFromTimeline(exoPlayer, eventTime.timeline)
            binding.controllerBar.progressTimeBar.isEnabled = windowIsSeekable(exoPlayer, eventTime.timeline)
        }
    }

    /**
     * fixHeight is the height the video would take at full screen width. On a 1080 px wide, 2000
     * px high screen, a 1920×1080 video gives 607.5, which is not above 1000, so normal mode. A
     * 1080×1920 video gives 1920, so full mode. pageAnalyticsListener calls this before
     * onVideoSizeKnown, which can then rearrange again.
     */
    fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
        if (isDetached) {
            return
        }
        videoWidth = videoSize.width
        videoHeight = videoSize.height
        val fixHeight = screenWidthValue * videoHeight / videoWidth.toFloat()
        println("xxxx onVideoSizeChanged fixHeight = $fixHeight")
        if (fixHeight > screenHeight * 0.5f) {
            //全屏模式
            enterFullScreenLayout()
        } else {
            //非全屏模式，竖直播放
            layoutMode = layoutModeNormal
            if (!videoSizeKnown.get()) {
                //视频尺寸未完成获取,禁止操作界面
                controlsEnabled = false
            }
        }
        //在视频为全屏视频，并且首次改变的时候，显示一次播放控制器
        if (showControllerOnFirstSize && layoutMode == layoutModeFull) {
            // Shows the controller once, the first time a size puts the page in full mode.
            getPlayerView().showController()
            showControllerOnFirstSize = false
        }
    }

    /**
     * On a tablet in normal mode with the info layout visible, centers the player between the info
     * layout and the panel. The panel then hangs from the parent's bottom. It returns at once if
     * that arrangement is already in place.
     */
    private fun adjustPlayerForSubtitle() {
        /**
         * 已处于底部补位中间的布局，不需要调整
         * */
        if (isPlayerBelowSubtitle()) {
            return
        }
        if (isTablet() && binding.videoInfoLayout.isVisible && layoutMode == layoutModeNormal) {
            val scrollViewLayoutParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            scrollViewLayoutParams.run {
                topToBottom = binding.videoInfoLayout.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
                verticalBias = 0.5f
                floatingCommentListView.also { commentPanel ->
                    if (commentPanel != null) {
                        bottomToTop = commentPanel.id
                    } else {
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                }
                binding.playerView.layoutParams = scrollViewLayoutParams
            }
            (floatingCommentListView?.layoutParams as? ConstraintLayout.LayoutParams).apply {
                if (this != null) {
                    this.topToTop = ConstraintLayout.LayoutParams.UNSET
                    this.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    this.verticalBias = 1f
                    floatingCommentListView?.layoutParams = this
                }
            }
        }
    }

    /**
     * Applies the same centering as adjustPlayerForSubtitle and then closes the panel. ignore =
     * true runs the animated toggle through the count label; false collapses at once. A panel
     * whose list is invisible and has no height counts as closed and is left alone. The non-null
     * assertion requires the panel to exist.
     */
    fun toggleCommentPanel(ignore:Boolean) {
        /**
         * 已处于底部补位中间的布局，不需要调整
         * */
        if (isPlayerBelowSubtitle()) {
            return
        }
        if (isTablet() && binding.videoInfoLayout.isVisible && layoutMode == layoutModeNormal) {
            val scrollViewLayoutParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            scrollViewLayoutParams.run {
                topToBottom = binding.videoInfoLayout.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
                verticalBias = 0.5f
                floatingCommentListView.also { commentPanel ->
                    if (commentPanel!=null) {
                        bottomToTop = commentPanel.id
                    }else{
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                }
                binding.playerView.layoutParams = scrollViewLayoutParams
            }
            (floatingCommentListView?.layoutParams as? ConstraintLayout.LayoutParams).apply {
                if (this != null) {
                    this.topToTop = ConstraintLayout.LayoutParams.UNSET
                    this.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    this.verticalBias = 1f
                    floatingCommentListView?.layoutParams = this
                }
            }
            DataBindingUtil.bind<FloatingCommentListLayoutBinding>(floatingCommentListView!!)?.let { bind->
                val scrollView = bind.nestedScrollView
                if(scrollView.alpha<1f && scrollView.height<=0){
                    return //评论是关闭状态，直接返回
                }
                if (ignore){
                    bind.commentCountTv.performClick()
                }else{
                    collapseCommentList(bind)

                }
            }
        }
    }

    /**
     * The lesson's img when it is non-empty, otherwise videoUrl, which is itself "" when the
     * lesson has no URL.
     */
    fun getCoverImageUrl(): String {
        val lessonModel = lessonProvider?.getLessonAt(adapterPos)
        with(lessonModel?.img.let { if (it.isNullOrEmpty()) "" else it }) {
            return if (this.isEmpty()) videoUrl else this
        }
    }

    /**
     * True only when both ids given through setLastLessonIdOf and setLastVideoIdOf equal
     * lessonModel's id and vid.
     */
    fun isCurrentLesson(): Boolean =
        lastLessonId == lessonModel?.id && lastVideoId == lessonModel?.vid

    override fun getPlayerView(): PlayerView {
        return binding.playerView
    }

    /**
     * Caches binding.coverIv on first use, so later calls return the same view.
     */
    override fun getCoverImage(): ImageView? {
        if (coverImageView == null) {
            coverImageView = binding.coverIv
        }
        return coverImageView
    }

    /**
     * Read on every access from the lesson at adapterPos; "" when there is no lesson or URL.
     */
    override val videoUrl: String get() {
        return lessonProvider?.getLessonAt(adapterPos)?.url.let { if (it.isNullOrEmpty()) "" else it }
    }

    /**
     * Moves the shown position to the duration when the duration is known, so the bar and labels
     * show the end. The near-end checks in updateProgressUi run as well.
     */
    fun syncDuration() {
        duration.takeIf { it > 0 }?.let { playPosition = it }
        updateProgressUi()
    }

    /**
     * Builds "id+vid" from the lesson at adapterPos, for example "57+12"; with no lesson both
     * parts read "null". isCurrentMedia uses it as a second key.
     */
    override val fallbackUrl: String get() =
        "${lessonProvider?.getLessonAt(adapterPos)?.id}+${
            lessonProvider?.getLessonAt(adapterPos)?.vid
        }"

    /**
     * Hides the loading view, then runs uiInitCallback to wire up the page.
     */
    override fun bindViews(view: View) {
        binding.bgLoadingView.visibility = View.GONE
        uiInitCallback.invoke(view)
    }

    fun setLastLessonIdOf(id: Int) {
        lastLessonId = id
    }

    fun setLastVideoIdOf(vid: Int) {
        lastVideoId = vid
    }

    /**
     * Landscape copies only the player's width and height before making it fill the screen, and
     * hides the panel. Portrait shows the panel again and restores the saved height, or
     * MATCH_PARENT if nothing was saved. The constraints themselves are not saved.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                //保存竖屏参数
                savedPlayerLayoutParams = ViewGroup.LayoutParams(getPlayerView().layoutParams)

                setFullScreenFlags(false)
                floatingCommentListView?.isVisible = false

                val playerLayoutParams = getPlayerView().layoutParams as ConstraintLayout.LayoutParams
                playerLayoutParams.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    this.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    getPlayerView().layoutParams = this
                }

                // Posted so the controls turn back on after the landscape layout pass.
                getPlayerView().post {
                    controlsEnabled = true
                }


            }
            Configuration.ORIENTATION_PORTRAIT -> {
                //竖屏
                setFullScreenFlags(false)
                floatingCommentListView?.isVisible = true

                val playerLayoutParams = getPlayerView().layoutParams as ConstraintLayout.LayoutParams
                playerLayoutParams.apply {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    height = savedPlayerLayoutParams?.height ?: ConstraintLayout.LayoutParams.MATCH_PARENT
                }
                getPlayerView().layoutParams = playerLayoutParams
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // adapterPos comes from the "adapterPos" argument and defaults to 0.
        setAdapterPosition(arguments?.getInt("adapterPos", 0) ?: 0)

        lessonModel = lessonProvider?.getLessonAt(adapterPos)

        // For the lesson marked as current, the activity's positive seekOnStart is copied into the
        // arguments under "seekOnStart".
        if (isCurrentLesson()) {
            val seekOnStart = (requireActivity() as? VideoFullPageActivity)?.seekOnStart ?: 0L
            if (seekOnStart > 0L) {
                arguments?.putLong("seekOnStart", seekOnStart)
            }
        }

        videoSource = lessonModel?.source ?: videoSource

        exoPlayer = (requireActivity() as PlayerProvider).player
        // Registration is paired with the unregister in onDestroy.
        EventBusUtils.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_layout_flexible_vdeio_play_extra_new_style,
            container,
            false
        )
        return root
    }

    /**
     * Releases the provider and both Rx handles before the analytics call. Only lessonModel is
     * needed by trackVideoBrowse, and it is still set. The unregister, tracking and callback
     * removal are wrapped so an exception there does not prevent super.onDestroy.
     */
    override fun onDestroy() {
        lessonProvider = null
        RxDisposeHelper.disposeQuietly(commentRefreshDisposable)
        RxDisposeHelper.disposeQuietly(likeDisposable)

        timeBuilder.setLength(0)
        try {
            EventBusUtils.unregister(this)
            recyclerAdapter = null
            trackVideoBrowse(lessonModel)
            backPressedCallback.remove()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * 播放器的事件交给当前显示的这一页
     */
    private val pageAnalyticsListener = object : AnalyticsListener {
        override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
            this@VideoFullFullPageFragmentNewStyle.onTimelineChanged(eventTime, reason)
        }

        override fun onPositionDiscontinuity(
            eventTime: EventTime, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
        ) {
            updateTimeBar(eventTime, reason)
        }

        override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
            fadeOutCover(eventTime, output)
        }

        override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
            this@VideoFullFullPageFragmentNewStyle.onVideoSizeChanged(eventTime, videoSize)
            // Called after the size-change handler, so layoutMode is already decided when the
            // floating or full layout is applied.
            onVideoSizeKnown(eventTime, videoSize.width, videoSize.height)
        }
    }

    /**
     * Disabling the callback and removing the listener hand back-press handling and player events
     * to whichever page resumes next.
     */
    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
        exoPlayer.removeAnalyticsListener(pageAnalyticsListener)
    }

    override fun onResume() {
        // Attached before super.onResume, so no player event is missed while the page resumes.
        exoPlayer.addAnalyticsListener(pageAnalyticsListener)
        super.onResume()
        backPressedCallback.isEnabled = true

        if (layoutMode == layoutModeFull) {
            getPlayerView().showController()
        }

        // Comments and their count are reloaded on every resume, which also re-runs the panel
        // layout through the observer.
        loadCommentList()
        updateResizeMode()

        // On phones the next back press will first return to portrait. Tablets with a known size
        // re-apply the floating layout when the video is shorter than half the screen.
        if (!isTablet()) {
            fullScreenExiting = true
            refreshLayoutAfterRotation()
        } else if (videoSizeKnown.get()){
            val w = viewWidth
            val h = viewHeight

            if (screenHeight<=0){
                screenHeight = ScreenUtils.getAppScreenHeight()
            }
            if (w > 0 && h > 0) {
                if (h < screenHeight * 0.5f) {
                    resizeCommentListFloating(h)
                }
            }
        }
    }

    /**
     * Takes a count from another page when both id and vid match and the value differs, then
     * redraws 50 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        lessonModel?.also { model ->
            if (event.videoId == model.id && event.videoVid==model.vid && model.commentCount != event.commentCount) {
                model.setCommentCount(event.commentCount)
                DelayHelper.runDelayed(50) {
                    updateTitleInfo()
                }
            }
        }
    }

    /**
     * Takes the praise count and praise state from a matching event when the count differs;
     * unchanged counts are ignored even if only hasPraise differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        lessonModel?.also { model ->
            if (event.id == model.id && event.vid==model.vid && model.praiseCount() != event.praiseCount) {
                model.setPraiseCount(event.praiseCount)
                model.setHasPraise( event.hasPraise)
                DelayHelper.runDelayed(50) {
                    updateTitleInfo()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so the resize mode is set before the base class
        // finishes view setup.
        updateResizeMode()
        super.onViewCreated(view, savedInstanceState)
        layoutMode = layoutModeNormal

        binding.videoInfoLayout.visibility = View.GONE
        // Top padding of the top floating layout comes from ExoPlayerConfig.radius.
        binding.topFloatingLayout.updatePadding(top = ExoPlayerConfig.radius)
        XSelector.shapeSelector()
            .gradient("#00000000", "#e6000000")
            .into(binding.bottomControllerLayout)
        XSelector.shapeSelector()
            .gradient("#e6000000", "#00000000")
            .into(binding.topFloatingLayout)
        // Tapping the cover before it fades shows the player controller.
        getCoverImage()?.setOnClickListener {
            binding.playerView.showController()
        }
        playerControlView =
            getPlayerView().findViewById<PlayerControlView>(R.id.exo_controller)!!
                .apply {
                    progressRunnable = Runnable { scheduleProgressUpdate() }
                    // The controller reports positions here, which replaces its own timing with
                    // scheduleProgressUpdate.
                    setProgressUpdateListener { position, bufferPosition ->
                        playPosition = position
                        bufferedPosition = bufferPosition
                        scheduleProgressUpdate()
                    }
                }

        // Starts with the video at the top; enterFullScreenLayout moves it to the center.
        setPlayerGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)


        backPressedCallback.apply {
            (requireActivity() as AppCompatActivity).onBackPressedDispatcher.addCallback(this)
        }

        val loadAction = {
            imageLoader?.invoke(
                getCoverImageUrl(),
                WeakReference(getCoverImage())
            )
        }
        // Waits for the started state, so the cover image loads only while the page is at least
        // started.
        lifecycleScope.launchWhenStarted {
            loadAction()
        }
    }

    /**
     * Visibility comes from the pager. A visible page resets the toast guard, takes the provider's
     * current index if it differs, reloads the model and redraws the labels. A hidden page sets
     * loopStopFlag to false.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            autoPlayToastShown = false
            (lessonProvider?.getCurrentIndex() ?: -1).let { index ->
                if (index >= 0 && index != adapterPos) {
                    setAdapterPosition(index)
                }
            }
            lessonProvider?.getLessonAt(adapterPos)?.also {
                lessonModel = it
            }
            updateTitleInfo()
        }else{
            loopStopFlag.compareAndSet(true,false)
        }
    }

    /**
     * Records a recent play using vid, or id when vid ≤ 0. This key rule differs from
     * getCurrentLessonIdentifier, which looks at source. Only runs with a live activity, a model
     * and an available QuickAccessRegistry.
     */
    override fun onPlayerSetup() {
        super.onPlayerSetup()
        if (activity == null) return
        if (activity?.isFinishing == true) return
        val model = lessonModel ?: return
        val id = model.id
        val vid = model.vid
        if (QuickAccessRegistry.isAvailable()) {
            (if (vid <= 0) id else vid).let {
                VideoModel.addVideoRecentPlayVideoRecord(
                    requireContext(),
                    it, model.source, ::onRecentRecordAdded, ::onRecordError
                )
            }
        }
    }

    fun setLessonProvider(provider: LessonProvider?) {
        lessonProvider = provider
    }

    fun setImageLoaderOf(loader: ((String, WeakReference<ImageView>) -> Unit)?) {
        imageLoader = loader
    }

    /**
     * Handles the reply to the request made in initFloatingCommentPanel. Only a reply with the
     * same seq and key (vid, or id when vid ≤ 0) and hasObtain set updates the model's praise
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun obtainVideoPraiseState(event: VideoPraiseEventResp) {
        //判断事件是否分发
        if (praiseRequestSeq != event.seq) return

        val vid = event.vid
        if (lessonModel != null && vid == (if (lessonModel!!.vid > 0) lessonModel!!.vid else lessonModel!!.id) && event.hasObtain) {
            lessonModel!!.setHasPraise(if (event.hasPraise) 1 else 0)
        }
    }

    /**
     * Any requested orientation other than these four portrait values, including unspecified or
     * sensor, counts as not portrait.
     */
    private fun isPortraitOrientation(currentOrientation: Int): Boolean =
        currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ||
                currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT

    /**
     * Implemented by the host; getCurrentIndex returns a negative value when there is no current
     * page, which setMenuVisibility ignores.
     */
    interface LessonProvider {
        fun getCurrentIndex(): Int
        fun getLessonAt(position: Int): LessonContentModel?
    }


}
