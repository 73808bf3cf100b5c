/*
 * Full-screen vertical pager of videos that opens on one lesson and then loads the list it belongs
 * to. onCreate reads the request method, lesson and start position from the intent, shows that
 * single lesson at once and calls loadData, where method.index picks the model call that supplies
 * the list. The first list is parked in pendingVideos until the shared player renders its first
 * frame or reports an error, then swapped in while keeping the video on screen in place. Pull-up
 * loads the next page for the paged methods through requestPage and appends it without duplicates.
 */
package com.tellador.customer.teachVideo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.videoplaymodule.PlayerProvider
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.ActivityVideoFullPageBinding
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * 全屏竖向翻页播放视频。打开时先显示传入的视频，再按请求方式(场景)加载它所在的列表，
 * 分页的列表上拉加载下一页。
 */
class VideoFullPageActivity : BaseLifeCycleActivity(), PlayerProvider {

    /**
     * All three builders produce the same intent, and its extra keys must match the ones onCreate
     * reads.
     */
    companion object {
        /**
         * @param seekOnStart 传入视频开始播放的位置(毫秒)
         */
        fun createIntent(
            method: VideoFullRequestVideoListMethod,
            context: Context,
            lesson: LessonContentModel?,
            seekOnStart: Long = 0L
        ): Intent {
            // The lesson may be null; onCreate then shows an empty pager and loadData ends the
            // refresh as failed without any request.
            return Intent(context, VideoFullPageActivity::class.java)
                .putExtra("requestMethod", method)
                .putExtra("LessonContentModel", lesson)
                .putExtra("seekOnStart", seekOnStart)
        }

        fun newIntent(
            method: VideoFullRequestVideoListMethod,
            context: Context,
            lesson: LessonContentModel?,
            seekOnStart: Long = 0L
        ): Intent = createIntent(method, context, lesson, seekOnStart)

        /**
         * This builder always starts playback at position 0.
         */
        fun lessonContent2IntentClassMethod(
            method: VideoFullRequestVideoListMethod,
            context: Context,
            lesson: LessonContentModel?
        ): Intent = createIntent(method, context, lesson)

        /**
         * 首帧渲染后把等待中的列表交给翻页适配器
         */
        fun applyPendingOf(activity: VideoFullPageActivity) {
            // Returns at once when nothing is parked, so a call after the list was applied does
            // nothing.
            val videos = activity.pendingVideos ?: return
            // Cleared before submitting, so from now on appendPageItems goes straight to the
            // adapter.
            activity.pendingVideos = null
            activity.submitKeepingCurrent(videos)
        }
    }

    lateinit var rootBinding: ActivityVideoFullPageBinding
        private set
    lateinit var fullVideoPageAdapter: FullVideoPageAdapter
        private set

    /** 与列表共用的播放器，在列表和全屏之间切换时不中断 */
    override val player: SimpleExoPlayer by lazy { LessonListPlayAdapterHelper.obtainPlayer() }

    /**
     * Set only in onCreate from the intent extra; other classes can read it.
     */
    var seekOnStart = 0L
        private set
    private var method = VideoFullRequestVideoListMethod.empty
    private var lessonModel: LessonContentModel? = null
    /**
     * Last page loaded: loadData resets it to 1 and load-more advances it only when a page
     * arrives, so a failed load-more asks for the same page again.
     */
    private var pageNum = 1
    /**
     * Also the threshold requestPage uses to judge whether the collect list has another page.
     */
    private val pageSize = 20
    /**
     * Non-null only between the first list arriving and the first frame; while set,
     * appendPageItems extends it instead of the adapter's list.
     */
    private var pendingVideos: List<LessonContentModel>? = null
    /**
     * Set once and never reset, so after the first frame every list goes straight to the adapter.
     */
    private var firstFrameRendered = false

