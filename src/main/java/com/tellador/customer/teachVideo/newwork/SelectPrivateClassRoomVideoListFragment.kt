/*
 * Shows a horizontal strip of course-type cards above a paged, playable list of lesson videos,
 * with pull-to-refresh and load-more on a smart refresh layout. onCreate builds the
 * LessonListPlayAdapterHelper and registers with EventBus, and onDestroy undoes both.
 * onContentViewCreated binds the views, wires the strip, the player list and the refresh layout,
 * then adds a resume observer that reloads both data sets. The field pageIndex is shared by
 * refreshList and loadMoreList. Main-thread EventBus handlers pause players, apply comment-count
 * changes and patch praise counts in place.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.AdapterLayoutItemSelectGradeBinding
import com.tellador.customer.databinding.FragmentSelectPrivateClassRoomListBinding
import com.tellador.customer.databinding.ItemScrollVideoListPlayFullAdapterBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectPrivateClassRoomVideoListFragment :
    BaseLoadingFragment(R.layout.fragment_select_private_class_room_list) {
    /**
     * Page number sent with every list request. Refresh and each resume set it back to 1, and the
     * load-more listener raises it before fetching.
     */
    private var pageIndex = 1
    /**
     * Same page size is used for the first page and for every later page.
     */
    private val pageSize = 20

    private lateinit var rootBinding: FragmentSelectPrivateClassRoomListBinding
    private lateinit var topCourseTypeAdapter: ViewTypesBaseAdapter<CourseType>
    private lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper

    /**
     * The adapter starts on an empty list that obtainData fills after the course types arrive.
     */
    private fun initHorizontalChooseView() {
        val chooseTypeList = ArrayList<CourseType>()
        val viewTypeAddOnTop = 0x01
        //正常
        val viewTypeNormal = 0x02
        // The third lambda returns viewTypeNormal for every position. So each item inflates
        // adapter_layout_item_select_grade and passes the viewTypeNormal checks in the bind and
        // click callbacks.
        topCourseTypeAdapter = ViewTypesBaseAdapter(chooseTypeList, { viewType ->
            when (viewType) {
                viewTypeAddOnTop -> {
                    R.layout.adapter_layout_item_grade_add_on_top
                }
                else -> {
                    R.layout.adapter_layout_item_select_grade
                }
            }
        }, { viewTypeNormal })
        topCourseTypeAdapter.setBindCallback { holder, item ->
            when (holder.itemViewType) {
                viewTypeNormal -> {
                    val itemBinding = AdapterLayoutItemSelectGradeBinding.bind(holder.itemView)
                    itemBinding.titleTv.text = item.dictLabel
                    // A null image is treated like an empty one, so both show the default
                    // stage-category picture instead of starting a Glide load.
                    val imgUrl = item.img ?: ""
                    if (imgUrl.isEmpty()) {
                        itemBinding.imgIv.setImageResource(R.mipmap.ic_default_stage_category_type_img)
                    } else {
                        // Requests a width-scaled URL and decodes to 100 by 100 dp. The image is
                        // center-cropped first and then gets 10 dp corners, so the rounding
                        // applies to the cropped square.
                        GlideApp.with(this).asDrawable().load(
                            ImageUrlHelper.buildWidthUrl(
                                imgUrl,
                                AppEt.dpToPx(100f)
                            )
                        ).override(
                            AppEt.dpToPx(100f), AppEt.dpToPx(100f)
                        ).placeholder(R.mipmap.default_image_load)
                            .downsample(DownsampleStrategy.CENTER_INSIDE)
                            .transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(DensityUtils.dpToPx(10f))
                                )
                            ).into(itemBinding.imgIv)
                    }
                }
            }
        }
        topCourseTypeAdapter.setItemClickListener { position, item ->
            when (topCourseTypeAdapter.getItemViewType(position)) {
                viewTypeNormal -> {
                    // The clicked CourseType travels to CustomLessonCourseTypeDetailActivity
                    // inside the bundle through BundleParcelableHelper.
                    val bundle =
                        BundleParcelableHelper.put(
                            bundleOf(),
                            item
                        )
                    ThreadUtils2.runOnMainThread {
                        // Navigation is posted to the main thread, and it runs only when
                        // isActivityAlive passes, before activity!! is dereferenced.
                        if (isActivityAlive()) {
                            ActivityNavigator.start(
                                activity!!,
                                CustomLessonCourseTypeDetailActivity::class.java,
                                bundle,
                                true
                            )
                        }
                    }
                }
            }
        }
        rootBinding.horizontalChooseTypeView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                false
            )
        rootBinding.horizontalChooseTypeView.adapter = topCourseTypeAdapter
        // The divider is painted transparent, so it only adds spacing between cards.
        rootBinding.horizontalChooseTypeView.addItemDecoration(
            ViewUtil.createVerticalDivider(requireContext(), 9) {
                it.setColor(Color.TRANSPARENT)
                it
            }
        )
    }

    /**
     * This relies on lessonListPlayAdapterHelper already existing. onCreate builds it, and
     * onCreate runs before onContentViewCreated.
     */
    private fun initLessonPlayAdapterHelper() {
        lessonListPlayAdapterHelper.init()
        val listPlayHelper = ListPlayHelper()
        val videoCommonFloatingOprHelper =
            VideoCommonFloatingOprHelper(requireContext()).apply {
                // Wiring the popup helper to this fragment, the shared adapter helper and the
                // lesson RecyclerView lets showPopup act on the list rows. The observer below
                // calls release() when the lifecycle is destroyed.
                initPopup(this@SelectPrivateClassRoomVideoListFragment)
                setLessonAdapterHelper(lessonListPlayAdapterHelper)
                setRecyclerView(rootBinding.lessonListRv)
                lifecycle.addObserver(OnDestroyLifeObserver { release() })
            }
        lessonListPlayAdapterHelper.setListPlayHelper(listPlayHelper)
        lessonListPlayAdapterHelper.setItemLayoutRes(
            R.layout.item_scroll_video_list_play_full_adapter)
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)
        lessonListPlayAdapterHelper.setOnBindItem { itemHolder, lessonModel, _ ->
            val itemView = itemHolder?.itemView ?: return@setOnBindItem
            val itemBinding = ItemScrollVideoListPlayFullAdapterBinding.bind(itemView)
            // Opens ClickSeeUserVideoDetailActivity for the bound lesson. If the lesson is null,
            // the click does nothing.
            itemBinding.teachDetailRegion.setOnClickListener {
                lessonModel?.let {
                    val bundle = BundleParcelableHelper.put(bundleOf(), it)
                    ThreadUtils2.runOnMainThread {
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
            }
            itemBinding.moreOprBtn.setOnClickListener { view ->
                videoCommonFloatingOprHelper.showPopup(view)
            }
        }
        // Maps the adapter position to the player's list id and passes it with the lesson to
        // VideoFullPageActivity. It then starts that activity with a scene-transition animation
        // from the main thread.
        lessonListPlayAdapterHelper.setVideoClickCallback { position, lessonModel ->
            val listId = lessonListPlayAdapterHelper.getPlayerPositionAt(position)
            val buildIntent = VideoFullPageActivity.createIntent(
                VideoFullRequestVideoListMethod(2),
                requireContext(),
                lessonModel,
                listId
            )
            ThreadUtils2.runOnMainThread {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    requireActivity()
                )
                startActivity(buildIntent, options.toBundle())
            }
        }
        // A row tap forwards to whatever video-click callback is set, so tapping a row opens the
        // same full-page player. If no callback is set, nothing happens.
        lessonListPlayAdapterHelper.setItemClickCallback { index, model ->
            lessonListPlayAdapterHelper.getVideoClickCallback()?.invoke(index, model)
        }
    }

    /**
     * Runs after the load-more listener has raised pageIndex. On success the new page is appended
     * and the footer closes with success, marking no more data when the result reports no next
     * page. On failure pageIndex is stepped back, so a failed page 3 leaves it at 2 and the next
     * pull asks for page 3 again.
     */
    private fun loadMoreList() {
        VideoSameIndustryModel.loadCustomLessonVideoListIndex(
            requireContext(), pageIndex, pageSize,
            { it: PageInfoResult<LessonContentModel> ->
                val list = it.list
                lessonListPlayAdapterHelper.appendData(list)
                rootBinding.smartRefreshLayout.finishLoadMore(0, true, !it.isHasNextPage)
            }, {
                pageIndex--
                rootBinding.smartRefreshLayout.finishLoadMore(0, false, false)
            }
        )
    }

    /**
     * This runs on every resume. It fetches the course types and refreshes the video list from the
     * first page.
     */
    private fun obtainData() {
        // Types are gathered into a local list first, so the adapter's list is replaced in one
        // step inside the callback.
        val courseTypeList = ArrayList<CourseType>()
        VideoModel.getVideoCourseTypeWithCustomLesson(requireContext()) {
            it.courseType?.let { types -> courseTypeList.addAll(types) }
            // Clearing first keeps repeated resumes from piling duplicate cards onto the strip.
            // The insert notice then covers positions 0 to size minus one.
            if (topCourseTypeAdapter.itemCount > 0) {
                topCourseTypeAdapter.clearData()
            }
            topCourseTypeAdapter.dataList.apply {
                addAll(courseTypeList)
                topCourseTypeAdapter.notifyItemRangeInserted(0, courseTypeList.size)
            }
            // The loading indicator is dismissed only by the course-type response, not by the
            // video list response.
            dismissLoading()
        }
        // Sets the first page before the refresh, so a resume after scrolling several pages
        // reloads from the top.
        pageIndex = 1
        refreshList()
    }

    private fun refreshList() {
        VideoSameIndustryModel.loadCustomLessonVideoListIndex(
            requireContext(), pageIndex, pageSize,
            { it: PageInfoResult<LessonContentModel> ->
                val list = it.list
                // resetData replaces the whole list instead of appending, which matches a page-1
                // request.
                lessonListPlayAdapterHelper.resetData(list)
                rootBinding.smartRefreshLayout.finishRefresh(0, true, !it.isHasNextPage)
            }, {
                // A failed refresh leaves pageIndex at 1, so the next load-more asks for page 2.
                rootBinding.smartRefreshLayout.finishRefresh(0, false, false)
            }
        )
    }

    /**
     * rootBinding must be assigned before the two init calls, because both read views through it.
     */
    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        rootBinding = FragmentSelectPrivateClassRoomListBinding.bind(view)
        initHorizontalChooseView()
        initLessonPlayAdapterHelper()
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        rootBinding.smartRefreshLayout.setOnRefreshListener {
            pageIndex = 1
            refreshList()
        }
        rootBinding.smartRefreshLayout.setOnLoadMoreListener {
            pageIndex++
            loadMoreList()
        }
        // The observer fires on every resume, including the first one, so it also performs the
        // initial load.
        addOnResumeObserver {
            obtainData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // The helper is built here because onContentViewCreated uses it. release in onDestroy matches
        // this creation point.
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity(), this).apply {
            setFullScreenEnabled(true)
            setPendingPlayPosition(0)
        }
    }

    override fun onDestroy() {
        lessonListPlayAdapterHelper.release()
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    /**
     * Hiding the fragment pauses and resets the players. Showing it again only resumes them.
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
        // Runs refreshVisiblePlayers with false and the event's keepPos, so the other visible
        // players are told to stop.
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoContentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper, so this handler holds no logic of its
        // own.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * Finds the row that matches both id and vid. It updates praiseCount and hasPraise only when
     * the count differs, and then redraws that row with a payload instead of rebinding it fully.
     * An empty list or no match returns without change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        val currentDataList = adapter.getDataList()
        if (currentDataList.isNullOrEmpty()) {
            return
        }
        val targetPosition =
            currentDataList.indexOfFirst { it.id == event.id && it.vid == event.vid }
        if (targetPosition == -1) {
            return
        }
        if (currentDataList[targetPosition].praiseCount != event.praiseCount) {
            currentDataList[targetPosition].praiseCount = event.praiseCount
            currentDataList[targetPosition].hasPraise = event.hasPraise
            adapter.notifyItemChanged(targetPosition, 222)
        }
    }
}
