/*
 * Plays lesson videos inside a vertical RecyclerView, with one ExoPlayer shared by the rows that
 * play. The companion owns that player and the diff rules. The instance binds the list, builds its
 * adapter on an AsyncListDiffer and picks which visible row gets the player. Scroll callbacks
 * measure how much of each row's PlayerView is on screen and queue pause or play tasks, and
 * ListPlayHelper attaches the player to the chosen view. Call bindRecyclerView, setListPlayHelper
 * and init before data or lifecycle calls such as resetData, onPause or playPosition, because
 * those read lateinit fields. The owner's lifecycle state gates event handling, auto play and
 * play-count increments, and release detaches this screen without releasing the shared player.
 */
package com.tellador.customer.teachVideo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.util.Pools
import androidx.core.view.doOnAttach
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.android.xselector.XSelector
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.example.videoplaymodule.ListPlayHelper
import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.EventLogger
import com.tellador.customer.app.GlideApp
import com.tellador.customer.exdatabinding.ItemScrollVideoListBaseBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.helper.myAppContext
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.common.PlayCountRecorder
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.newwork.FamousTeacherDetailActivity
import com.tellador.customer.teachVideo.useropr.VideoOprHelper
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.tellador.customer.view.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.view.widget.EllipsizeEndTextView
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt.dpToPx
import com.ixsatix.bclient.stores.enhance.AppEt.getFormattedString
import com.ixsatix.bclient.stores.enhance.AppEt.getString
import com.ixsatix.bclient.stores.enhance.AppEt.getText
import com.ixsatix.bclient.stores.widget.DensityUtils
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.CustomMediaCodecSelector
import tv.danmaku.ijk.media.exo2.ExoPlayerHelper
import tv.danmaku.ijk.media.exo2.PriorityTaskHolder

/**
 * 列表播放的适配器辅助类
 */
class LessonListPlayAdapterHelper(act: FragmentActivity, owner: LifecycleOwner?) {
    /**
     * State here is static, so every helper instance sees the same player and diff callback. Two
     * helpers alive at once get the same SimpleExoPlayer from obtainPlayer.
     */
    companion object {
        private var sharedPlayer: SimpleExoPlayer? = null
        private var exoPlayerHelper: ExoPlayerHelper = ExoPlayerHelper.instance

        /**
         * Row identity is id plus vid, with one exception for finished uploads. Content equality
         * uses the model's own equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LessonContentModel>() {
            override fun areContentsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean {
                return oldItem == newItem
            }

            // Besides answering the question, this changes newItem. When the rows match and the
            // old play count is higher, the old count is copied over, so a reloaded list cannot
            // show a lower count. Example: old 12, new 10, so newItem ends with 12.
            override fun areItemsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean {
                // 本地上传完成后的视频与服务端返回的视频视为同一项
                if (oldItem.isLocalVideoContent && !newItem.isLocalVideoContent
                    && oldItem.httpSuccessPath == newItem.url
                ) {
                    return true
                }
                val sameId = oldItem.id == newItem.id
                val sameVid = oldItem.vid == newItem.vid
                if (sameId && sameVid && oldItem.playCount() > newItem.playCount()) {
                    newItem.playCount(oldItem.playCount())
                }
                return sameId && sameVid
            }

            // Every pair with the same id and vid gets payload 111. payloadBindCallback treats any
            // non-empty payload list as a UI-only refresh, so player setup is not redone. Pairs
            // matched only through the upload rule fall to the default null payload and get a full
            // rebind.
            override fun getChangePayload(oldItem: LessonContentModel, newItem: LessonContentModel): Any? {
                if (oldItem.id == newItem.id && oldItem.vid == newItem.vid) {
                    // 局部刷新的payload
                    return 111
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }

        /**
         * Builds a player that prefers extension renderers and snaps seeks to the closest sync
         * frame. It starts with playWhenReady false, so nothing plays until a row is started
         * through ListPlayHelper.
         */
        private fun createPlayer(): SimpleExoPlayer {
            val renderersFactory = DefaultRenderersFactory(myAppContext())
            renderersFactory.setMediaCodecSelector(CustomMediaCodecSelector.DEFAULT)
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
            // Argument order of setBufferDurationsMs: min buffer 15000 ms, max buffer 15000 ms,
            // 300 ms buffered before playback starts, 4000 ms after a rebuffer. Buffering is
            // judged by time rather than by byte size.
            val loadControl = DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setBufferDurationsMs(15000, 15000, 300, 4000).build()
            val defaultTrackSelector = DefaultTrackSelector(myAppContext())
            val simpleExoPlayer = SimpleExoPlayer.Builder(
                myAppContext(),
                renderersFactory
            )
                .setHandleAudioBecomingNoisy(true)
                .setUseLazyPreparation(true)
                .setTrackSelector(defaultTrackSelector)
                .setPauseAtEndOfMediaItems(false)
                .setHandleAudioBecomingNoisy(true)
                .setLoadControl(loadControl)
                .setSeekParameters(SeekParameters.CLOSEST_SYNC)
                .build()
            // Removing the listener before adding it means ExoPlayerHelper is registered only once
            // on this player.
            simpleExoPlayer.removeAnalyticsListener(exoPlayerHelper)
            simpleExoPlayer.addAnalyticsListener(exoPlayerHelper)
            // Loads on this player follow the priority rules of the task manager from
            // PriorityTaskHolder.
            simpleExoPlayer.setPriorityTaskManager(PriorityTaskHolder.getTaskMgr())
            simpleExoPlayer.playWhenReady = false
            simpleExoPlayer.addAnalyticsListener(EventLogger(defaultTrackSelector))
            return simpleExoPlayer
        }

        /**
         * A null player makes every step a no-op. The helper listener is removed before stop and
         * release, so it gets no events from the dying player.
         */
        private fun releaseSharedPlayer(player: SimpleExoPlayer?) {
            player?.removeAnalyticsListener(exoPlayerHelper)
            player?.stop()
            player?.release()
        }

        /**
         * 清除播放器中的视频项
         */
        fun clearVideoItems() {
            // Runs later on the main dispatcher, so the call returns before the items are cleared.
            // If no shared player exists at that moment, nothing happens.
            MainScope().launch {
                sharedPlayer?.clearMediaItems()
            }
        }

        fun currentPlayer(): SimpleExoPlayer? {
            return sharedPlayer
        }

        /**
         * 获得复用的播放器，不存在时创建
         */
        fun obtainPlayer(): SimpleExoPlayer {
            // Lazy creation: after the first call, every caller gets the same instance until
            // releasePlayer sets the field to null.
            if (sharedPlayer == null) {
                println("xxxx create a newly player")
                sharedPlayer = createPlayer()
            }
            return sharedPlayer!!
        }

        /**
         * 创建一个新的、不复用的播放器
         */
        fun newPlayer(): SimpleExoPlayer {
            // This player is not stored in sharedPlayer, so whoever calls this must release it.
            return createPlayer()
        }

        /**
         * 释放复用的播放器
         */
        fun releasePlayer() {
            // The old reference is captured and the field is cleared at once. A later obtainPlayer
            // therefore builds a new player, while the old one is stopped and released on the UI
            // thread.
            println("xxxx release a player")
            val oldPlayer = sharedPlayer
            ThreadUtils2.runOnUi {
                // 播放器必须在主线程停止
                releaseSharedPlayer(oldPlayer)
            }
            sharedPlayer = null
        }
    }

    /**
     * When this is null, lifecycleState reports DESTROYED and lifecycleScope returns null. release
     * sets it to null, which stops event handling, auto play and coroutine launches afterwards.
     */
    private var lifecycleOwner: LifecycleOwner? = owner
    private var drawFirstDivider: Boolean = true
    /**
     * Pattern "#.#" gives at most one decimal. Callers set FLOOR rounding before formatting counts
     * divided by 10000, so 15678 becomes 1.5678 and is shown as "1.5".
     */
    private val decimalFormat = DecimalFormat("#.#")
    /**
     * Held weakly, so activity() returns null once the activity is collected.
     * bindViewHolderWithViewBind needs it still present to build a VideoOprHelper.
     */
    private val actWeak = WeakReference(act)

    @LayoutRes
    private var itemLayoutRes: Int = R.layout.item_scroll_video_list_play
    /**
     * Mirrors RecyclerView scroll state: 0 idle, 1 dragging, 2 settling. checkVisibleItems and
     * preloadNeighbors compare these raw numbers. It reads 2 until the first state change arrives.
     */
    private var scrollState: Int = 2
    private var dividerColor = Color.parseColor("#FFBEC3C9")

    // 当前可见并播放的位置
    private var currentVisiblePlayerPos: Int = -1
    private var lastPlayPosition: Int = -1

    // RecyclerView控件可见的索引范围位置
    private var firstVisiblePos: Int = -1
    /**
     * Both are refreshed on every scroll state change. checkVisibleItems asks the layout manager
     * directly instead of reading them.
     */
    private var lastVisiblePos: Int = -1
    /**
     * Read only when back is pressed with no onBackPressedAction set. True finishes the activity;
     * false hands the press to other callbacks.
     */
    private var finishOnBack: Boolean = true
    /**
     * Reused buffer for getLocationOnScreen. Each check in checkVisibleItems fills it once per row
     * and then once for the list itself.
     */
    private val location = intArrayOf(0, 0)
    private val visibleItems: MutableList<ItemVisibleInfo> = ArrayList()
    /**
     * ItemVisibleInfo objects are borrowed for one visibility check and returned at its end.
     * Objects beyond the pool's 12 slots are not kept and are allocated afresh next time.
     */
    private val itemPool: Pools.Pool<ItemVisibleInfo> = Pools.SynchronizedPool(12)
    /**
     * Records whether analyticsListener is registered on the player. init, onResume and
     * onResumePlayCurrent all try to add it, and this flag keeps it to a single registration.
     */
    private val listenerAdded = AtomicBoolean(false)
    /**
     * The media id last seen in onTracksChanged, or the URI string when the id is empty. Only a
     * change in this value triggers increasePlayCount, so repeated track events for one item count
     * once.
     */
    private var lastMediaId: String = ""
    private var autoPlay = true
    /**
     * Timestamp that throttles checkVisibleItems during slow scrolling; see the check at its
     * start.
     */
    private var lastCheckTime: Long = System.currentTimeMillis()

    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val screenHeight: Int = ScreenUtils.getScreenHeight()
    /**
     * Both come from ViewConfiguration in pixels. minFlingVelocity is later compared against
     * per-frame scroll deltas as the threshold for slow movement.
     */
    private val touchSlop: Int
    private val minFlingVelocity: Int