    /**
     * A playback error counts as a first frame too, so a failing video never leaves the list
     * parked in pendingVideos.
     */
    private val firstFrameListener = object : AnalyticsListener {
        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            onFirstFrame()
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: ExoPlaybackException) {
            onFirstFrame()
        }
    }

    /**
     * getLessonId and getVideoId return -1 when no lesson came with the intent.
     */
    fun getLessonId(): Int = lessonModel?.id ?: -1

    fun getVideoId(): Int = lessonModel?.vid ?: -1

    fun getLessonModel(): LessonContentModel? = lessonModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityVideoFullPageBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        method = intent.getParcelableExtra("requestMethod") ?: VideoFullRequestVideoListMethod.empty
        lessonModel = intent.getParcelableExtra("LessonContentModel")
        seekOnStart = intent.getLongExtra("seekOnStart", 0L)
        val lesson = lessonModel
        fullVideoPageAdapter = FullVideoPageAdapter(this, lesson?.id ?: -1, lesson?.vid ?: -1)
        // The provider reads the pager's current item at call time rather than a stored position.
        fullVideoPageAdapter.positionProvider = { rootBinding.viewPager.currentItem }
        // Cover images are loaded through loadCover, which only holds the view weakly.
        fullVideoPageAdapter.imageLoadListener = { url, imageView -> loadCover(url, imageView) }
        rootBinding.viewPager.adapter = fullVideoPageAdapter
        rootBinding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        rootBinding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // A pull-down refresh runs the first load again, which rebuilds the list around the opened
        // lesson.
        rootBinding.refreshLayout.setOnRefreshListener { loadData(true) }
        rootBinding.refreshLayout.setOnLoadMoreListener { loadMoreData() }
        // Registered before any list is submitted so the first rendered frame is not missed;
        // onDestroy removes it.
        player.addAnalyticsListener(firstFrameListener)
        if (lesson != null) {
            // The opened lesson is shown alone at once, so playback can start before the list
            // request returns.
            fullVideoPageAdapter.submitList(listOf(lesson))
        }
        // The load runs even without a lesson; loadData then only ends the refresh as failed.
        loadData(true)
    }

    override fun onDestroy() {
        // The player outlives this activity, so the listener has to be removed or it would keep
        // calling back into a destroyed activity.
        player.removeAnalyticsListener(firstFrameListener)
        super.onDestroy()
    }

    /**
     * 收藏状态带回打开本页的列表
     */
    override fun finish() {
        // Collect states are returned only when the lazy container was created during this visit,
        // for example by updateCollectStatus; otherwise no result is set.
        if (videoStatusContainer.isInitialized()) {
            val result = Intent().putParcelableArrayListExtra(
                "VideoStatusContainer", videoStatusContainer.value.toStatusList()
            )
            setResult(Activity.RESULT_OK, result)
        }
        // setResult has to come before super.finish for the result to reach the caller.
        super.finish()
    }

    fun updateCollectStatus(id: Int, model: LessonContentModel) {
        // Only the model's collected flag is recorded, keyed by id.
        videoStatusContainer.value.updateCollected(id, model.isHasCollect)
    }

    fun indexOfVideoOf(lesson: LessonContentModel, videos: List<LessonContentModel>): Int {
        // A lesson matches only when both id and vid are equal, and -1 means no match; lessons
        // with id 5 and vids 7 and 8 are two entries.
        return videos.indexOfFirst { it.id == lesson.id && it.vid == lesson.vid }
    }

    /**
     * 第一页：首帧出来之前先保留，避免换列表打断刚开始的播放
     */
    fun appendVideos(videos: List<LessonContentModel>) {
        // Example: if the list arrives before the first frame it is parked and onFirstFrame
        // submits it later; if it arrives after, it is submitted at once.
        if (firstFrameRendered) {
            submitKeepingCurrent(videos)
        } else {
            // A later first-load result replaces a parked list instead of merging with it.
            pendingVideos = videos
        }
    }

    /**
     * 下一页接在当前列表之后，已有的视频不重复
     */
    fun appendPageItems(videos: List<LessonContentModel>) {
        // While a first list is parked, the next page extends that parked list, so both are
        // applied together after the first frame.
        val current = pendingVideos ?: fullVideoPageAdapter.getCurrentList()
        // Example: current holds A and B and the page brings B and C; only C is added, giving A,
        // B, C.
        val newVideos = videos.filter { indexOfVideoOf(it, current) == -1 }
        if (pendingVideos != null) {
            pendingVideos = current + newVideos
        } else {
            fullVideoPageAdapter.submitList(current + newVideos)
        }
    }

    /**
     * 上拉加载完成后翻到下一个视频
     */
    fun onLoadMoreFinished() {
        val pager = rootBinding.viewPager
        // The pager stays on the last item when nothing follows it, for example after an empty
        // page.
        if (pager.currentItem < fullVideoPageAdapter.itemCount - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
    }

    private fun submitKeepingCurrent(videos: List<LessonContentModel>) {
        // The lesson on screen is taken before the list changes so it can be found again in the
        // new list.
        val current = fullVideoPageAdapter.getContentAt(rootBinding.viewPager.currentItem)
        // The position is corrected inside the callback passed with the new list, using indexes of
        // that new list.
        fullVideoPageAdapter.submitList(videos) {
            val index = current?.let { indexOfVideoOf(it, videos) } ?: -1
            if (index >= 0 && index != rootBinding.viewPager.currentItem) {
                // Example: the opened video was at 0 and sits at 4 in the new list, so the pager
                // jumps to 4 without animation and the same video stays on screen.
                rootBinding.viewPager.setCurrentItem(index, false)
            }
        }
    }

    private fun onFirstFrame() {
        // Both first-frame and error events call this, and later videos render frames too, so only
        // the first call counts.
        if (firstFrameRendered) return
        firstFrameRendered = true
        // Launched in the lifecycle scope, so the work is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch {
            applyPendingAfterFirstFrame(this@VideoFullPageActivity)
        }
    }

    private fun loadCover(url: String, imageView: WeakReference<ImageView>) {
        // The view may be collected while the image loads, so the reference is read again when the
        // drawable arrives.
        val view = imageView.get() ?: return
        GlideApp.with(view).asDrawable().load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                setImageDrawableTo(imageView.get(), resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // CustomTarget must stop using the loaded drawable once cleared, so the
                // placeholder is put back in its place.
                imageView.get()?.setImageDrawable(placeholder)
            }
        })
    }

    /**
     * 按请求方式加载第一页，结果围绕打开的视频重建列表
     */
    private fun loadData(isFirstLoad: Boolean) {
        val lesson = lessonModel
        // Without an opened lesson there is nothing to request, so the refresh ends as failed.
        if (lesson == null) {
            rootBinding.refreshLayout.finishRefresh(false)
            return
        }
        // A reload restarts paging, so the next load-more asks for page 2.
        pageNum = 1
        // A new LoadDataSuccessHandler is made per result with this call's isFirstLoad; this one
        // callback is given to every method-specific handler below.
        val success: (Int, List<LessonContentModel>?) -> RefreshLayout? = { total, list ->
            LoadDataSuccessHandler(isFirstLoad, this).handleLoadResult(total, list)
        }
        // Failure only ends the refresh; the message is not shown.
        val failed: (String) -> Unit = { rootBinding.refreshLayout.finishRefresh(false) }
        // Indexes 0, 1, 3, 6, 7 and 13 fetch a whole list in one request; every other index goes
        // through requestPage for page 1.
        when (method.index) {
            0 -> VideoModel.obtainVideoListByStageAndCourseType(
                this, lesson.courseTypeId, lesson.stageId, VideoListByGradeHandler(success), failed
            )
            // This call gives no failure message, so an empty one is passed on.
            1 -> VideoModel.obtainVideoListByLessonId(this, lesson.id, StageCourseInfoHandler(success)) { failed("") }
            // A null videoList is treated as an empty list.
            3 -> VideoSameIndustryModel.myIndustryListManager(this, { ListSizeHandler(success)(it.videoList ?: emptyList()) }, failed)
            6 -> VideoSameIndustryModel.loadVideoListWithIndustryDetail(
                this, lesson.id, PrependLessonToVideoListHandler(lesson, success), failed
            )
            7 -> VideoModel.getTeacherCourses(this, lesson.teacherId, lesson.source, TeacherCoursesHandler(success), failed)
            13 -> VideoModel.obtainVideoListByTeacherId(this, lesson.teacherId, ListSizeListHandler(success))
            else -> requestPage(lesson, 1, { page: PageInfoResult<LessonContentModel> ->
                when (method.index) {
                    2 -> PageTotalListHandler(success)(page)
                    4 -> PageResultTotalListHandler(success)(page)
                    5 -> PagedTotalListHandler(success)(page)
                    10 -> PageListResultHandler(success)(page)
                    11 -> PageListSizeHandler(success)(page)
                    12 -> PageListSuccessHandler(success)(page)
                    else -> PageTotalListResultHandler(success)(page)
                }
            }, failed, RecordPageHandler(success))
        }
    }

    /**
     * 分页的请求方式加载下一页，其余的列表一次加载完
     */
    private fun loadMoreData() {
        val lesson = lessonModel
        // These are the indexes loadData fetches in one request, so pull-up reports no more data
        // at once.
        if (lesson == null || method.index in arrayOf(0, 1, 3, 6, 7, 13)) {
            rootBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        // total is ignored on load-more; hasNext alone decides whether the footer shows that no
        // more data remains.
        val loadDataSuccess: (Int, Boolean, List<LessonContentModel>?) -> Unit = { _, hasNext, list ->
            appendPageItems(list ?: emptyList())
            LoadMoreFinisher(this, !hasNext).invoke()
        }
        // Failure ends the load-more as failed and leaves pageNum unchanged, so the next pull-up
        // asks for the same page.
        val failed: (String) -> Unit = { rootBinding.refreshLayout.finishLoadMore(false) }
        // Example: after the first load pageNum is 1, so this asks for page 2 and pageNum becomes
        // 2 only once that page arrives.
        val nextPage = pageNum + 1
        requestPage(lesson, nextPage, { page: PageInfoResult<LessonContentModel> ->
            pageNum = nextPage
            when (method.index) {
                2, 4, 5 -> PageResultForwarder(loadDataSuccess).handlePageResult(page)
                10, 11 -> PageResultForwarder(loadDataSuccess).handlePageResult(page)
                else -> PageResultForwarder(loadDataSuccess).handlePageResult(page)
            }
        }, failed, RecordPageForwarder(loadDataSuccess)::handleRecordPageResult)
    }

    /**
     * 分页的请求：列表页码从1开始，收藏列表和播放记录换成分页结果
     */
    private fun requestPage(
        lesson: LessonContentModel,
        page: Int,
        onPage: (PageInfoResult<LessonContentModel>) -> Unit,
        failed: (String) -> Unit,
        onRecordPage: (PageInfoResult<RecordLessonContentModel>) -> Unit
    ) {
        // loadDataType only matters for indexes 10 and 11.
        val loadDataType = intent.getIntExtra("loadDataType", 2)
        when (method.index) {
            2 -> VideoModel.obtainVideoListByCourseTypeAndSource(this, lesson.courseTypeId, 1, page, pageSize, onPage, failed)
            4 -> VideoModel.getCourseVideoList(
                this, PrefsStore.read("save_current_lift_video_course_name", String::class.java) ?: "",
                page, pageSize, onPage, failed
            )
            5 -> VideoModel.getLifeVideoList(this, page, pageSize, onPage, failed)
            // The collect list comes back as a bare list, so a page result is built: total is the
            // size of this page and a full page implies another one. Example: 20 items with
            // pageSize 20 lead to one more request, 7 items end paging.
            8 -> VideoModel.obtainUserCollectVideoList(this, page, pageSize, { list ->
                onPage(PageInfoResult<LessonContentModel>().apply {
                    this.list = list
                    this.total = list.size
                    this.isHasNextPage = list.size >= pageSize
                })
            }, { _, message -> failed(message) })
            // Play records come back as record models, so they go to onRecordPage instead of
            // onPage.
            9 -> VideoModel.obtainRecentVideoPlayList(this, lesson.source, page, pageSize, onRecordPage, failed)
            10 -> when (loadDataType) {
                3 -> VideoSameIndustryModel.loadCustomLessonVideoList(this, lesson.courseTypeId, page, pageSize, onPage, failed)
                4 -> VideoSameIndustryModel.loadCustomLessonVideoListFriend(this, lesson.courseTypeId, page, pageSize, onPage, failed)
                else -> VideoSameIndustryModel.loadCustomLessonVideoListLike(this, lesson.courseTypeId, page, pageSize, onPage, failed)
            }
            11 -> {
                val goodsType = intent.getIntExtra("goodsType", 1)
                when (loadDataType) {
                    // Only the city list also sends the stored user city.
                    1 -> VideoModel.weiXiaGoodsCity(this, PersistKeys.getUserCity(), goodsType, page, pageSize, onPage, failed)
                    3 -> VideoModel.weiXiaGoodsLike(this, goodsType, page, pageSize, onPage, failed)
                    4 -> VideoModel.weiXiaGoodsFriend(this, goodsType, page, pageSize, onPage, failed)
                    else -> VideoModel.weiXiaGoodsList(this, goodsType, page, pageSize, onPage, failed)
                }
            }
            12 -> VideoSameIndustryModel.lifeVideoSearch(
                this, intent.getStringExtra("searchWord") ?: "", page, pageSize, onPage, failed
            )
            else -> VideoModel.getLifeVideoList(this, page, pageSize, onPage, failed)
        }
    }
}
