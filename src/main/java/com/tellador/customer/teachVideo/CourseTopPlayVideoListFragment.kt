/*
 * Shows the lessons of one course type from its arguments: a horizontal row of grade tiles above a
 * vertical list of playable lessons, with pull-to-refresh and paged load-more. Grade tiles come
 * from VideoModel.techCourseGradeList and lesson pages from
 * VideoModel.obtainVideoListByCourseTypeAndSource, and both run only when the course type's
 * dictValue is a non-empty digit string. LessonListPlayAdapterHelper holds the lesson list and
 * playback. It is created in onCreate, wired to the view in onContentViewCreated, and released in
 * onDestroy, so that order must hold. EventBus handlers keep the list in step with deletions,
 * praise, comment and follow changes, and answer praise-state queries from the background.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.databinding.FragmentCoursetypeVideoLlistBinding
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
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.newwork.ObtainVideoListByCourseTypeAndStageActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.AppEt.dpToPx
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 教学视频主页面配置的滚动布局
 */
class CourseTopPlayVideoListFragment :
    BaseLoadingFragment(R.layout.fragment_coursetype_video_llist) {

    /**
     * Read lazily from the "courseTypeItem" argument written by newInstance; null when the
     * fragment was built without it.
     */
    private val courseType: CourseType? by lazy { arguments?.getParcelable("courseTypeItem") }
    /**
     * Empty when there is no course type or no dictValue. Every loader first checks that this text
     * is non-empty and digits only before calling toInt.
     */
    private val dictValueText by lazy {
        courseType?.dictValue ?: ""
    }
    /**
     * One-based page number shared by refresh and load-more. Refresh resets it to 1, load-more
     * raises it before the request, and a failed load-more lowers it again.
     */
    private var pageIndex = 1
    private var pageSize = 20
    lateinit var subBinding: FragmentCoursetypeVideoLlistBinding
    private lateinit var topGradeAdapter: ViewTypesBaseAdapter<StageImgResult>
    private lateinit var lessonListHelper: LessonListPlayAdapterHelper

    /**
     * Holds the grade request in flight so that a new load can dispose it, and only the latest
     * response fills the tile row.
     */
    private var loadGradeDisposable: Disposable? = null


    /**
     * Loads the grade tiles and the activity background image for this course type. The tile list
     * is rebuilt from scratch on each response, with a trailing sticky-settings tile when the
     * course type is not lift.
     */
    private fun loadTechCourseGradeList() {
        // 视图还没创建时不加载
        try {
            // requireView throws when no view exists. Event and resume callbacks can arrive before
            // the view is created, so the exception is caught and the method returns without
            // loading.
            requireView()
        } catch (ex: Throwable) {
            return
        }
        if (dictValueText.isNotEmpty() && TextUtils.isDigitsOnly(dictValueText)) {
            // Drops an earlier request so that two overlapping responses cannot both append tiles.
            RxDisposeHelper.disposeQuietly(loadGradeDisposable)
            loadGradeDisposable =
                VideoModel.techCourseGradeList(requireContext(), dictValueText.toInt(), 1,
                    {
                        // The background image is shown only when the response has non-empty
                        // photos, and hidden otherwise.
                        if (!it.photos.isNullOrEmpty()) {
                            subBinding.actBgImageView.visibility = View.VISIBLE
                            //获取活动背景
                            if (it.photos != null) {
                                AppUtils2.loadImage(it.photos!!, subBinding.actBgImageView, false)
                            }
                        } else {
                            subBinding.actBgImageView.visibility = View.GONE
                        }
                        // Tiles are only refilled while the row is visible; otherwise the
                        // response's list is ignored.
                        if (subBinding.topGradeRecyclerView.visibility == View.VISIBLE) {
                            // The tiles are cleared first, so repeated loads replace the tiles
                            // instead of duplicating them.
                            if (topGradeAdapter.itemCount > 0) {
                                topGradeAdapter.clearData()
                            }
                            // When the course type is not lift, a tile named sticky_settings is
                            // appended at the end, and itemViewTypeGet gives that last position
                            // view type 1. The cast requires the response's list to be mutable.
                            val noLift = !(courseType?.isLift ?: false)
                            // Nothing is appended to an empty list, so an empty response leaves no
                            // tiles at all rather than a lone sticky tile.
                            if (!it.list.isNullOrEmpty() && noLift) {
                                (it.list as MutableList<StageImgResult>).add(StageImgResult().apply {
                                    this.name = getString(R.string.sticky_settings)
                                })
                            }
                            if (!it.list.isNullOrEmpty()) {
                                val insertCount = it.list?.size ?: 0
                                // Because the adapter was just cleared, the insert range starts at
                                // 0. For example, 3 grades plus the sticky tile give
                                // notifyItemRangeInserted(0, 4).
                                topGradeAdapter.dataList.addAll(it.list!!)
                                topGradeAdapter.notifyItemRangeInserted(0, insertCount)
                            }
                        }
                    }, ToastUtils::showShort)

        }
    }


    /**
     * Requests page pageIndex and replaces the whole lesson list with it. Pull-to-refresh and
     * every resume of the fragment call this.
     */
    private fun loadVideoList() {
        if (dictValueText.isNotEmpty() && TextUtils.isDigitsOnly(dictValueText)) {
            val dictValue = dictValueText.toInt()
            VideoModel.obtainVideoListByCourseTypeAndSource(requireContext(), dictValue, 1,
                pageIndex, pageSize,
                success = { data ->
                    data.list?.let {
                        // Items without a positive courseTypeId take this fragment's dictValue.
                        // For example, an item with 0 becomes the course type's numeric value.
                        it.forEach { item ->
                            if (item.courseTypeId <= 0) {
                                item.courseTypeId = dictValue
                            }
                        }
                    }
                    lessonListHelper.resetData(data.list)
                    dismissLoading()
                    ThreadUtils2.runOnMain {
                        // The response can arrive after the view is destroyed; without this check,
                        // finishRefresh would run on the old binding.
                        if (view == null) return@runOnMain
                        // finishRefresh takes a delay of 0, success true, and a no-more-data flag
                        // taken from isHasNextPage, so the footer stops offering load-more on the
                        // last page.
                        subBinding.smartRefreshLayout.finishRefresh(0, true, !data.isHasNextPage)
                    }
                }, failed = {
                    dismissLoading()
                })
        }else{
            // With no usable dictValue, no request is made, but the loading state is still
            // dismissed so that it does not stay on screen.
            dismissLoading()
        }
    }

    /**
     * Null becomes an empty list, so the helper is always reset with a list.
     */
    private fun replaceHelperList(appendData: List<LessonContentModel>?) {
        lessonListHelper.resetData(appendData ?: emptyList())
    }

    /**
     * A timer that closes the refresh header after 8 seconds. The failure branch of loadVideoList
     * does not finish the refresh, so this timer is what closes the header in that case.
     */
    private var refreshTimeoutDisposable: Disposable? = null
    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        pageIndex = 1
        loadVideoList()
        // Disposing the previous timer means repeated pulls restart the 8-second window instead of
        // stacking timers.
        RxDisposeHelper.disposeQuietly(refreshTimeoutDisposable)
        refreshTimeoutDisposable = DelayHelper.postDelayed(8000L) {
            refreshLayout.finishRefresh(true)
        }
    }

    private fun onLoadMoreRequested(refreshLayout: RefreshLayout) {
        // The page is raised before the request. For example, with pageIndex 2, load-more asks for
        // page 3; if that fails, pageIndex returns to 2 and the next pull asks for page 3 again.
        pageIndex++
        loadMoreVideoList()
    }

    /**
     * Requests page pageIndex and appends it to the lesson list. The item fix-up is the same as in
     * loadVideoList.
     */
    private fun loadMoreVideoList() {
        if (dictValueText.isNotEmpty() && TextUtils.isDigitsOnly(dictValueText)) {
            val dictValue = dictValueText.toInt()
            VideoModel.obtainVideoListByCourseTypeAndSource(requireContext(), dictValue, 1,
                pageIndex, pageSize,
                success = { data ->
                    data.list?.let {
                        it.forEach { item ->
                            if (item.courseTypeId <= 0) {
                                item.courseTypeId = dictValue
                            }
                        }
                    }
                    lessonListHelper.appendData(data.list)
                    ThreadUtils2.runOnMain {
                        // Finishes the footer after 50 ms, with success and a no-more-data flag
                        // that is true when the response has no next page.
                        subBinding.smartRefreshLayout.finishLoadMore(
                            50,
                            true,
                            !data.isHasNextPage
                        )
                    }
                }, failed = {
                    ToastUtils.showShort(it)
                    pageIndex--
                    subBinding.smartRefreshLayout.finishLoadMore(false)
                })
        } else {
            // With no usable dictValue, the footer is finished at once so that it does not stay in
            // the loading state.
            subBinding.smartRefreshLayout.finishLoadMore(true)
        }
    }

    /**
     * Keeps the divider drawable's shape but clears its color, so the divider between tiles is
     * drawn transparent.
     */
    private fun makeTransparent(drawable: GradientDrawable): Drawable {
        drawable.setColor(Color.TRANSPARENT)
        return drawable
    }

    /**
     * Starts the sign-up screen on the main thread, and only when the hosting activity is still
     * alive; the clicked view is not used.
     */
    private fun openSignUpGame(view: View) {
        ThreadUtils2.runOnMain {
            if (isActivityAlive()) {
                ActivityNavigator.start(
                    activity!!,
                    SignUpVideoGameNativeActivity::class.java,
                    null,
                    true
                )
            }
        }
    }

    /**
     * Sets up the view. Binding comes first because every later step uses subBinding, and
     * lessonListHelper must already exist from onCreate.
     */
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        subBinding = FragmentCoursetypeVideoLlistBinding.bind(view)
        subBinding.smartRefreshLayout.run {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            setOnRefreshListener(::onRefreshRequested)
            setOnLoadMoreListener(::onLoadMoreRequested)
        }
        // Read once here. It decides both the tile view types and whether the top marker can show.
        val hasLift = courseType?.isLift ?: false
        // itemViewTypeGet below compares each position against this list's size.
        val dataList = ArrayList<StageImgResult>()
        topGradeAdapter = ViewTypesBaseAdapter(
            dataList,
            layoutIdWithViewTypeUnit = {
                when (it) {
                    // View type 1 uses the add-on-top layout; every other type uses the
                    // select-grade layout.
                    1 -> {
                        R.layout.adapter_layout_item_grade_add_on_top
                    }
                    else -> {
                        R.layout.adapter_layout_item_select_grade
                    }
                }
            },
            itemViewTypeGet = {
                when {
                    // With lift, every tile is type 2. Otherwise only the last position is type 1.
                    // For example, with 4 entries, position 3 gives 3 + 1 == 4, so it is type 1,
                    // and positions 0 to 2 are type 2.
                    hasLift -> {
                        2
                    }
                    it + 1 == dataList.size -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            },
        )
        // Only type 2 tiles are bound with data; the type 1 tile keeps its layout's static
        // content.
        topGradeAdapter.setBindCallback { holder, item ->
            when (holder.itemViewType) {
                2 -> {
                    val bind = AdapterLayoutItemSelectGradeBinding.bind(holder.itemView)
                    bind.titleTv.text = item.name
                    // An empty or null img uses the default category image. Otherwise a URL sized
                    // for 100 dp is loaded into a 100 dp square, center-cropped, with 10 dp
                    // rounded corners.
                    val imgUrl = item.img ?: ""
                    if (imgUrl.isEmpty()) {
                        //使用默认的分类图片
                        bind.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                    } else {
                        val url = ImageUrlHelper.buildImageUrl(imgUrl, dpToPx(100f), -1)
                        val dp = DensityUtils.dp(10f)
                        GlideApp.with(this)
                            .asDrawable()
                            .load(url)
                            .override(dpToPx(100f), dpToPx(100f))
                            .placeholder(R.mipmap.default_image_load)
                            .downsample(
                                DownsampleStrategy.CENTER_INSIDE
                            )
                            .transform(
                                MultiTransformation(
                                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(dp)
                                )
                            )
                            .into(bind.imgIv)
                    }
                    // The top marker is shown only for non-lift course types and only when hasTop
                    // equals 1.
                    if (!hasLift) {
                        bind.hasOnTopImgIv.visibility =
                            if (item.hasTop == 1) View.VISIBLE else View.GONE
                    } else {
                        bind.hasOnTopImgIv.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
        // A type 2 tile opens that stage's video list with the course type, stage number and tile
        // name. Both values must be digit strings, otherwise the click does nothing.
        topGradeAdapter.setItemClickListener { position, item ->
            if (topGradeAdapter.getItemViewType(position) == 2) {
                val stage = item.stage ?: ""
                val dictValue = dictValueText
                if (TextUtils.isDigitsOnly(dictValue) && TextUtils.isDigitsOnly(stage)) {
                    val dict = dictValue.toInt()
                    val bundle = bundleOf(
                        "courseType" to dict,
                        "stage" to stage.toInt(),
                        "lessonTypeName" to item.name
                    )
                    BundleParcelableHelper.put(bundle, item)
                    ThreadUtils2.runOnMain {
                        if (isActivityAlive()) {
                            ActivityNavigator.start(
                                activity!!,
                                ObtainVideoListByCourseTypeAndStageActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    }
                }
            } else if (topGradeAdapter.getItemViewType(position) == 1) {
                // A type 1 tile opens ClassificationOnTopActivity with every tile except the last
                // one, which is the type 1 tile itself. For example, 4 tiles pass subList(0, 3),
                // the three grades. The result is copied into an ArrayList because subList is only
                // a view of the adapter's list.
                val dictValue = dictValueText
                if (TextUtils.isDigitsOnly(dictValue)) {
                    val dict = dictValue.toInt()
                    var subList = topGradeAdapter.dataList
                    subList =
                        if (subList.size > 0) ArrayList(subList.subList(0, subList.size - 1)) else subList
                    val bundle = bundleOf(
                        "courseType" to dict,
                        "stageImgListResult" to ArrayList<StageImgResult>(
                            subList
                        ),
                        "source" to 1
                    )
                    ThreadUtils2.runOnMain {
                        if (isActivityAlive()) {
                            ActivityNavigator.start(
                                activity!!,
                                ClassificationOnTopActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    }
                }
            }
        }
        // The tiles scroll horizontally, separated by the transparent divider from
        // makeTransparent.
        subBinding.topGradeRecyclerView.run {
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            adapter = topGradeAdapter
            addItemDecoration(
                ViewUtil.createVerticalDivider(
                    view.context,
                    9,
                    ::makeTransparent
                )
            )
        }
        // The helper was created in onCreate; here it is initialised before its player, layout and
        // RecyclerView are set.
        lessonListHelper.init()
        val listPlayHelper = ListPlayHelper()
        // The popup helper shares the lesson helper and RecyclerView. It is released through a
        // destroy observer, so it does not outlive the fragment's lifecycle.
        val videoListMoreOperationHelper = VideoCommonFloatingOprHelper(requireContext())
        videoListMoreOperationHelper.initPopup(this)
        videoListMoreOperationHelper.setLessonAdapterHelper(lessonListHelper)
        videoListMoreOperationHelper.setRecyclerView(subBinding.lessonListRecyclerView)
        lifecycle.addObserver(
            OnDestroyLifeObserver {
                videoListMoreOperationHelper.release()
            }
        )
        // A new ListPlayHelper is created each time the view is created.
        lessonListHelper.setListPlayHelper(listPlayHelper)
        lessonListHelper.setItemLayoutRes(R.layout.item_scroll_video_list_play_full_adapter)
        lessonListHelper.bindRecyclerView(subBinding.lessonListRecyclerView)
        // Binds per-item clicks. Tapping the detail region opens ClickSeeUserVideoDetailActivity
        // with the item's model, and the more button shows the operations popup anchored to that
        // button.
        lessonListHelper.setOnBindItem { holder, model, _ ->

            val itemView = holder?.itemView ?: return@setOnBindItem//这部是Item
            val bind = ItemScrollVideoListPlayFullAdapterBinding.bind(itemView)
            bind.teachDetailRegion.setOnClickListener {
                val bundle = bundleOf("LessonContentModel" to model)
                ThreadUtils2.runOnMain {
                    if (isActivityAlive()) {
                        ActivityNavigator.start(
                            activity!!,
                            ClickSeeUserVideoDetailActivity::class.java,
                            bundle,
                            true
                        )
                    }
                }
            }
            bind.moreOprBtn.setOnClickListener {
                videoListMoreOperationHelper.showPopup(it)
            }
        }
        // The playback position goes to the full-page player together with the item, and the scene
        // transition uses this activity.
        lessonListHelper.setItemClickCallback { position, item ->
            val id = lessonListHelper.getPlayerPositionAt(position)
            val intent = VideoFullPageActivity.createIntent(
                method = VideoFullRequestVideoListMethod(2),
                requireContext(), item, id
            )
            ThreadUtils2.runOnMain {
                val option =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                // The scene-transition bundle from ActivityOptionsCompat is passed with the intent
                // to startActivity.
                startActivity(intent, option.toBundle())
            }
        }
        // The full-screen button reuses the item-click callback, so both paths open the same
        // full-page screen with the same position.
        lessonListHelper.setFullScreenClickCallback { position, data ->
            lessonListHelper.getItemClickCallback()?.invoke(position, data)
        }
        // Tapping the background image opens the sign-up game screen.
        subBinding.actBgImageView.setOnClickListener { v ->
            openSignUpGame(v)
        }
        // The view exists at this point, so the requireView check inside the loader passes and the
        // grade tiles load.
        if (hasLift) {
            loadTechCourseGradeList()
        } else {
            //刷新topData
            loadTechCourseGradeList()
        }
        //初始化一些数据
        val ctx = view.context
        // On every resume, the lesson list is reloaded for the current pageIndex and, after a
        // short delay, the static data load runs with the view's context captured here.
        addOnResumeObserver {
            loadVideoList()
            DelayHelper.postDelayed(133L) {
                //延迟加载（开销）
                StaticDataObtain.load(ctx)
            }
        }
    }

    /**
     * The EventBus subscription starts here, before the view exists, which is why handlers check
     * isAdded or the view. The lesson helper is created here so that it is ready for
     * onContentViewCreated, with full-screen enabled and the visible player starting at position
     * 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        lessonListHelper = LessonListPlayAdapterHelper(requireActivity(), this)
        lessonListHelper.setFullScreenEnabled(true)
        lessonListHelper.setCurrentVisiblePlayerPos(0)
        setLoadingBackVisible(false)
    }

    /**
     * The layout is inflated synchronously, so the binding can be made as soon as the view is
     * created.
     */
    override fun shouldInflateAsync(): Boolean {
        return false
    }


    /**
     * This fragment shows no toolbar of its own.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        hideToolbarLayout()
    }

    /**
     * Playback is released before the fragment's own teardown, and the EventBus subscription is
     * removed last.
     */
    override fun onDestroy() {
        lessonListHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Hiding pauses and resets playback, and showing resumes it, so a hidden tab does not keep
     * playing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            lessonListHelper.onPause()
            lessonListHelper.reset()
        } else {
            lessonListHelper.onResume()
        }
    }

    /**
     * A delete event removes every non-local item whose id and vid both match. An event with
     * neither a positive id nor a positive vid is ignored. The new list is applied through the
     * RecyclerView's post, so the replacement runs on the main thread whatever thread posted the
     * event.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        if (isAdded && !isDetached) {
            if (event.videoId <= 0 && event.videoVid <= 0) {
                return
            }
            val oldList = lessonListHelper.getListAdapter().getCurrentList()
            // With nothing shown, there is nothing to remove.
            if (oldList.isNullOrEmpty()) {
                return
            }
            val toRemoveList = ArrayList<LessonContentModel>()
            oldList.forEach { item ->
                if (!item.isLocalVideoContent && item.id == event.videoId && item.vid == event.videoVid) {
                    toRemoveList.add(item)
                }
            }
            if (toRemoveList.isNotEmpty()) {
                val newList = oldList.toMutableList().apply {
                    removeAll(toRemoveList)
                }
                lessonListHelper.getRecyclerView()?.post {
                    replaceHelperList(newList)
                }
            }
        }
    }

    /**
     * Pausing the fragment pauses the list's players; onResume below resumes them.
     */
    override fun onPause() {
        super.onPause()
        lessonListHelper.onPause()

    }

    /**
     * Refreshes the visible players with false, keeping the player at the event's keepPos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        lessonListHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListHelper.onResume()
    }

    /**
     * Every item by the followed teacher gets the new follow state. Then the whole range is
     * notified with payload 111, so items rebind through the payload path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        val teacherId = event.teacherId
        val listAdapter = lessonListHelper.getListAdapter()
        val newList = listAdapter.dataList.fold(ArrayList<LessonContentModel>(10)) { l, i ->
            if (i.teacherId == teacherId) {
                i.markFocusState(event.isFocus)
            }
            l.add(i)
            l
        }
        listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount, 111)
    }

    /**
     * Only events with source 1 reload the tiles. If the fragment is not resumed, the reload waits
     * for the next resume through a lifecycle observer.
     */
    @Subscribe
    fun onTechCourseGradeListUpdate(event: LoadTechCourseGradeListEvent) {
        if (event.source == 1) {
            if (isResumed) {
                loadTechCourseGradeList()
            } else {
                lifecycle.addObserver(OnResumeLifeObserver {
                    loadTechCourseGradeList()
                })
            }
        }
    }

    /**
     * The event applies its comment-count change to the lesson helper itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        event.update(lessonListHelper)
    }

    /**
     * Updates the first item matching both id and vid. Count and hasPraise are written, and the
     * item is notified with payload 222, only when the praise count differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val listAdapter = lessonListHelper.getListAdapter()
        listAdapter.dataList?.run {
            val indexFirst = indexOfFirst { it.id == event.id && it.vid == event.vid }
            if (indexFirst != -1) {
                if (get(indexFirst).praiseCount != event.praiseCount) {
                    get(indexFirst).praiseCount = event.praiseCount
                    get(indexFirst).hasPraise = event.hasPraise
                    listAdapter.notifyItemChanged(indexFirst, 222)
                }
            }
        }
    }

    /**
     * Runs on a background thread and answers a praise-state query. Any vid below 0 is ignored,
     * and 0 is still looked up.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun getVideoItemPraiseState(event: VideoPraiseEventRequest) {
        if (event.vid < 0) {
            return
        }
        val targetModel = lessonListHelper.getListAdapter().dataList.firstOrNull {
            it.vid == event.vid
        }
        val isPraise =
            targetModel != null && targetModel.hasPraise == 1
        val eventResp = VideoPraiseEventResp()
        // hasObtain tells the requester whether the vid was found in this list, and hasPraise is
        // true only when the item's hasPraise equals 1.
        eventResp.hasObtain = targetModel != null
        eventResp.vid = event.vid
        eventResp.hasPraise = isPraise
        // The request's seq is echoed back so that the requester can match this response to its
        // query.
        eventResp.seq = event.seq
        EventBusUtils.post(eventResp)
    }

    /**
     * Creates the fragment with the course type stored under the key that courseType reads.
     */
    companion object {
        fun newInstance(courseTypeItem: CourseType): CourseTopPlayVideoListFragment {
            val resp = CourseTopPlayVideoListFragment()
            resp.arguments = bundleOf("courseTypeItem" to courseTypeItem)
            return resp
        }
    }

    /**
     * Loads refreshCount items with a separate VideoModel call and replaces the list. It leaves
     * pageIndex and the refresh layout untouched, and does nothing when dictValue is not a digit
     * string.
     */
    fun refreshList(refreshCount: Int) {
        if (dictValueText.isNotEmpty() && TextUtils.isDigitsOnly(dictValueText)) {
            val dictValue = dictValueText.toInt()
            VideoModel.loadVideoListByCourseTypeAndSource(requireContext(), dictValue, 1, refreshCount,
                success = { data ->
                    lessonListHelper.resetData(data.list)
                    dismissLoading()
                }, failed = {
                    dismissLoading()
                })
        }
    }


}