    init {
        val viewConfiguration = ViewConfiguration.get(myAppContext())
        touchSlop = viewConfiguration.scaledTouchSlop
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
    }

    private val videoPreloadHelper = VideoPreloadHelper()
    /**
     * Queue of per-holder actions built by checkVisibleItems. In the run method below, order 1
     * pauses the holder and order 2 prepares it.
     */
    private var pauseResumeTasks: PauseResumeTasks? = PauseResumeTasks()

    init {
        // A play task runs preparePlayer only while the holder is still attached. A holder queued
        // during a scroll may have left the window before its task runs.
        pauseResumeTasks?.setRunMethod { task ->
            when (task.order) {
                1 -> {
                    task.holder?.let { pausePlayer(it) }
                }
                2 -> {
                    task.holder?.let {
                        if (it.itemView.isAttachedToWindow) {
                            preparePlayer(it)
                        }
                    }
                }
            }
        }
    }

    private var fullScreenEnabled: Boolean = false
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var useTextureView: Boolean = false
    private var stateFlag: Boolean = false
    /**
     * When set, its answer decides whether anything may play. When null, playing is always
     * allowed. playPosition, refreshVisiblePlayers, checkVisibleItems, onPause and
     * autoPlayIfVisible consult it.
     */
    private var canPlayChecker: (() -> Boolean)? = null
    private var playableViewTypeChecker: ((Int) -> Boolean)? = null

    // 当前的滚动距离和滑动的速度
    private var scrollDx: Int = 0
    /**
     * Holds the last per-frame dy from onScrolled and keeps it after scrolling stops. The idle
     * check and preloadNeighbors use it to know the last direction.
     */
    private var scrollDy: Int = 0
    /**
     * Set only when a new fling starts. onScrolled skips its mid-scroll visibility checks while
     * this is above 7500.
     */
    private var flingVelocityY: Int = 0

    // 回调方法开始
    private var itemClickCallback: ((Int, LessonContentModel?) -> Unit)? = null
    private var fullScreenClickCallback: ((Int, LessonContentModel?) -> Unit)? = null
    private var videoClickCallback: ((Int, LessonContentModel?) -> Unit)? = null
    /**
     * Both mappers must be set before bindRecyclerView to get the multi-type adapter. If either is
     * null, every row uses itemLayoutRes.
     */
    private var viewTypeMapper: ((Int) -> Int)? = null
    private var layoutMapper: ((Int) -> Int)? = null
    /**
     * Called after the helper's own binding: onBindItem after full binds, onBindItemPayload after
     * payload refreshes.
     */
    private var onBindItem: ((ViewHolder?, LessonContentModel?, Int) -> Unit)? = null
    private var onBindItemPayload: ((ViewHolder?, LessonContentModel?, Int) -> Unit)? = null
    // 回调方法结束

    private lateinit var player: ExoPlayer
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned in setListPlayHelper. onPause uses it without checking, while the other paths test
     * isInitialized first.
     */
    private lateinit var listPlayerHelper: ListPlayHelper
    /**
     * Created in configRecyclerView. Several methods test isInitialized on it to learn whether a
     * list has been configured yet.
     */
    private lateinit var lm: LinearLayoutManager
    private lateinit var adapter: ListSimpleAdapter<LessonContentModel>
    /**
     * The explicit JVM name keeps this getter from clashing with the getListAdapter function
     * declared below.
     */
    val listAdapter: ListSimpleAdapter<LessonContentModel>
        @JvmName("listAdapter") get() = adapter

    // 下一次绑定到该位置时自动播放
    private var pendingPlayPosition: Int = 0
    /**
     * When non-null, the back callback runs this and neither finishes nor re-dispatches.
     */
    private var onBackPressedAction: (() -> Unit)? = null
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Holds the decoration taken out by removeFirstItemDecoration, so restoreItemDecoration can
     * add it back.
     */
    private var savedItemDecoration: RecyclerView.ItemDecoration? = null
    private var analyticsListener: AnalyticsListener? = null
    /**
     * Holds only the latest increment. Each new increment cancels the previous one, and release
     * cancels it too.
     */
    private var increasePlayCountJob: Job? = null

    /**
     * The shared player is taken off this view so it can be attached to another row, and the view
     * is hidden.
     */
    private fun pausePlayer(holder: ViewHolder) {
        val playerView = tryGetPlayerView(holder) ?: return
        playerView.onPause()
        playerView.player = null
        playerView.visibility = View.INVISIBLE
    }

