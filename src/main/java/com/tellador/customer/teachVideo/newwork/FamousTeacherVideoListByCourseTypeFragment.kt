/*
 * Shows a paged, auto-playing video list for one course type, with a horizontal row of grade
 * entries and an optional banner image above it. The course type comes from the fragment arguments
 * in onCreate. Its dictValue, when non-empty and all digits, becomes the integer key for every
 * VideoModel request. Pull-to-refresh and resume set pageIndex back to 1 and replace the list,
 * while load-more increments pageIndex and appends, stepping back on failure. EventBus
 * subscriptions keep loaded items in step with praise, comment, follow and delete events, and
 * answer praise-state queries from the loaded data.
 */
package com.tellador.customer.teachVideo.newwork

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.text.isDigitsOnly
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.databinding.FramgentFteacherVideoListCoursetypeBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.LoadTechCourseGradeListEvent
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventRequest
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventResp
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.teachVideo.ClassificationOnTopActivity
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.dpToPx
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 名师视频列表页面
 */
class FamousTeacherVideoListByCourseTypeFragment :
    BaseLoadingFragment(R.layout.framgent_fteacher_video_list_coursetype) {
    companion object {

        /**
         * Stores the course type under the "courseTypeItem" key, which onCreate reads back with
         * getParcelable, so a fragment the system recreates keeps the same course type.
         */
        fun createInstance(courseTypeItem: CourseType): FamousTeacherVideoListByCourseTypeFragment {
            return FamousTeacherVideoListByCourseTypeFragment().apply {
                arguments = bundleOf(
                    "courseTypeItem" to courseTypeItem
                )
            }
        }
    }

    /**
     * Bound in onContentViewCreated; the network callbacks and event handlers all write through
     * it, so they depend on the view having been created.
     */
    private lateinit var rootBinding: FramgentFteacherVideoListCoursetypeBinding

    /**
     * Stays null when the argument is absent, which leaves dictValueOrEmpty empty and makes every
     * list and grade load skip its request.
     */
    private var courseType: CourseType? = null

    /**
     * Callers check this is non-empty and digits-only before calling toInt, so "12" requests
     * course type 12 while "a1" skips the request.
     */
    private val dictValueOrEmpty: String
        get() = courseType?.dictValue ?: ""

    /**
     * Created in onCreate because it needs the activity. It owns the video list adapter, the
     * players and the RecyclerView binding, is driven by the lifecycle overrides below, and is
     * released in onDestroy.
     */
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    /**
     * Holds the grade entries and, when the course type is not lifted, one trailing
     * sticky-settings entry that itemViewTypeGet treats as view type 1.
     */
    private lateinit var topGradeAdapter: ViewTypesBaseAdapter<StageImgResult>

    /**
     * 获取教师的课程等级列表的请求句柄
     */
    private var techGradeRequest: Disposable? = null

    /**
     * 刷新列表后延时关闭刷新状态的Disposable
     */
    private var refreshDelayTask: Disposable? = null

    /**
     * Kept so the empty-state view stays attached to the video adapter for the fragment's view
     * lifetime.
     */
    private lateinit var emptyLayoutBuilder: EmptyLayoutHelper.Builder

    /**
     * 当前的分页页码
     */
    private var pageIndex = 1

    /**
     * 每次请求条目数量
     */
    private var pageSize = 20

    /**
     * Has to run after the list helper has been bound to its RecyclerView, since the builder
     * captures listAdapter and calls isEmpty on the helper to switch between the list and the
     * empty icon and text.
     */
    private fun initEmptyLayout() {
        emptyLayoutBuilder = EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(AppEt.getString(R.string.has_no_data))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.isEmpty() }
            .setAdapter(lessonListPlayAdapterHelper.listAdapter)
            .inflateEmptyView(rootBinding.emptyContainer).attachTo(rootBinding.emptyContainer)
    }

    /**
     * Appends the page that onLoadMoreRequested has already counted up to. On failure pageIndex is
     * stepped back, so if page 3 fails, pageIndex returns to 2 and the next pull asks for page 3
     * again.
     */
    private fun loadMoreVideoList() {
        if (dictValueOrEmpty.isNotEmpty() && dictValueOrEmpty.isDigitsOnly()) {
            VideoModel.obtainVideoListByCourseTypeAndSource(
                requireContext(),
                dictValueOrEmpty.toInt(),
                0,
                pageIndex,
                pageSize,
                success = { response ->
                    val videoItemList = response.list
                    lessonListPlayAdapterHelper.appendData(videoItemList)
                    ThreadUtils2.post {
                        // Posted so it runs after appendData. The footer closes after 50 ms, and
                        // the third argument marks no more data when isHasNextPage is false, which
                        // stops further load-more.
                        rootBinding.smartRefreshLayout.finishLoadMore(
                            50,
                            true,
                            !response.isHasNextPage
                        )
                    }
                },
                failed = { msg ->
                    --pageIndex
                    ToastUtils.showShort(msg)
                    rootBinding.smartRefreshLayout.finishLoadMore(false)
                }
            )
        } else {
            // Without a usable course type the footer is still finished, so it does not keep
            // spinning.
            rootBinding.smartRefreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Can be reached from an EventBus event or a resume observer, and its callback writes to
     * rootBinding, so it returns early when the fragment has no view.
     */
    private fun loadTechCourseGradeList() {
        if (view == null) {
            return
        }
        if (dictValueOrEmpty.isNotEmpty() && dictValueOrEmpty.isDigitsOnly()) {
            // Disposes any earlier grade request so a slower, older response cannot overwrite the
            // newer one.
            RxDisposeHelper.dispose(techGradeRequest)
            techGradeRequest = VideoModel.techCourseGradeList(
                requireContext(),
                dictValueOrEmpty.toInt(),
                0,
                success = { response ->
                    if (!response.photos.isNullOrEmpty()) {
                        // The banner shows only when photos is non-empty; tapping it opens the
                        // sign-up page set up in onContentViewCreated.
                        rootBinding.actBgImgView.visibility = View.VISIBLE
                        response.photos?.run {
                            AppUtils2.loadImage(this, rootBinding.actBgImgView, false)
                        }
                    } else {
                        rootBinding.actBgImgView.visibility = View.GONE
                    }
                    if (rootBinding.topGradeListRv.visibility == View.VISIBLE) {
                        // The adapter is emptied before refilling, so repeated loads triggered by
                        // events or resume do not stack duplicate grades.
                        if (topGradeAdapter.itemCount > 0) {
                            topGradeAdapter.clearData()
                        }
                        val isLift = courseType?.isLift ?: false
                        if (!response.list.isNullOrEmpty() && !isLift) {
                            //最后添加"调整置顶服务"入口
                            (response.list as MutableList<StageImgResult>).add(StageImgResult().apply {
                                name = AppEt.getString(R.string.sticky_settings)
                            })
                        }
                        if (!response.list.isNullOrEmpty()) {
                            // Inserted from position 0 because the adapter was cleared above; for
                            // example, 4 grades plus the sticky entry inserts 5 items.
                            val oldItemCount = response.list!!.size
                            topGradeAdapter.dataList.addAll(response.list!!)
                            topGradeAdapter.notifyItemRangeInserted(0, oldItemCount)
                        }
                    }
                },
                failed = ToastUtils::showShort
            )
        }
    }

    /**
     * Replaces the list with the page in pageIndex, which its callers set to 1. The success,
     * failure and no-course-type paths all call dismissLoading, but only success finishes the
     * refresh header.
     */
    private fun loadVideoList() {
        if (dictValueOrEmpty.isNotEmpty() && dictValueOrEmpty.isDigitsOnly()) {
            VideoModel.obtainVideoListByCourseTypeAndSource(
                requireContext(),
                dictValueOrEmpty.toInt(),
                0,
                pageIndex,
                pageSize,
                success = { response ->
                    lessonListPlayAdapterHelper.resetData(response.list)
                    dismissLoading()
                    ThreadUtils2.post {
                        // Finishes the header at once and marks no more data when the server
                        // reports no next page, so load-more is disabled for a single-page result.
                        rootBinding.smartRefreshLayout.finishRefresh(
                            0,
                            true,
                            !response.isHasNextPage
                        )
                    }
                },
                failed = {
                    dismissLoading()
                }
            )
        } else {
            dismissLoading()
        }
    }

    /**
     * Removal is applied by resetting the helper with the filtered copy rather than notifying
     * single removals.
     */
    private fun applyRemovedList(newDataList: List<LessonContentModel>) {
        lessonListPlayAdapterHelper.resetData(newDataList)
    }

    /**
     * 下拉刷新
     */
    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        // A pull always restarts from the first page; loadVideoList replaces rather than appends.
        pageIndex = 1
        loadVideoList()
        // Only the latest pull's timer is kept. It finishes the header 8000 ms later, which also
        // covers the failure path of loadVideoList, since that path does not finish the refresh
        // itself.
        RxDisposeHelper.dispose(refreshDelayTask)
        refreshDelayTask = DelayHelper.delay(8000L) {
            finishRefreshLater(refreshLayout)
        }
    }

    private fun finishRefreshLater(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(true)
    }

    /**
     * 加载更多
     */
    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        // Counted up before the request; loadMoreVideoList counts it back down if the request
        // fails.
        ++pageIndex
        loadMoreVideoList()
    }

    /**
     * Makes the divider drawable transparent, so the grade row keeps its spacing but draws no
     * visible line.
     */
    private fun transparentDrawable(drawable: GradientDrawable): Drawable {
        drawable.setColor(Color.TRANSPARENT)
        return drawable
    }

    /**
     * Sets up the refresh layout, then the grade row, then the video list helper and the empty
     * view, and requests the grade list. The first video page is loaded by the resume observer at
     * the end, not directly here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        rootBinding = FramgentFteacherVideoListCoursetypeBinding.bind(view)
        //初始化SmartRefreshLayout
        rootBinding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            // Load-more stays off while the content does not fill the screen, so a short first
            // page does not immediately request page 2.
            setEnableLoadMoreWhenContentNotFull(false)
            setOnRefreshListener {
                onRefreshRequested(it)
            }
            setOnLoadMoreListener {
                onLoadMoreRequested(it)
            }
        }

        //初始化顶部分级的View
        val isLift = courseType?.isLift ?: false
        val context = view.context

        // Posts the navigation and checks isActivityAlive first, so a banner tap during teardown
        // does not start an activity.
        fun openSignUpVideoGame(view: View) {
            ThreadUtils2.post {
                if (isActivityAlive()) {
                    ActivityNavigator.startActivity(
                        activity!!,
                        SignUpVideoGameNativeActivity::class.java, null, true
                    )
                }
            }
        }

        // Captured by itemViewTypeGet, which compares positions against its size to find the
        // trailing sticky-settings entry.
        val dataList = ArrayList<StageImgResult>()
        topGradeAdapter = ViewTypesBaseAdapter<StageImgResult>(
            dataList,
            layoutIdWithViewTypeUnit = { viewType ->
                if (viewType == 1) {
                    R.layout.adapter_layout_item_grade_add_on_top
                } else {
                    R.layout.adapter_layout_item_select_grade
                }
            },
            itemViewTypeGet = { position ->
                val viewType = if (isLift) {
                    2
                } else {
                    // 最后一个条目为置顶调整入口
                    val last = 1 + position == dataList.size
                    if (last) {
                        1
                    } else {
                        2
                    }
                }
                viewType
            }
        ).apply {
            // Only type 2 rows are bound with data; the type 1 sticky entry uses its layout as
            // inflated.
            setBindCallback { viewBinding, model ->
                if (viewBinding.itemViewType == 2) {//viewType为2的条目
                    val binding = AdapterLayoutItemSelectGradeBinding.bind(viewBinding.itemView)
                    binding.titleTv.text = model.name
                    // A null or empty image URL shows the default stage image instead of starting
                    // a Glide request.
                    val imgUrl = model.img ?: ""
                    when {
                        imgUrl.isEmpty() -> {
                            binding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                        }
                        else -> {
                            // Requests a URL built for 100 dp width and decodes no larger than 100
                            // dp square. It then centre-crops and rounds the corners by 10 dp,
                            // showing the placeholder until the image arrives.
                            GlideApp.with(this@FamousTeacherVideoListByCourseTypeFragment)
                                .asDrawable()
                                .load(
                                    ImageUrlHelper.buildWidthUrl(
                                        imgUrl,
                                        100f.dpToPx()
                                    )
                                )
                                .override(100f.dpToPx(), 100f.dpToPx())
                                .placeholder(R.mipmap.default_image_load)
                                .downsample(DownsampleStrategy.CENTER_INSIDE)
                                .transform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCorners(DensityUtils.dp2px(10f))
                                    )
                                ).into(binding.imgIv)
                        }
                    }
                    // The on-top marker appears only in non-lifted mode for grades whose hasTop is
                    // 1; lifted mode always hides it.
                    if (!isLift) {
                        binding.hasOnTopImgIv.visibility =
                            if (model.hasTop == 1) View.VISIBLE else View.GONE
                    } else {
                        binding.hasOnTopImgIv.visibility = View.GONE
                    }
                }
            }
            setItemClickListener { position, item ->
                val currViewType = topGradeAdapter.getItemViewType(position)
                // Dispatches on the row's view type rather than on the item, because the sticky
                // entry is told apart by position only.
                when (currViewType) {
                    2 -> {//调新的课程结构
                        val stage = item.stage ?: ""
                        val courseTypeId = dictValueOrEmpty
                        // Both the course type and the item's stage must be digit strings before
                        // toInt; otherwise the tap does nothing.
                        if (courseTypeId.isDigitsOnly() && stage.isDigitsOnly()) {
                            val data =
                                courseTypeId.toInt()
                            val bundle = bundleOf(
                                "courseType" to data,
                                "stage" to stage.toInt(),
                                "lessonTypeName" to item.name
                            )
                            ThreadUtils2.post {
                                if (isActivityAlive()) {
                                    ActivityNavigator.startActivity(
                                        activity!!,
                                        TeacherCourseListWithCourseTypeActivity::class.java, bundle,
                                        true
                                    )
                                }
                            }
                        }
                    }
                    // Hands the grade list to ClassificationOnTopActivity with source 0, the same
                    // source value that onTechCourseGradeListUpdate listens for.
                    1 -> {//跳置顶调整界面，最后一个数据为置顶调整入口
                        val courseTypeId = dictValueOrEmpty
                        if (!courseTypeId.isDigitsOnly())
                            return@setItemClickListener
                        val data = courseTypeId.toInt()
                        var data1 = topGradeAdapter.dataList
                        val oldSize = data1.size
                        // Drops the last entry, the sticky-settings item, so only real grades are
                        // passed on; for example, 5 items become the first 4.
                        val dataList = if (oldSize > 0) {
                            data1.subList(0, oldSize - 1)
                        } else {
                            data1
                        }
                        // subList is a view over the adapter's list, so it is copied into a
                        // standalone ArrayList before going into the bundle.
                        val list = ArrayList<StageImgResult>()
                        list.addAll(dataList)
                        val bundle = bundleOf(
                            "courseType" to data,
                            "stageImgListResult" to list,
                            "source" to 0
                        )
                        ThreadUtils2.post {
                            if (isActivityAlive()) {
                                ActivityNavigator.startActivity(
                                    activity!!,
                                    ClassificationOnTopActivity::class.java, bundle,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }

        // A horizontal LinearLayoutManager turns the grade entries into a single scrolling row.
        rootBinding.topGradeListRv.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL, false
        )
        rootBinding.topGradeListRv.adapter = topGradeAdapter
        rootBinding.topGradeListRv.addItemDecoration(
            ViewUtil.createVerticalDivider(context, 9) {
                transparentDrawable(it)
            }
        )

        //初始化视频列表
        lessonListPlayAdapterHelper.init()
        // The player strategy, divider colour, item layout and RecyclerView are all set on the
        // helper before item binding is configured, and initEmptyLayout runs after them because it
        // reads listAdapter.
        val mlistStrategy2 = ListPlayHelper()
        val commonFloatingOprHelper = VideoCommonFloatingOprHelper(requireContext())
        commonFloatingOprHelper.initPopup(this)
        commonFloatingOprHelper.setLessonAdapterHelper(lessonListPlayAdapterHelper)
        commonFloatingOprHelper.setRecyclerView(rootBinding.lessonListRv)
        // The floating menu helper is released when the fragment's lifecycle reaches destroy.
        lifecycle.addObserver(OnDestroyLifeObserver { commonFloatingOprHelper.release() })
        lessonListPlayAdapterHelper.setListPlayHelper(mlistStrategy2)
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        lessonListPlayAdapterHelper.setItemLayoutRes(
            R.layout.item_scroll_video_list_play_full_adapter
        )
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)
        // Listeners are set again on every bind, replacing those left from the row's previous
        // item; the teacher region opens the detail page only when the item is not null.
        lessonListPlayAdapterHelper.setOnBindItem { viewBinding, item, position ->
            val itemView = viewBinding?.itemView ?: return@setOnBindItem
            val lessonListAdapterItemBinding =
                ItemScrollVideoListPlayFullAdapterBinding.bind(itemView)
            lessonListAdapterItemBinding.teachDetailRegion.setOnClickListener {
                if (item != null) {
                    FamousTeacherDetailActivity.start(
                        it.context,
                        item.teacherId, item
                    )
                }
            }
            lessonListAdapterItemBinding.moreOprBtn.setOnClickListener {
                commonFloatingOprHelper.showPopup(it)
            }
        }
        // Tapping a row starts playback at that index in the list.
        lessonListPlayAdapterHelper.setItemClickCallback { index, item ->
            lessonListPlayAdapterHelper.playPosition(
                index
            )
        }
        lessonListPlayAdapterHelper.setFullScreenClickCallback { index, item ->
            //点击全屏
            val courseTypeId = dictValueOrEmpty
            // Opens the full-page player with the tapped item and the data from
            // getPlayerPositionAt, using a shared-element scene transition from the current
            // activity.
            if (courseTypeId.isDigitsOnly()) {
                val allData = lessonListPlayAdapterHelper.getPlayerPositionAt(index)
                val intent = VideoFullPageActivity.Companion.createIntent(
                    VideoFullRequestVideoListMethod(2),
                    requireContext(),
                    item,
                    allData
                )
                ThreadUtils2.post {
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                    startActivity(intent, compat.toBundle())
                }
            }
        }
        initEmptyLayout()
        rootBinding.actBgImgView.setOnClickListener {
            openSignUpVideoGame(it)
        }
        // The grade list is requested here after the adapter exists, whatever the isLift value.
        if (isLift) {
            loadTechCourseGradeList()
        } else {
            loadTechCourseGradeList()
        }
        // 回到页面时刷新列表
        addOnResumeObserver {
            // Coming back to the page reloads the video list from the first page.
            pageIndex = 1
            // No other line in onContentViewCreated calls loadVideoList, so the first page of
            // videos is loaded only through this observer.
            loadVideoList()
        }
    }

    /**
     * Runs on a background thread and answers from the loaded list without a network call. A
     * negative vid gets no reply, hasObtain is false when the vid is not loaded, and the request's
     * seq is copied into the reply unchanged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun getVideoItemPraiseState(request: VideoPraiseEventRequest) {
        if (request.vid < 0) {
            return
        }
        val finResp = lessonListPlayAdapterHelper.listAdapter.dataList.firstOrNull {
            it.vid == request.vid
        }
        val hasPraise = finResp?.hasPraise == 1
        val response = VideoPraiseEventResp()
        response.hasObtain = finResp != null
        response.vid = request.vid
        response.hasPraise = hasPraise
        response.seq = request.seq
        EventBusUtils.post(response)
    }


    /**
     * Replaces the list with a load keyed by keysType. It leaves pageIndex and the refresh header
     * untouched, so a later load-more continues from whatever page was last loaded.
     */
    fun refreshList(
        keysType: Int
    ) {
        if (dictValueOrEmpty.isNotEmpty() && dictValueOrEmpty.isDigitsOnly()) {
            VideoModel.loadVideoListByCourseTypeAndSource(
                requireContext(),
                dictValueOrEmpty.toInt(),
                1,
                keysType,
                success = { response ->
                    lessonListPlayAdapterHelper.resetData((response.list))
                    dismissLoading()
                },
                failed = {
                    dismissLoading()
                }
            )
        }
    }

    /**
     * Registers with EventBus and creates the list helper before any view exists, so the event
     * handlers can reach the helper. Both live until onDestroy rather than for the view's
     * lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        arguments?.run {
            courseType = getParcelable("courseTypeItem")
        }
        lessonListPlayAdapterHelper =
            LessonListPlayAdapterHelper(requireActivity(), this)
        lessonListPlayAdapterHelper.setAutoPlayEnabled(true)
        setLoadingBackVisible(false)
    }

    override fun onDestroy() {
        // The helper is released before super.onDestroy, and EventBus is unregistered last.
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    /**
     * Hiding pauses and then resets the players, so the list does not keep playing while another
     * fragment is shown; showing again only resumes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.reset()
        } else {
            lessonListPlayAdapterHelper.onResume()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Delivered on the main thread and passes event.keepPos to the helper, so the player at
        // that position can be kept while the other visible players are refreshed.
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Hides the base fragment's toolbar, because this page shows no title bar of its own.
        hideToolbarLayout()
    }

    /**
     * Runs on the posting thread. Events from another source are ignored, and while the page is
     * not resumed the reload is deferred with a resume observer rather than run in the background.
     */
    @Subscribe
    fun onTechCourseGradeListUpdate(event: LoadTechCourseGradeListEvent) {
        if (event.source != 0) {
            return
        }
        if (isResumed) {//当前页面可见，重新拉取置顶分级显示
            loadTechCourseGradeList()
        } else {
            //当前页面不可见，等回到页面再刷新数据
            lifecycle.addObserver(OnResumeLifeObserver { loadTechCourseGradeList() })
        }
    }

    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        // Ignores the event unless the fragment is attached, and returns when both ids are
        // non-positive, since then no item can match.
        if ((!isDetached && isAdded)) {
            if (event.videoId <= 0 && event.videoVid <= 0) {
                return
            }
            val itemList = lessonListPlayAdapterHelper.listAdapter.getCurrentList()
            if (itemList.isNullOrEmpty()) {
                return
            }
            val deleteItemList = mutableListOf<LessonContentModel>()
            for (currItem in itemList) {
                // A row matches only if it is not local content and both its id and vid equal the
                // event's; for example, id 5 with vid 9 removes only rows with exactly 5 and 9.
                if (!currItem.isLocalVideoContent && currItem.id == event.videoId && currItem.vid == event.videoVid) {
                    deleteItemList.add(currItem)
                }
            }
            if (deleteItemList.isNotEmpty()) {
                // The current list is copied and filtered, and the result is applied on the
                // RecyclerView's message queue instead of changing the adapter's list in place.
                val dataList = mutableListOf<LessonContentModel>().apply {
                    addAll(itemList)
                }
                dataList.removeAll(deleteItemList)
                lessonListPlayAdapterHelper.getRecyclerView()?.post {
                    applyRemovedList(dataList)
                }
            }
        }
    }

    /**
     * 视频评论数量变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies the new comment count to the helper itself; this handler only delivers
        // it on the main thread.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * 当前视频的点赞或取消点赞事件变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.listAdapter
        val list = adapter.dataList
        if (list.isNullOrEmpty()) {
            return
        }
        // Matches on both id and vid, and returns when the item is not loaded.
        val index = list.indexOfFirst { it.id == event.id && it.vid == event.vid }
        if (index == -1) {
            return
        }
        // When the count is unchanged nothing is written, so a hasPraise change with the same
        // count is not applied.
        if (list[index].praiseCount == event.praiseCount) {
            return
        }
        val item = list[index]
        item.praiseCount = event.praiseCount
        item.hasPraise = event.hasPraise
        // Rebinds only the changed row, passing 222 as the payload.
        adapter.notifyItemChanged(index, 222)
    }

    override fun shouldInflateAsync(): Boolean {
        // The layout is inflated synchronously rather than asynchronously.
        return false
    }

    /**
     * 关注和取关老师的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        val adapter = lessonListPlayAdapterHelper.listAdapter
        val list = adapter.dataList
        val newList = mutableListOf<LessonContentModel>()
        // Updates the follow state in place on every item by the same teacher, because one teacher
        // can have several videos in the list.
        list.forEach {
            if (it.teacherId == event.teacherId) {
                it.markFocusState(event.isFocus)
            }
            newList.add(it)
        }
        // Notifies every row with payload 111 instead of working out which rows changed.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 111)
    }
}