    /**
     * Any pending preload for this holder is cancelled first. A negative position (unbound or
     * removed row) does nothing. An empty URL only unbinds the view. Otherwise ListPlayHelper gets
     * the position, the shared player, the URL and the "id+vid" cache key.
     */
    internal fun preparePlayer(holder: ViewHolder) {
        videoPreloadHelper.cancelForViewHolder(holder)
        val playerView = tryGetPlayerView(holder) ?: return
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition >= 0) {
            val currentContentModel = adapter.getItem(bindingAdapterPosition)
            val itemCacheKey = computeItemCacheKey(currentContentModel)
            val videoUrl = currentContentModel.url ?: ""
            if (videoUrl.isEmpty()) {
                playerView.player = null
            } else {
                val simpleExoPlayer = player as SimpleExoPlayer
                listPlayerHelper.position = bindingAdapterPosition
                listPlayerHelper.startPlayer(playerView, simpleExoPlayer, videoUrl, itemCacheKey)
            }
        }
    }

    /**
     * Cover image above the player. Layouts without it return null, and callers then fall back to
     * clicks on the player view.
     */
    private fun findSurfaceHolder(holder: ViewHolder): ImageView? {
        return holder.getView<ImageView>(R.id.addedPreviewImgIv)
    }

    /**
     * 有数据并且处于onResume阶段
     */
    fun canHandlePlayerEvent(): Boolean {
        val state = lifecycleState()
        return itemCount() > 0 && state.isAtLeast(Lifecycle.State.RESUMED)
    }

    fun isEmpty(): Boolean {
        if (::adapter.isInitialized) {
            return adapter.itemCount <= 0
        }
        return true
    }

    /**
     * Negative or too-large positions return null. The adapter must already exist, as no
     * isInitialized check is made.
     */
    fun getItemOrNull(position: Int): LessonContentModel? {
        var model: LessonContentModel? = null
        if (position >= 0) {
            val data = adapter.dataList
            if (data != null && position >= 0 && position < data.size) {
                model = data[position]
            }
        }
        return model
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getListAdapter(): ListSimpleAdapter<LessonContentModel> {
        return adapter
    }

    /**
     * 获取对应位置的播放进度
     */
    fun getPlayerPositionAt(pos: Int): Long {
        val holder = recyclerView?.findViewHolderForAdapterPosition(pos) as? ViewHolder ?: return 0L
        val playerView = tryGetPlayerView(holder) ?: return 0L
        val player = listPlayerHelper.getExoPlayer(playerView) ?: return 0L
        if (player.currentPosition > 0L) {
            return player.currentPosition
        }
        return 0L
    }

    fun setStateFlag(flag: Boolean) {
        this.stateFlag = flag
    }

    fun setCurrentVisiblePlayerPos(pos: Int) {
        currentVisiblePlayerPos = pos
    }

    fun getCurrentVisiblePlayerPos(): Int {
        return currentVisiblePlayerPos
    }

    fun getPlayingIndex(): Int {
        return currentVisiblePlayerPos
    }

    fun getListPlayHelper(): ListPlayHelper {
        return listPlayerHelper
    }

    /**
     * Reads the view binding directly and ignores playableViewTypeChecker, unlike
     * tryGetPlayerView.
     */
    fun findPlayer(holder: ViewHolder): SimpleExoPlayer? {
        val binding = holder.binding as? ItemScrollVideoListBaseBinding ?: return null
        return binding.playerView?.player as? SimpleExoPlayer
    }

    /**
     * 初始化播放器对象
     */
    fun init() {
        player = obtainPlayer()
        player.repeatMode = Player.REPEAT_MODE_ONE
        val simpleExoPlayer = player as SimpleExoPlayer
        analyticsListener = object : AnalyticsListener {
            /**
             * 是否屏幕常亮
             */
            override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
                if (!canHandlePlayerEvent()) return
                val rv = getRecyclerView()
                if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                    if (player.playWhenReady) {
                        rv?.keepScreenOn = true
                        return
                    }
                }
                rv?.keepScreenOn = false
            }

            // The current row's player view is shown once frames arrive. The output is stored in
            // ListPlayHelper only when it is a Surface.
            override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
                if (!canHandlePlayerEvent()) return
                visiblePlayerView()
                if (this@LessonListPlayAdapterHelper::listPlayerHelper.isInitialized && output is Surface) {
                    listPlayerHelper.surface = output
                }
            }

            override fun onSurfaceSizeChanged(
                eventTime: AnalyticsListener.EventTime,
                width: Int,
                height: Int
            ) {
                if (!canHandlePlayerEvent()) return
                // The surface is cleared from ListPlayHelper only when width and height are both
                // non-positive.
                if (width <= 0 && height <= 0 && this@LessonListPlayAdapterHelper::listPlayerHelper.isInitialized) {
                    listPlayerHelper.clearCurrentView()
                    listPlayerHelper.surface = null
                }
                // If the reported surface is shorter than the player view for the row whose URL is
                // playing, the cover switches to fit-center. The model flag keeps that for later
                // binds and stops it from running again. Example: view 600 px tall, surface 338
                // px.
                if (width > 0 && height > 0 && getCurrentVisiblePlayerPos() >= 0 && getCurrentVisiblePlayerPos() < itemCount()) {
                    val holder = findViewHolder(getCurrentVisiblePlayerPos())
                    val itemModel = adapter.getItem(getCurrentVisiblePlayerPos())
                    val itemUrl = itemModel.url ?: ""
                    val playingUrl =
                        simpleExoPlayer.getMediaItemAt(eventTime.windowIndex).playbackProperties?.uri.toString()
                    if (holder != null && itemUrl == playingUrl && !itemModel.previewImgFitCenter) {
                        val coverView = findSurfaceHolder(holder)
                        val playerView = tryGetPlayerView(holder)
                        val viewHeight = playerView?.measuredHeight ?: 0
                        if (coverView != null) {
                            if (viewHeight > 0 && height < viewHeight) {
                                itemModel.previewImgFitCenter = true
                                showPreviewImageFitCenter(holder, itemModel)
                            }
                        }
                    }
                }
            }

            // A null current item resets lastMediaId to "", so the next item is counted. With
            // items A, A, B in turn, only A's first event and B's event count.
            override fun onTracksChanged(
                eventTime: AnalyticsListener.EventTime,
                trackGroups: TrackGroupArray,
                trackSelections: TrackSelectionArray
            ) {
                if (!canHandlePlayerEvent()) return
                val currentItem = exoPlayerHelper.getCurrentMediaItem(simpleExoPlayer, eventTime)
                var mediaId: String
                if (currentItem != null) {
                    mediaId = currentItem.mediaId
                    if (mediaId.isEmpty()) {
                        mediaId = currentItem.playbackProperties?.uri.toString()
                    }
                    if (lastMediaId != mediaId) {
                        increasePlayCount(currentItem)
                    }
                } else {
                    mediaId = ""
                }
                lastMediaId = mediaId
            }
        }

        // Registration waits until the owner is resumed and is skipped when the listener is
        // already on the player.
        if (!listenerAdded.get()) {
            lifecycleScope()?.launchWhenResumed {
                addAnalyticsListener()
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        if (::lm.isInitialized) {
            recyclerView?.adapter = null
            adapter.reset()
        }
        recyclerView?.clearOnScrollListeners()
        removeAnalyticsListener()
        analyticsListener = null
        backPressedCallback?.isEnabled = false
        backPressedCallback?.remove()
        lifecycleOwner = null
        videoClickCallback = null
        itemClickCallback = null
        fullScreenClickCallback = null
        layoutMapper = null
        viewTypeMapper = null
        recyclerView = null
        if (::listPlayerHelper.isInitialized) {
            listPlayerHelper.release()
        }
        visibleItems.clear()
        if (::player.isInitialized) (player as? SimpleExoPlayer)?.clearVideoSurface()
        increasePlayCountJob?.cancel()
        increasePlayCountJob = null
    }

    /**
     * Without a listener the flag is left alone. Otherwise the flag is cleared before removal so a
     * later addAnalyticsListener registers again.
     */
    private fun removeAnalyticsListener() {
        val listener = analyticsListener ?: return
        listenerAdded.compareAndSet(true, false)
        (player as? SimpleExoPlayer)?.removeAnalyticsListener(listener)
    }

    /**
     * The player is unbound and the view hidden with its surface transparent, until
     * visiblePlayerView restores it. In ConstraintLayout the cover height becomes 0, meaning match
     * constraints; otherwise it copies the player view's height.
     */
    private fun resetPlayerView(holder: ViewHolder) {
        val playerView = tryGetPlayerView(holder) ?: return
        playerView.player = null
        playerView.visibility = View.INVISIBLE
        playerView.videoSurfaceView?.alpha = 0f
        findSurfaceHolder(holder)?.let { coverView ->
            val layoutParams = coverView.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.height = 0
            } else {
                layoutParams.height = playerView.layoutParams.height
            }
            coverView.layoutParams = layoutParams
        }
    }

    /**
     * The holder's binding is reused only when it was made for this exact itemView; otherwise it
     * is rebound and stored. onlyRefreshUi redraws the cover and texts but skips listeners and
     * player setup. Any exception is printed and dropped, so one bad row does not stop binding.
     */
    private fun bindHolder(
        holder: ViewHolder?,
        model: LessonContentModel?,
        onlyRefreshUi: Boolean = false
    ) {
        if (holder == null || model == null) return
        val itemView = holder.itemView
        try {
            val holderBinding = holder.binding
            val binding: ItemScrollVideoListBaseBinding
            if (holderBinding is ItemScrollVideoListBaseBinding && holderBinding.root == holder.itemView) {
                binding = holderBinding
            } else {
                binding = ItemScrollVideoListBaseBinding.bind(itemView)
                holder.binding = binding
            }
            if (onlyRefreshUi) {
                showPreviewImage(holder, model)
                initHolderUi(holder, model)
            } else {
                bindViewHolderWithViewBind(binding, holder, model)
            }
        } catch (ele: Throwable) {
            ele.printStackTrace()
        }
    }

    /**
     * Unlike bindHolder, this does not check the root view and does not store the result, so a
     * mismatched holder gets a new binding on every call.
     */
    private fun getBinding(holder: ViewHolder): ItemScrollVideoListBaseBinding {
        val holderBinding = holder.binding
        return if (holderBinding is ItemScrollVideoListBaseBinding) {
            holderBinding
        } else {
            ItemScrollVideoListBaseBinding.bind(holder.itemView)
        }
    }

    /**
     * The image falls back to the video URL, and nothing loads when both are empty. The load is
     * posted to the view and then to the UI thread, so it runs after the current bind returns.
     */
    private fun showPreviewImage(holder: ViewHolder, model: LessonContentModel) {
        var imgPath = model.img
        if (imgPath.isNullOrEmpty()) {
            imgPath = model.url ?: ""
        }
        val view = findSurfaceHolder(holder) ?: return
        if (imgPath.isEmpty()) return
        view.post {
            postLoadPreview(view, imgPath, model)
        }
    }

    private fun postLoadPreview(view: ImageView, imgPath: String, model: LessonContentModel) {
        ThreadUtils2.runOnUi {
            loadPreview(view, imgPath, model)
        }
    }

    /**
     * Fit-center is used once onSurfaceSizeChanged has set previewImgFitCenter; otherwise the
     * cover is center-cropped.
     */
    private fun loadPreview(view: ImageView, imgPath: String, model: LessonContentModel) {
        val request = GlideApp.with(view).asDrawable().load(imgPath)
        if (model.previewImgFitCenter) {
            request.fitCenter()
        } else {
            request.centerCrop()
        }
        request.into(view)
    }

    /**
     * Same fallback rules as showPreviewImage, but always fit-center whatever the model flag says.
     */
    private fun showPreviewImageFitCenter(holder: ViewHolder, model: LessonContentModel) {
        var imgPath = model.img
        if (imgPath.isNullOrEmpty()) {
            imgPath = model.url ?: ""
        }
        val view = findSurfaceHolder(holder) ?: return
        if (imgPath.isEmpty()) return
        view.post {
            postLoadFitCenter(view, imgPath)
        }
    }

    private fun postLoadFitCenter(view: ImageView, imgPath: String) {
        ThreadUtils2.runOnUi {
            loadFitCenter(view, imgPath)
        }
    }

    private fun loadFitCenter(view: ImageView, imgPath: String) {
        GlideApp.with(view).asDrawable().load(imgPath).fitCenter().into(view)
    }

    /**
     * Full bind: tags the URL, wires the VideoOprHelper views and clicks, prepares the player view
     * and fills the UI. A VideoOprHelper stays on its itemView through the tag; attachCallback
     * clears that tag on detach, so a reattached row gets a new one.
     */
    private fun bindViewHolderWithViewBind(
        binding: ItemScrollVideoListBaseBinding,
        holder: ViewHolder,
        model: LessonContentModel
    ) {
        val itemView = holder.itemView
        itemView.setTag(R.id.videoUrlId, model.url ?: "")

        var oprHelper = itemView.getTag(R.id.VideoOprHelper) as? VideoOprHelper
        if (oprHelper == null) {
            // A new VideoOprHelper needs the activity still alive.
            oprHelper = VideoOprHelper(actWeak.get()!!, model)
        } else {
            oprHelper.setLesson(model)
        }
        itemView.setTag(R.id.VideoOprHelper, oprHelper)

        oprHelper.setCollectView(binding.collectVideoTv)
        oprHelper.setFocusView(binding.myFocusImg)
        oprHelper.setPraiseView(binding.praiseAction)
        oprHelper.setPraiseCountView(binding.praiseCount)

        // Only holders whose extra under fullScreenIv is true get the button shown or hidden per
        // fullScreenEnabled and a click listener.
        if ((holder.getExtra(R.id.fullScreenIv) as? Boolean) == true) {
            val fullScreenView = binding.root.findViewById<View>(R.id.fullScreenIv)
            fullScreenView?.visibility = if (fullScreenEnabled) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            fullScreenView?.setOnClickListener {
                onFullScreenClick(model, this, holder, it)
            }
        }
        val start = System.currentTimeMillis()
        initViewHolderForPlayer(holder, model)
        initHolderUi(holder, model)
        println("xxxx two init initHolderUi ${holder.bindingAdapterPosition} spend time is ${System.currentTimeMillis() - start}")

        // A lift course with no type id takes one from StaticDataObtain. This changes the model,
        // so savePlayingRecord later sees the filled value.
        if (model.courseTypeId <= 0 && CourseType.CREATOR.isLift(model.courseType)) {
            model.courseTypeId = StaticDataObtain.getLiftCourseValue()
        }
        // Does nothing once the activity is gone. Both comment views open the same dialog for this
        // model.
        val showCommentListDialogUnit: () -> Unit = {
            val activity = activity()
            if (activity != null) {
                VideoCommentListDisplayDialog.newInstance(model)
                    .show(activity.supportFragmentManager, "videoCommentList")
            }
        }
        binding.commentActionTv?.setOnClickListener {
            showCommentListDialogUnit()
        }
        binding.commentCountTv?.setOnClickListener {
            showCommentListDialogUnit()
        }
        binding.teachDetailRegion?.setOnClickListener {
            openTeacherDetail(model, it)
        }
    }

    /**
     * Videos still uploading only show a toast. Otherwise the callback gets the holder's position
     * read at click time, not at bind time.
     */
    private fun onFullScreenClick(
        t: LessonContentModel, helper: LessonListPlayAdapterHelper,
        holder: ViewHolder, view: View
    ) {
        if (t.isLocalVideoContent) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        helper.getFullScreenClickCallback()?.invoke(holder.bindingAdapterPosition, t)
    }

    /**
     * Prepares a row's player view and clicks, adds its media source to the shared player and
     * handles pendingPlayPosition. The bindingAdapterPosition captured here is the one the root
     * and player-view clicks report.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViewHolderForPlayer(
        holder: ViewHolder,
        model: LessonContentModel
    ) {
        val binding = getBinding(holder)
        val bindingAdapterPosition = holder.bindingAdapterPosition
        val playerView = binding.playerView
        val videoUrl = model.url ?: ""
        // URLs that AppUtils.isYouKu accepts only hide the controller and never get a media
        // source.
        if (AppUtils.isYouKu(videoUrl)) {
            playerView?.hideController()
        } else {
            // After 32 ms, the source is added to the shared playlist unless one already exists
            // for the URL or the cache key, so rebinding a row adds nothing twice.
            lifecycleScope()?.launch {
                delay(32)
                val itemCacheKey = computeItemCacheKey(model)
                if (!exoPlayerHelper.isExistSource(player, videoUrl)
                    && !exoPlayerHelper.isExistSource(player, itemCacheKey)
                ) {
                    val source = exoPlayerHelper.buildMediaSource(videoUrl, itemCacheKey).build()
                    if (this@LessonListPlayAdapterHelper::player.isInitialized) {
                        player.addMediaSource(source)
                    }
                }
            }
        }

        if (playerView != null) {
            // Runs once the view is attached, or at once if it already is. It sets fixed-width
            // resizing, a transparent shutter, and no controller or artwork.
            playerView.doOnAttach {
                playerView.setTag(R.id.currentSurfaceTexture, null)
                playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                playerView.setShutterBackgroundColor(Color.TRANSPARENT)
                playerView.useController = false
                playerView.controllerAutoShow = false
                playerView.useArtwork = false
                playerView.hideController()
                // 自定义缓冲加载样式
                if (playerView.getTag(R.id.exo_buffering) != ThreeBounce::class.java) {
                    val bufferingView = playerView.findViewById<View>(R.id.exo_buffering)
                    if (bufferingView is ProgressBar) {
                        if (bufferingView.indeterminateDrawable !is ThreeBounce) {
                            bufferingView.indeterminateDrawable = ThreeBounce()
                            playerView.setTag(R.id.exo_buffering, ThreeBounce::class.java)
                        }
                    }
                }
                // The detector's answer is returned, so taps it consumes go no further. The touch
                // listener is added on attach and removed on detach.
                var touchHandled = false
                val detector = createGestureDetector(holder, binding)
                val touchListener = View.OnTouchListener { _, event ->
                    touchHandled = detector?.onTouchEvent(event) ?: false
                    touchHandled
                }
                ViewUtilKt.addAttachDetachListenerForView(playerView, {
                    playerView.setOnTouchListener(touchListener)
                }, {
                    playerView.setOnTouchListener(null)
                })
            }
        }
        // With a cover, taps on it go through onPreviewClick. Without one, the player view takes
        // taps, prepares itself if unbound and reports a video click.
        val coverView = findSurfaceHolder(holder)
        if (coverView != null) {
            coverView.setOnClickListener { view ->
                onPreviewClick(playerView, this, holder, model, view)
            }
            showPreviewImage(holder, model)
        } else {
            binding.playerView?.setOnClickListener {
                if (playerView != null) {
                    if (playerView.player == null) {
                        preparePlayer(holder)
                    }
                    getVideoClickCallback()?.invoke(bindingAdapterPosition, model)
                }
            }
        }
        binding.root.setOnClickListener {
            onRootClick(this, bindingAdapterPosition, model, it)
        }
        // Consumed once: the row becomes the current position, and 33 ms later autoPlayIfVisible
        // re-checks screen position, autoPlay, canPlay and the resumed state before preparing.
        if (pendingPlayPosition == bindingAdapterPosition) {
            pendingPlayPosition = -1
            currentVisiblePlayerPos = bindingAdapterPosition
            val autoPlay = true
            val rv = recyclerView
            rv?.postDelayed({
                autoPlayIfVisible(rv, this, autoPlay, holder)
            }, 33L)
        }
    }

    /**
     * Returns null when the layout has no player view.
     */
    internal fun createGestureDetector(
        holder: ViewHolder,
        binding: ItemScrollVideoListBaseBinding
    ): GestureDetector? {
        val playerView = binding.playerView ?: return null
        return GestureDetector(playerView.context, PlayerGestureListener(holder, playerView))
    }

    /**
     * Prepares the row if no player is bound. Because the attach setup turns useController off,
     * taps normally reach the video click callback.
     */
    private fun onPreviewClick(
        playerView: PlayerView?,
        helper: LessonListPlayAdapterHelper,
        holder: ViewHolder,
        t: LessonContentModel,
        v: View
    ) {
        if (playerView != null) {
            if (playerView.player == null) {
                helper.preparePlayer(holder)
            }
            if (playerView.useController) {
                playerView.showController()
            } else {
                helper.getVideoClickCallback()?.invoke(holder.bindingAdapterPosition, t)
            }
        }
    }

    private fun onRootClick(helper: LessonListPlayAdapterHelper, position: Int, t: LessonContentModel, v: View) {
        helper.getItemClickCallback()?.invoke(position, t)
    }

    /**
     * This uses the list's own top, not the row's. If the list starts below the screen height, it
     * is off screen and nothing plays.
     */
    private fun autoPlayIfVisible(
        view: RecyclerView,
        helper: LessonListPlayAdapterHelper,
        autoPlay: Boolean,
        holder: ViewHolder
    ) {
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        var play = autoPlay
        if (location[1] > helper.screenHeight) {
            play = false
        }
        if (play && helper.autoPlay && helper.canPlay() && helper.lifecycleState().isAtLeast(Lifecycle.State.RESUMED)) {
            helper.preparePlayer(holder)
        }
    }

    /**
     * 转到作者主页
     */
    private fun openTeacherDetail(
        t: LessonContentModel,
        view: View
    ) {
        FamousTeacherDetailActivity.start(view.context, t.teacherId, t)
    }

    /**
     * Stops playback when playing is allowed and disables the back callback so others handle back.
     * Visible player views are paused on the UI thread. ListPlayHelper must already be set here.
     */
    fun onPause() {
        if (canPlay()) {
            player.playWhenReady = false
        }
        disableBackPressed()
        ThreadUtils2.runOnUi {
            pauseVisiblePlayers()
        }
        listPlayerHelper.onPause()
    }

    private fun pauseVisiblePlayers() {
        refreshVisiblePlayers(false)
    }

    /**
     * Registers the listener again (a no-op if present), enables back and restores looping. It
     * then resumes only the row at currentVisiblePlayerPos through refreshVisiblePlayers.
     */
    fun onResume() {
        addAnalyticsListener()
        enableBackPressed()
        if (::player.isInitialized) {
            player.repeatMode = Player.REPEAT_MODE_ONE
        }
        ThreadUtils2.runOnUi {
            resumeVisiblePlayers()
        }
    }

    private fun resumeVisiblePlayers() {
        if (::listPlayerHelper.isInitialized) {
            listPlayerHelper.onResume()
            refreshVisiblePlayers(true)
        }
    }

    /**
     * Same setup as onResume, but only the current row starts, through playPosition, and only when
     * autoPlay is on.
     */
    fun onResumePlayCurrent() {
        addAnalyticsListener()
        enableBackPressed()
        if (::player.isInitialized) {
            player.repeatMode = Player.REPEAT_MODE_ONE
        }
        ThreadUtils2.runOnUi {
            resumeCurrentPlayer()
        }
    }

    private fun resumeCurrentPlayer() {
        if (itemCount() > 0 && getCurrentVisiblePlayerPos() >= 0) {
            if (::listPlayerHelper.isInitialized) {
                listPlayerHelper.onResume()
                if (autoPlay) {
                    playPosition(getCurrentVisiblePlayerPos())
                }
            }
        }
    }

    fun disableBackPressed() {
        backPressedCallback?.isEnabled = false
    }

    fun enableBackPressed() {
        backPressedCallback?.isEnabled = true
    }

    fun performFullScreenClick(position: Int, model: LessonContentModel?) {
        fullScreenClickCallback?.invoke(position, model)
    }

    fun performItemClick(position: Int, model: LessonContentModel?) {
        itemClickCallback?.invoke(position, model)
    }

    /**
     * Returns silently when playing is not allowed, the position is out of range, the row is not
     * laid out or has no playable view. The start waits for attach and then reads the holder's
     * position again, so a moved item plays its current model. currentVisiblePlayerPos is not
     * changed here.
     */
    fun playPosition(position: Int) {
        if (!canPlay()) {
            return
        }
        println("xxxx playPosition $position")
        if (position < 0 || position >= adapter.itemCount) return
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position) ?: return
        val holder = viewHolder as ViewHolder
        val playerView = tryGetPlayerView(holder) ?: return
        playerView.doOnAttach {
            val bindingAdapterPosition = holder.bindingAdapterPosition
            if (bindingAdapterPosition >= 0) {
                listPlayerHelper.position = bindingAdapterPosition
                val currentContentModel = adapter.getItem(bindingAdapterPosition)
                val itemCacheKey = computeItemCacheKey(currentContentModel)
                val simpleExoPlayer = player as SimpleExoPlayer
                lifecycleScope()?.launch {
                    val videoUrl = currentContentModel.url ?: ""
                    if (videoUrl.isNotEmpty()) {
                        listPlayerHelper.startPlayer(playerView, simpleExoPlayer, videoUrl, itemCacheKey)
                    }
                }
            }
        }
    }

    /**
     * Checks bounds against the list's attached adapter. It can still return null when the row is
     * not laid out.
     */
    fun findViewHolder(position: Int): ViewHolder? {
        val count = recyclerView?.adapter?.itemCount ?: 0
        if (position < count && position >= 0) {
            val holder = recyclerView?.findViewHolderForAdapterPosition(position) ?: return null
            return holder as ViewHolder
        }
        return null
    }

    /**
     * Removes the equal item, then also the first remaining item with the same id and vid, so up
     * to two entries go. Example: [A, A2] where A2 shares A's id and vid but is not equal ends
     * empty. resetData then puts uploads in progress back in front.
     */
    fun removeItem(model: LessonContentModel?) {
        model ?: return
        val dataList = adapter.dataList
        if (!dataList.isNullOrEmpty()) {
            val newList = ArrayList<LessonContentModel>()
            newList.addAll(dataList)
            try {
                newList.remove(model)
                val pos = newList.indexOfFirst {
                    it.id == model.id && it.vid == model.vid
                }
                if (pos != -1) {
                    newList.removeAt(pos)
                }
            } catch (ele: Throwable) {
                ele.printStackTrace()
            }
            resetData(newList)
        }
    }

    /**
     * Saves what it removes. A second call overwrites the saved decoration with the next one
     * removed.
     */
    fun removeFirstItemDecoration() {
        val rv = getRecyclerView() ?: return
        if (rv.itemDecorationCount > 0) {
            val item = rv.getItemDecorationAt(0)
            rv.removeItemDecoration(item)
            savedItemDecoration = item
        }
    }

    /**
     * configRecyclerView reads the mappers, itemLayoutRes, dividerColor and drawFirstDivider at
     * this moment, so set those first. A second call builds a new adapter and adds another
     * decoration and more scroll listeners.
     */
    fun bindRecyclerView(rv: RecyclerView) {
        this.recyclerView = rv
        if (recyclerView != null) {
            val context = recyclerView!!.context
            configRecyclerView(context)
        }
    }

    fun setCanPlayChecker(checker: (() -> Boolean)?) {
        this.canPlayChecker = checker
    }

    /**
     * Rows whose view type the checker rejects have no player here, so they never play.
     */
    fun setPlayableViewTypeChecker(checker: ((Int) -> Boolean)?) {
        this.playableViewTypeChecker = checker
    }

    /**
     * Whether visible items start playing by themselves when they settle on screen. Taps still play.
     */
    fun setAutoPlayEnabled(enabled: Boolean) {
        this.autoPlay = enabled
    }

    /**
     * True while the list's positions can still move (it is scrolling, laying out or has adapter
     * updates pending) or before a list is bound, so an action on a row's position waits.
     */
    fun isBusy(): Boolean {
        val rv = recyclerView ?: return true
        return rv.scrollState != RecyclerView.SCROLL_STATE_IDLE || rv.isComputingLayout || rv.hasPendingAdapterUpdates()
    }

    fun setDividerColor(color: Int) {
        this.dividerColor = color
    }

    fun getVideoClickCallback(): ((Int, LessonContentModel?) -> Unit)? {
        return videoClickCallback
    }

    fun setVideoClickCallback(callback: ((Int, LessonContentModel?) -> Unit)?) {
        this.videoClickCallback = callback
    }

    fun getOnBindItem(): ((ViewHolder?, LessonContentModel?, Int) -> Unit)? {
        return onBindItem
    }

    fun setDrawFirstDivider(draw: Boolean) {
        this.drawFirstDivider = draw
    }

    fun getOnBindItemPayload(): ((ViewHolder?, LessonContentModel?, Int) -> Unit)? {
        return onBindItemPayload
    }

    fun setOnBindItem(function: ((ViewHolder?, LessonContentModel?, Int) -> Unit)?) {
        onBindItem = function
    }

    fun setOnBindItemPayload(function: ((ViewHolder?, LessonContentModel?, Int) -> Unit)?) {
        onBindItemPayload = function
    }

    fun setFinishOnBack(finish: Boolean) {
        this.finishOnBack = finish
    }

    fun getFullScreenClickCallback(): ((Int, LessonContentModel?) -> Unit)? {
        return fullScreenClickCallback
    }

    fun setViewTypeMapper(mapper: (Int) -> Int) {
        this.viewTypeMapper = mapper
    }

    fun getItemClickCallback(): ((Int, LessonContentModel?) -> Unit)? {
        return itemClickCallback
    }

    /**
     * ListPlayHelper reports the played position. Positions other than -1 are remembered and saved
     * as the playing record. If the owner is only STARTED (visible but not resumed), playback is
     * paused on the UI thread.
     */
    fun setListPlayHelper(listPlayerHelper: ListPlayHelper) {
        this.listPlayerHelper = listPlayerHelper
        this.listPlayerHelper.stateCallback = { playPosition ->
            if (playPosition != -1) {
                lastPlayPosition = playPosition
            }
            if (lifecycleState() == Lifecycle.State.STARTED) {
                ThreadUtils2.runOnUiThread {
                    player.playWhenReady = false
                }
            }
            if (playPosition != -1) {
                savePlayingRecord(playPosition)
            }
        }
    }

    fun setUseTextureView(value: Boolean) {
        this.useTextureView = value
    }

    /**
     * Returns null for a null holder, a view type the checker rejects, or a binding of another
     * type. Every play and pause path goes through here.
     */
    fun tryGetPlayerView(holder: ViewHolder?): PlayerView? {
        holder ?: return null
        if (playableViewTypeChecker?.invoke(holder.itemViewType) == false) return null
        val binding = holder.binding as? ItemScrollVideoListBaseBinding ?: return null
        return binding.playerView
    }

    fun setFullScreenClickCallback(callback: ((Int, LessonContentModel?) -> Unit)?) {
        this.fullScreenClickCallback = callback
    }

    fun setItemClickCallback(callback: ((Int, LessonContentModel?) -> Unit)?) {
        this.itemClickCallback = callback
    }

    /**
     * Out-of-range positions are still stored, for example before data arrives, and fire when a
     * row binds there. In-range positions also become the current row at once.
     */
    fun setPendingPlayPosition(position: Int) {
        pendingPlayPosition = position
        if (position >= 0 && position < itemCount()) {
            currentVisiblePlayerPos = pendingPlayPosition
        }
    }

    fun setItemLayoutRes(@LayoutRes layoutRes: Int) {
        this.itemLayoutRes = layoutRes
    }

    fun setLayoutMapper(mapper: (Int) -> Int) {
        this.layoutMapper = mapper
    }

    /**
     * Counts of 10000 or more are divided by 10000 and floored to one decimal, so 123456 becomes
     * "12.3" in the format string. Smaller counts go to CountTimeFormatter.formatCount.
     */
    fun setPlayCountText(playCountTv: TextView, t: LessonContentModel) {
        val playCount = t.playCount()
        if (playCount >= 10000) {
            decimalFormat.roundingMode = RoundingMode.FLOOR
            val countStr = decimalFormat.format(playCount / 10000f)
            playCountTv.text = DensityUtils.getString(R.string.text_video_play_count, countStr)
        } else {
            playCountTv.text =
                DensityUtils.getString(R.string.text_video_play_count, CountTimeFormatter.formatCount(t.playCount()))
        }
    }

    fun resetData(
        reqList: List<LessonContentModel>,
        scrollTo: Int = -1
    ) {
        resetDataThen(reqList, scrollTo, null)
    }

    /**
     * Local videos still uploading (local, no success path, and the upload service still busy with
     * their url) are taken from the current list and placed before reqList. submitList diffs off
     * the main thread, so onListCommitted runs later. If the adapter has no differ, nothing is
     * submitted and onCommitted never runs.
     */
    fun resetDataThen(
        reqList: List<LessonContentModel>,
        scrollTo: Int = -1,
        onCommitted: (() -> Unit)? = null
    ) {
        val dataList = adapter.dataList
        val size = dataList?.size ?: -1
        // 仍在上传中的本地视频需要保留在列表前面
        val uploadingList = if (size > 0) {
            dataList!!.filter {
                it.isLocalVideoContent && it.httpSuccessPath.isEmpty() && ObsVideoUploadService.isLocalPathUploading(it.url)
            }.takeIf { it.isNotEmpty() }
        } else {
            null
        }
        if (!uploadingList.isNullOrEmpty()) {
            val newList = reqList.toMutableList()
            newList.addAll(0, uploadingList)
            adapter.getListDiffer()?.submitList(newList) {
                onListCommitted(onCommitted, scrollTo)
            }
        } else {
            adapter.getListDiffer()?.submitList(reqList) {
                onListCommitted(onCommitted, scrollTo)
            }
        }
    }

    /**
     * Defaults the current row to 0. The scroll is posted so it runs after the new list is laid
     * out, which means onCommitted runs before it.
     */
    private fun onListCommitted(onCommitted: (() -> Unit)?, scrollTo: Int) {
        if (getCurrentVisiblePlayerPos() == -1) {
            setCurrentVisiblePlayerPos(0)
        }
        getRecyclerView()?.post {
            if (scrollTo >= 0) {
                lm.scrollToPositionWithOffset(scrollTo, 0)
            }
        }
        onCommitted?.invoke()
    }

    /**
     * LinkedHashSet keeps first-seen order and drops items equal to ones already present, so [A,
     * B] plus [B, C] gives [A, B, C]. Media sources are still appended for every item in reqList,
     * with a null URL passed as an empty string.
     */
    fun appendData(
        reqList: List<LessonContentModel>,
        onCommitted: (() -> Unit)? = null
    ) {
        if (reqList.isEmpty()) return
        val currentList = adapter.getCurrentList()
        if (!currentList.isNullOrEmpty()) {
            val dataSet = LinkedHashSet<LessonContentModel>()
            dataSet.addAll(currentList)
            dataSet.addAll(reqList)
            adapter.getListDiffer()?.submitList(dataSet.toList()) {
                onCommitted?.invoke()
            }
        } else {
            adapter.getListDiffer()?.submitList(reqList) {
                onCommitted?.invoke()
            }
        }
        exoPlayerHelper.appendMediaSources(
            reqList.map {
                it.url ?: ""
            }
        )
    }

    /**
     * Adds the saved decoration at the end of the list's decorations, not back at index 0. The
     * saved reference is kept.
     */
    fun restoreItemDecoration() {
        val rv = getRecyclerView() ?: return
        savedItemDecoration?.let {
            rv.addItemDecoration(it)
        }
    }

    /**
     * 恢复或暂停可见范围内的播放器
     */
    fun refreshVisiblePlayers(resume: Boolean, exceptPosition: Int = -1) {
        if (!::lm.isInitialized) return
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        if (firstVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) return
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (i == exceptPosition) {
                continue
            }
            val holder = recyclerView?.findViewHolderForAdapterPosition(i) as ViewHolder?
            if (holder != null) {
                val playerView = tryGetPlayerView(holder)
                if (!resume) {
                    playerView?.onPause()
                }
                if (resume && currentVisiblePlayerPos == i && canPlay()) {
                    preparePlayer(holder)
                }
            }
        }
    }

    /**
     * Returns true only when a video click callback exists and the holder's position is valid. The
     * gesture detector takes that as a consumed tap.
     */
    fun performDoubleTap(holder: ViewHolder?): Boolean {
        if (holder != null && videoClickCallback != null) {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition >= 0 && adapterPosition < adapter.itemCount) {
                videoClickCallback?.invoke(adapterPosition, adapter.getItem(adapterPosition))
                return true
            }
        }
        return false
    }

    /**
     * Unlike resetData, this keeps no uploads in progress and has no completion callback. The
     * scroll is posted only when scrollTo is zero or more.
     */
    fun submitAndScroll(
        reqList: List<LessonContentModel>,
        scrollTo: Int = -1
    ) {
        adapter.getListDiffer()?.submitList(reqList) {
            if (getCurrentVisiblePlayerPos() == -1) {
                setCurrentVisiblePlayerPos(0)
            }
            if (scrollTo >= 0) {
                getRecyclerView()?.post {
                    lm.scrollToPositionWithOffset(scrollTo, 0)
                }
            }
        }
    }

    fun setFullScreenEnabled(enabled: Boolean) {
        this.fullScreenEnabled = enabled
    }

    /**
     * 页面隐藏时解除播放器与可见条目的绑定，再次显示时重新准备播放
     */
    fun reset() {
        // With no visible rows the first position is -1. findViewHolder rejects it, so the loop
        // does nothing.
        if (!::lm.isInitialized) return
        for (pos in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()) {
            findViewHolder(pos)?.let { resetPlayerView(it) }
        }
        if (::listPlayerHelper.isInitialized) {
            listPlayerHelper.clearCurrentView()
            listPlayerHelper.resetUrl()
        }
    }

    /**
     * A back callback is added only when the context is a ComponentActivity. It starts disabled
     * and is enabled once the owner is resumed.
     */
    private fun configRecyclerView(context: Context) {
        val rv = recyclerView ?: return
        if (context is ComponentActivity) {
            val callback = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    if (onBackPressedAction != null) {
                        onBackPressedAction?.invoke()
                    } else {
                        // The callback disables itself before finishing, so the same press cannot
                        // return to it.
                        isEnabled = false
                        if (finishOnBack) {
                            context.finishAfterTransition()
                        } else {
                            remove()
                            // With this callback removed, the press goes to the next enabled
                            // callback; if none is left, the activity finishes.
                            if (context.onBackPressedDispatcher.hasEnabledCallbacks()) {
                                context.onBackPressedDispatcher.onBackPressed()
                            } else {
                                context.finishAfterTransition()
                            }
                        }
                    }
                }
            }
            context.onBackPressedDispatcher.addCallback(context, callback)
            backPressedCallback = callback
            lifecycleScope()?.launchWhenResumed {
                enableBackPressed()
            }
        }
        adapter = if (viewTypeMapper != null && layoutMapper != null) {
            ListSimpleTypesAdapter(context, ArrayList(), layoutMapper!!, viewTypeMapper!!)
        } else {
            ListSimpleAdapter(context, ArrayList(), itemLayoutRes)
        }
        // Stable ids come from the model id alone, so rows that share an id but differ in vid also
        // share an adapter id.
        adapter.itemIdProvider = { model -> model.id.toLong() }
        // 布局里有全屏按钮的条目做上标记，绑定时才设置按钮
        adapter.createCallback = FullScreenButtonBinder
        // Rows of type -99 skip the helper's binding and only reach onBindItem.
        adapter.bindCallback = { holder: ViewHolder?, model: LessonContentModel, position: Int ->
            // -99 为占位类型的条目
            if (holder?.itemViewType != -99) {
                bindHolder(holder, model)
                getOnBindItem()?.invoke(holder, model, position)
            } else {
                getOnBindItem()?.invoke(holder, model, position)
            }
        }
        // A non-empty payload, such as 111 from the diff or from increasePlayCount, gives a
        // UI-only refresh followed by onBindItemPayload. An empty one gives the same full bind as
        // bindCallback.
        adapter.payloadBindCallback = { holder: ViewHolder, model: LessonContentModel, position: Int, loads: MutableList<Any> ->
            val isPlaceholder = holder?.itemViewType == -99
            if (loads.isNotEmpty()) {
                if (!isPlaceholder) {
                    bindHolder(holder, model, true)
                }
                getOnBindItemPayload()?.invoke(holder, model, position)
            } else {
                if (!isPlaceholder) {
                    bindHolder(holder, model)
                }
                getOnBindItem()?.invoke(holder, model, position)
            }
        }
        // Recycling unbinds the player, resets the title to two lines and drops touch and comment
        // listeners. The pending preload for the row's URL is cancelled later on the UI thread,
        // and only if the holder still has a position.
        adapter.recycleCallback = setOnViewRecycled@{ holder: ViewHolder ->
            if (holder.itemViewType == -99) {
                return@setOnViewRecycled
            }
            val binding = getBinding(holder)
            resetPlayerView(holder)
            binding.lessonName?.maxLines = 2
            binding.playerView?.setOnTouchListener(null)
            binding.commentActionTv?.setOnClickListener(null)
            binding.commentCountTv?.setOnClickListener(null)
            ThreadUtils2.runOnUi {
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val url = adapter.getItem(holder.bindingAdapterPosition).url ?: ""
                    videoPreloadHelper.cancelForUrl(url)
                }
            }
        }
        adapter.attachCallback = setOnAttachedChanged@{ holder: ViewHolder, attached: Boolean ->
            if (holder.itemViewType == -99) {
                return@setOnAttachedChanged
            }
            // On detach the VideoOprHelper tag is dropped, the player view reset, and a
            // ConstraintLayout cover shrinks to 0 by 0.
            if (!attached) {
                holder.itemView.setTag(R.id.VideoOprHelper, null)
                resetPlayerView(holder)
                val coverView = findSurfaceHolder(holder)
                if (coverView != null && coverView.layoutParams is ConstraintLayout.LayoutParams) {
                    coverView.layoutParams.height = 0
                    coverView.layoutParams.width = 0
                }
            }
        }
        // Diffs run on a background thread through diffCallback, and results are sent to the
        // adapter as item updates.
        val differ = AsyncListDiffer(
            AdapterListUpdateCallback(adapter),
            AsyncDifferConfig.Builder(diffCallback).build()
        )
        adapter.setListDiffer(differ)
        rv.adapter = adapter
        lm = LinearLayoutManager(context)
        rv.layoutManager = lm
        // Divider 8 dp tall with no intrinsic width. dividerColor is read now, so later
        // setDividerColor calls do not change this decoration.
        val drawable = GradientDrawable()
        drawable.setSize(-1, dpToPx(8f))
        drawable.setColor(dividerColor)
        val decoration = FlexibleItemItemDecoration(context, 1)
        decoration.setDrawFirst(drawFirstDivider)
        decoration.setDrawLast(true)
        decoration.setDrawBetween(true)
        decoration.setDrawable(drawable)
        rv.addItemDecoration(decoration)
        setupPreloader(rv)
        // Returning false lets the RecyclerView fling as usual; this only records the vertical
        // velocity.
        rv.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                flingVelocityY = velocityY
                return false
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrolledDistance = 0
            private val checkDistance: Float

            init {
                scrollListener = this
                // 40% of 210 dp; at 3x density that is 630 px times 0.4, which is 252 px of
                // scrolling between checks.
                checkDistance = dpToPx(210f) * 0.4f
            }

            // At idle, visibility is checked with the last dy and the videos next to the current
            // row are preloaded.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollState = newState
                firstVisiblePos = lm.findFirstVisibleItemPosition()
                lastVisiblePos = lm.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems(recyclerView, scrollDy)
                    preloadNeighbors(getCurrentVisiblePlayerPos())
                }
            }

            // Absolute dy adds up across frames. At 60 px per frame, the fifth frame reaches 300
            // px, at least 252, and a check runs unless the last fling was faster than 7500.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDx = dx
                scrollDy = dy
                scrolledDistance += abs(dy)
                if (scrolledDistance >= checkDistance && flingVelocityY <= 7500) {
                    scrolledDistance = 0
                    checkVisibleItems(recyclerView, dy)
                }
            }
        })
    }

    /**
     * 预加载列表的封面
     */
    private fun setupPreloader(rv: RecyclerView) {
        val coverHeight = floor(screenWidth * 9.0f / 16.0f).toInt()
        val modelProvider = object : ListPreloader.PreloadModelProvider<LessonContentModel> {
            private val emptyList: MutableList<LessonContentModel> = ArrayList()

            // One item per position while in range, otherwise an empty list.
            override fun getPreloadItems(position: Int): MutableList<LessonContentModel> {
                val dataList = adapter.dataList
                val size = dataList?.size ?: 0
                val end = position + 1
                if (end <= size) {
                    return (dataList?.subList(position, end) as? MutableList<LessonContentModel>) ?: emptyList
                }
                return emptyList
            }

            // Falls back to the video URL when there is no image. The URL is sized by
            // ImageUrlHelper to the cover height. WEBP_LOSSLESS exists only from API 30, so older
            // devices use WEBP, both cached at quality 80.
            override fun getPreloadRequestBuilder(item: LessonContentModel): RequestBuilder<*>? {
                val img: String = item.img.let {
                    if (it.isNullOrEmpty()) item.url ?: "" else it
                }
                if (img.isNotEmpty()) {
                    val url = ImageUrlHelper.buildHeightUrl(img, coverHeight)
                    val mimeType = MimeTypeResolver.getMimeType(url)
                    val format = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Bitmap.CompressFormat.WEBP_LOSSLESS
                    } else {
                        Bitmap.CompressFormat.WEBP
                    }
                    // Video URLs containing "obs" are loaded through the prefixed string, with
                    // ObsModelLoader.frameOptionKey set to 2. All other paths load as a Uri.
                    if (mimeType != null && mimeType.contains("video") && url.contains("obs")) {
                        val options = RequestOptions()
                            .transform(CenterInside())
                            .set(ObsModelLoader.frameOptionKey, 2)
                        return GlideApp.with(rv).load("ffmpeg##_$url").apply(options)
                            .encodeFormat(format).encodeQuality(80).format(DecodeFormat.DEFAULT)
                    }
                    // Every other path loads the sized URL as a Uri drawable.
                    return GlideApp.with(rv).asDrawable().load(Uri.parse(url))
                        .format(DecodeFormat.DEFAULT).encodeFormat(format).encodeQuality(80)
                }
                return null
            }
        }
        rv.addOnScrollListener(
            RecyclerViewPreloader(GlideApp.with(rv), modelProvider, ViewPreloadSizeProvider<LessonContentModel>(), 10)
        )
    }

    /**
     * 根据可见比例暂停或播放可见的条目
     */
    private fun checkVisibleItems(view: RecyclerView, dy: Int) {
        if (!autoPlay) return
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        // During slow, non-idle scrolling, checks less than a second apart are skipped and the
        // timer restarts. Continuous slow scrolling therefore keeps skipping, while idle checks
        // always run.
        if (System.currentTimeMillis() - lastCheckTime < 1000L && abs(dy) < minFlingVelocity && scrollState != 0) {
            lastCheckTime = System.currentTimeMillis()
            return
        }
        for (pos in firstVisibleItemPosition..lastVisibleItemPosition) {
            val holder = findViewHolder(pos) ?: continue
            val playerView = tryGetPlayerView(holder) ?: continue
            playerView.getLocationOnScreen(location)
            val measuredHeight = playerView.measuredHeight
            val info = itemPool.acquire() ?: ItemVisibleInfo()
            info.left = location[0]
            info.top = location[1]
            info.holder = holder
            info.height = measuredHeight
            visibleItems.add(info)
        }
        if (visibleItems.isNotEmpty()) {
            view.getLocationOnScreen(location)
            val top = location[1]
            val bottom = location[1] + view.measuredHeight
            for (info in visibleItems) {
                val itemTop = info.top
                val itemBottom = info.height + itemTop
                info.visibleRatio = if (itemTop < top && itemBottom < top || itemTop > bottom && itemBottom > bottom) {
                    0f
                } else if (itemTop in top..bottom && itemBottom in top..bottom) {
                    1f
                } else {
                    (min(bottom, itemBottom) - max(top, itemTop).coerceAtLeast(0)).toFloat() / info.height
                }
            }
            // Pending tasks from earlier checks are dropped, so only this check's decisions run.
            pauseResumeTasks?.clearPending()
            val pauseList = visibleItems.filterTo(ArrayList()) { it.visibleRatio < 0.5f }
            val playList = visibleItems.filterTo(ArrayList()) { it.visibleRatio >= 0.5f }
            // When playing is not allowed, every row is paused, even fully visible ones.
            if (!canPlay()) {
                pauseList.addAll(playList)
                playList.clear()
            }
            // 任务类型：1 暂停，2 播放
            if (pauseList.isNotEmpty()) {
                for (info in pauseList) {
                    pauseResumeTasks?.addTask(info.holder, 1)
                }
            }
            if (playList.isNotEmpty()) {
                val size = playList.size
                if (size == 1) {
                    pauseResumeTasks?.addTask(playList.first().holder, 2)
                } else {
                    // The highest share plays and every other candidate is paused.
                    // sortedByDescending is stable, so on a tie the upper row wins.
                    val sortedList = playList.sortedByDescending { it.visibleRatio }
                    pauseResumeTasks?.addTask(sortedList.first().holder, 2)
                    for (index in 1 until size) {
                        pauseResumeTasks?.addTask(sortedList[index].holder, 1)
                    }
                }
            }
            for (info in visibleItems) {
                try {
                    // The holder reference is dropped before pooling, so pooled objects hold no
                    // views.
                    info.holder = null
                    itemPool.release(info)
                } catch (ele: Throwable) {
                    // 对象已在池中
                }
            }
            visibleItems.clear()
            // The current row becomes the position of the queued task returned by findOrderTwo,
            // before any task runs.
            val playingPos = pauseResumeTasks?.findOrderTwo()?.holder?.bindingAdapterPosition ?: -1
            if (playingPos >= 0) {
                currentVisiblePlayerPos = playingPos
            }
            pauseResumeTasks?.runTask()
        }
        lastCheckTime = System.currentTimeMillis()
    }

    /**
     * Example: id 42 and vid 7 give "42+7". It is used as the media cache key and as a second way
     * to match playlist items.
     */
    internal fun computeItemCacheKey(contentModel: LessonContentModel): String {
        return "${contentModel.id}+${contentModel.vid}"
    }

    private fun currentPlayerView(): PlayerView? {
        return tryGetPlayerView(findViewHolder(currentVisiblePlayerPos))
    }

    internal fun activity(): FragmentActivity? {
        return actWeak.get()
    }

    /**
     * With no owner this reads DESTROYED, so every isAtLeast check fails after release.
     */
    private fun lifecycleState(): Lifecycle.State {
        return lifecycleOwner?.lifecycle?.currentState ?: Lifecycle.State.DESTROYED
    }

    internal fun lifecycleScope(): LifecycleCoroutineScope? {
        return lifecycleOwner?.lifecycleScope
    }

    fun itemCount(): Int {
        if (::adapter.isInitialized) {
            return adapter.itemCount
        }
        return 0
    }

    private fun canPlay(): Boolean {
        val checker = canPlayChecker
        if (checker != null) {
            return checker.invoke()
        }
        return true
    }

    /**
     * Searches only the visible rows, or the whole list when the layout reports none visible. A
     * row matches by URL or by cache key, and the first match wins.
     */
    private fun findItemByMediaItem(currentMediaItem: MediaItem): Pair<Int, LessonContentModel>? {
        val count = itemCount()
        if (count <= 0) return null
        var firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        if (firstVisibleItemPosition <= -1 || lastVisibleItemPosition <= -1) {
            lastVisibleItemPosition = count - 1
            if (lastVisibleItemPosition < 0) {
                return null
            }
            firstVisibleItemPosition = 0
        }
        if (firstVisibleItemPosition in 0..lastVisibleItemPosition && lastVisibleItemPosition + 1 <= count) {
            for (pos in firstVisibleItemPosition..lastVisibleItemPosition) {
                val model = adapter.getItem(pos)
                val keyMatched = ExoPlayerHelper.urlMatchMediaItem(currentMediaItem, computeItemCacheKey(model))
                if (ExoPlayerHelper.urlMatchMediaItem(currentMediaItem, model.url ?: "") or keyMatched) {
                    return Pair(pos, model)
                }
            }
        }
        return null
    }

    /**
     * 根据滚动方向预加载相邻的视频
     */
    private fun preloadNeighbors(start: Int) {
        if (start == -1) return
        val dy = scrollDy
        val draggingDown = dy > 0 && scrollState == 1
        val draggingUp = dy < 0 && scrollState == 1
        val slow = abs(dy) < minFlingVelocity
        if (draggingDown && slow) {
            preloadAt(start)
            DelayHelper.postDelayed(50L) {
                preloadNext(start)
            }
        } else if (draggingUp && slow) {
            preloadAt(start)
            DelayHelper.postDelayed(50L) {
                preloadPrevious(start)
            }
        } else if (scrollState == 0) {
            if (scrollDy > 0) {
                preloadAt(start + 1)
            } else {
                preloadAt(start - 1)
            }
        }
    }

    private fun preloadNext(start: Int) {
        preloadAt(start + 1)
    }

    private fun preloadPrevious(start: Int) {
        preloadAt(start - 1)
    }

    /**
     * Out-of-range positions do nothing. The preload tag is the first non-empty of title, intro
     * and course name, or empty.
     */
    private fun preloadAt(position: Int) {
        if (position < 0 || position >= itemCount()) return
        val item = adapter.getItem(position) ?: return
        val itemUrl = item.url ?: ""
        val title = TextDirectionHelper.firstNonEmpty(item.title, item.courseIntro, item.courseName)
        if (itemUrl.isNotEmpty()) {
            videoPreloadHelper.preloadWithTag(itemUrl, title ?: "")
        }
    }

    /**
     * 保存当前播放的记录
     */
    private fun savePlayingRecord(position: Int) {
        val model = getItemOrNull(position) ?: return
        val source = model.source
        val stageId = model.stageId
        val id = model.id
        val courseTypeId = model.courseTypeId
        val courseType = model.courseType
        val lift = CourseType.CREATOR.isLift(courseType)
        if (lift || StaticDataObtain.isLiftCourseType(courseTypeId.toString())) {
            PrefsStore.put("save_current_player_other_video_stage_int", stageId)
            val courseName = model.courseName
            if (!courseName.isNullOrEmpty()) {
                PrefsStore.put("save_current_lift_video_course_name", courseName)
            }
        } else if (source == 0) {
            PrefsStore.put("save_current_player_teacher_stage_int", stageId)
            PrefsStore.put("save_current_player_online_video_id", id)
        } else if (!CourseType.CREATOR.isLift(courseType) && !StaticDataObtain.isLiftCourseType(courseTypeId.toString())) {
            PrefsStore.put("save_current_player_onlineVideo_stage_int", stageId)
            PrefsStore.put("save_current_player_online_video_id", id)
        } else {
            PrefsStore.put("save_current_player_other_video_stage_int", stageId)
            val courseName = model.courseName
            if (!courseName.isNullOrEmpty()) {
                PrefsStore.put("save_current_lift_video_course_name", courseName)
            }
        }
    }

    /**
     * Needs an owner and, when its state is known, the resumed state. The previous job is
     * cancelled, so rapid switching counts only the latest item. PlayCountRecorder.tryRecord
     * decides per vid whether the count is sent.
     */
    private fun increasePlayCount(item: MediaItem) {
        val state = lifecycleOwner?.lifecycle?.currentState
        if (lifecycleOwner == null || (state != null && !state.isAtLeast(Lifecycle.State.RESUMED))) return
        increasePlayCountJob?.cancel()
        increasePlayCountJob = lifecycleOwner!!.lifecycleScope.launch {
            val result = findItemByMediaItem(item) ?: return@launch
            val index = result.first
            val videoId = result.second.vid
            if (!PlayCountRecorder.tryRecord(videoId)) return@launch
            VideoModel.increasePlayCount(myAppContext(), videoId) {
                // The list may have changed while the request ran, so the row is read again and
                // its vid checked. The count then rises by one with payload 111, which gives a
                // UI-only rebind.
                val model = getItemOrNull(index)
                if (model != null && model.vid == videoId) {
                    model.playCount(model.playCount() + 1)
                    adapter.notifyItemChanged(index, 111)
                }
            }
        }
    }

    /**
     * Does nothing before init, while already registered, or after release has cleared the
     * listener.
     */
    private fun addAnalyticsListener() {
        if (!::player.isInitialized) return
        // 之前已添加过监听
        if (listenerAdded.get()) return
        val listener = analyticsListener ?: return
        (player as? SimpleExoPlayer)?.removeAnalyticsListener(listener)
        (player as? SimpleExoPlayer)?.addAnalyticsListener(listener)
        listenerAdded.compareAndSet(false, true)
    }

    /**
     * 首帧渲染后确保当前播放的View可见
     */
    private fun visiblePlayerView() {
        // Returns early when the current view is already fully visible. Otherwise, after 64 ms, it
        // undoes the hidden, transparent state that resetPlayerView left.
        lifecycleScope()?.launch {
            val view = currentPlayerView() ?: return@launch
            if (view.visibility == View.VISIBLE && view.alpha == 1f) {
                val surfaceAlpha = view.videoSurfaceView?.alpha ?: 1f
                if (surfaceAlpha == 1f) {
                    return@launch
                }
            }
            println("xxxx visiblePlayerView currentVisiblePlayerPos = ${getCurrentVisiblePlayerPos()}")
            delay(64)
            view.visibility = View.VISIBLE
            view.alpha = 1f
            view.videoSurfaceView?.alpha = 1f
        }
    }

    /**
     * Fills avatar, texts, counts and icons. Full binds and payload refreshes both call it, so it
     * sets only display state.
     */
    @SuppressLint("SetTextI18n")
    internal fun initHolderUi(holder: ViewHolder, model: LessonContentModel) {
        val itemView = holder.itemView
        val binding = getBinding(holder)
        if ((model.avatarUrl ?: "").isNotEmpty()) {
            ViewDataBinder.bind(binding.headImg, ViewDataBinder.obtainCircleTag(model.avatarUrl ?: ""))
        } else {
            binding.headImg?.setImageResource(R.mipmap.default_head_img)
        }
        if (model.isLocalVideoContent) {
            binding.uploadTime?.text = getText(R.string.video_uploading)
        } else {
            binding.uploadTime?.text = CountTimeFormatter.formatTimeAgo(model.createTime)
        }
        binding.teacherName?.let {
            ViewDataBinder.bind(it, TextDirectionHelper.firstNonEmpty(model.name, model.techName, model.teacherName))
        }
        val introView = binding.lessonDesc
        if (introView != null && introView.visibility == View.VISIBLE) {
            ViewDataBinder.bind(binding.lessonName, model.courseName)
            // The literal prefix is always shown; a null intro leaves only the prefix.
            ViewDataBinder.bind(binding.lessonDesc, "\u8bfe\u65f6\u7b80\u4ecb:   " + model.courseIntro.orEmpty())
        } else if (binding.lessonName != null) {
            // The title is the first non-empty of course name and intro, parsed as compact HTML.
            // If the cast or parse throws, the raw value is shown.
            val lessonShowTitle = TextDirectionHelper.firstNonEmpty(model.courseName, model.courseIntro)
            var showTitle: Any? = lessonShowTitle
            try {
                showTitle = HtmlCompat.fromHtml(lessonShowTitle as String, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } catch (ele: Throwable) {
                ele.printStackTrace()
            }
            ViewDataBinder.bind(binding.lessonName, showTitle)
        }
        val titleTv = binding.lessonName
        // The expand view's visibility and text follow hasHiddenLines now and again whenever
        // ellipsizing changes.
        if (titleTv is EllipsizeEndTextView) {
            val expandView = itemView.findViewById<View>(R.id.IdTextExpandTv)
            expandView?.visibility = if (titleTv.hasHiddenLines()) View.VISIBLE else View.GONE
            val expandText = getString(R.string.expand)
            val collapseText = getString(R.string.collpse)
            (expandView as? TextView)?.text = if (titleTv.hasHiddenLines()) collapseText else expandText
            titleTv.onEllipsizedChangedCallback = {
                expandView?.visibility = if (titleTv.hasHiddenLines()) View.VISIBLE else View.GONE
                (expandView as? TextView)?.text = if (titleTv.hasHiddenLines()) collapseText else expandText
            }
        }
        // A value of 1 means collected. Icon, selected state, text and selector colours apply only
        // while the collect view is visible.
        val hasCollect = model.has == 1
        val collectIcon = VideoIconResolver.getCollectIcon(hasCollect)
        val collectView = binding.collectVideoTv
        if (collectView != null && collectView.visibility == View.VISIBLE) {
            ViewUtil.setLeftDrawable(binding.collectVideoTv, DensityUtils.getDrawable(collectIcon), DensityUtils.dp(12f), DensityUtils.dp(12f))
            binding.collectVideoTv.isSelected = hasCollect
            if (hasCollect) {
                binding.collectVideoTv.text = getString(R.string.cancel_collect)
            } else {
                binding.collectVideoTv.text = getString(R.string.collect_video)
            }
            XSelector.shapeSelector().defaultBgColor(R.color.white)
                .defaultStrokeColor("#AAAAAA").selectedBgColor("#FF6363")
                .selectedStrokeColor(R.color.transparent).radius(14f).into(binding.collectVideoTv)
            XSelector.colorSelector().defaultColor("#FF6363").selectedColor(R.color.white)
                .into(binding.collectVideoTv)
        }
        binding.praiseCount?.text =
            getFormattedString(R.string.praise_count_format, model.praiseCount().toString())
        binding.commentCountTv?.text =
            getFormattedString(R.string.comment_count_format, model.commentCount().toString())
        // Same rule as setPlayCountText: 10000 or more shows count / 10000 floored to one decimal.
        if (binding.playCount != null) {
            val playCount = model.playCount()
            if (playCount >= 10000) {
                decimalFormat.roundingMode = RoundingMode.FLOOR
                val countStr = decimalFormat.format(playCount / 10000f)
                binding.playCount.text = DensityUtils.getString(R.string.text_video_play_count, countStr)
            } else {
                binding.playCount.text =
                    DensityUtils.getString(R.string.text_video_play_count, CountTimeFormatter.formatCount(model.playCount()))
            }
        }
        val hasPraise = model.hasPraise == 1
        val praiseIcon = VideoIconResolver.getLikeIcon(hasPraise)
        ViewUtil.setLeftDrawable(binding.praiseAction, DensityUtils.getDrawable(praiseIcon), -1, -1)
        binding.praiseAction?.isSelected = hasPraise
        val hasOffer = model.hasOffer == 1
        val focusIcon = VideoIconResolver.getFocusIcon(hasOffer)
        binding.myFocusImg?.isSelected = hasOffer
        val focusIv = binding.myFocusImg
        // The tint list is applied only with the default item layout; other layouts just get the
        // icon.
        if (focusIv is AppCompatImageView) {
            if (itemLayoutRes == R.layout.item_scroll_video_list_play) {
                ImageViewCompat.setImageTintList(
                    binding.myFocusImg,
                    AppCompatResources.getColorStateList(focusIv.context, R.color.button_tint_color_selector)
                )
                focusIv.setImageResource(focusIcon)
            } else {
                focusIv.setImageResource(focusIcon)
            }
        } else {
            focusIv?.setImageResource(focusIcon)
        }
    }

    /**
     * Single taps within one second of a double tap or of the last single tap are ignored; for
     * example, a tap confirmed 0.4 s after a double tap does nothing. The item click callback goes
     * before the player view's own click.
     */
    inner class PlayerGestureListener(vh: ViewHolder, playerView: PlayerView) :
        GestureDetector.SimpleOnGestureListener() {
        private var lastSingleTapTime: Long = 0L
        private var lastDoubleTapTime: Long = 0L
        private var holder: ViewHolder = vh
        private val playerView: PlayerView = playerView

        override fun onDoubleTap(e: MotionEvent): Boolean {
            lastDoubleTapTime = System.currentTimeMillis()
            return performDoubleTap(holder)
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (System.currentTimeMillis() - lastDoubleTapTime < 1000L) {
                return false
            }
            if (System.currentTimeMillis() - lastSingleTapTime < 1000L) {
                return false
            }
            lastSingleTapTime = System.currentTimeMillis()
            if (getItemClickCallback() != null) {
                val item = adapter.getItem(holder.bindingAdapterPosition)
                getItemClickCallback()?.invoke(holder.bindingAdapterPosition, item)
                return true
            }
            if (playerView.hasOnClickListeners()) {
                playerView.performClick()
                return true
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * 可见条目的位置信息
     */
    class ItemVisibleInfo {
        var left: Int = 0
        var top: Int = 0
        var height: Int = 0
        var holder: ViewHolder? = null
        var visibleRatio: Float = 0f
    }
}
