/*
 * Shows one page of industry videos in a paged, auto-playing list whose data source is picked by
 * an integer type from the fragment arguments: 1 is same-city and needs location permission, 2 is
 * the default, 3 is liked videos and 4 is friends. Each load goes through loadDataWithType, which
 * asks VideoSameIndustryModel for the current page; first-page results replace the adapter data
 * and later pages are appended. LessonListPlayAdapterHelper owns the list, playback and row
 * binding, and this fragment feeds it row binders, click callbacks and a play-permission check.
 * EventBus events and activity results patch focus, praise, comment and deletion state in the
 * loaded rows, and an empty-layout helper replaces the list when there is no data or no location
 * permission.
 */
package com.tellador.customer.teachVideo.function

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.PermissionChecker
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.YoudaoApi
import com.tellador.customer.databinding.FragmentVideoSameIndustryBinding
import com.tellador.customer.databinding.LayoutEmptyIndustryLikeBinding
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.DeleteFocusEvent
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.RefreshIndustryVideoListEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.youdao.sdk.app.Language
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 同行视频列表,（同一个行业下）,可以点赞,关注,添加同行
 */
class IndustryVideoListFragment : Fragment(R.layout.fragment_video_same_industry) {

    /**
     * Handle of the running translation request; a new translateText call cancels it, and
     * onDestroy cancels it as well.
     */
    private var translateJob: Job? = null

    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    internal lateinit var rootBinding: FragmentVideoSameIndustryBinding
        private set

    /**
     * One-based page index. Every first-page load resets it to 1, the load-more listener
     * increments it before loading, and a failed load-more rolls it back.
     */
    private var pageNumber = 1
    private var pageSize = 20

    //同行点赞 httpType 为3
    private var httpType = 2

    /**
     * 用于申请定位权限
     */
    private var permissionHelper: PermissionHelper? = null

    /**
     * 用于测量文本的布局
     */
    private var textPaint: TextPaint? = null
    /**
     * Screen width in pixels, cached together with textPaint the first time createTextLayout runs.
     */
    private var textPaintWidth = 0

    internal lateinit var emptyLayoutHelper: EmptyLayoutHelper.Builder

    internal lateinit var adapterHelper: LessonListPlayAdapterHelper

    /**
     * Swipe layout found inside the empty view, kept so that a failed refreshHttpData can stop its
     * spinner.
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * 语言类型
     */
    internal var locale = ""

    /**
     * 刷新超时取消
     */
    private var refreshTimeout: Disposable? = null

    /**
     * 翻译助手
     */
    internal val translateHelper by lazy { IndustryVideoListTranslateHelper() }

    /**
     * 保存列表的动画
     */
    internal var itemAnimator: RecyclerView.ItemAnimator? = null

    /**
     * Registered in onViewCreated; result handling copies focus and praise state back into the
     * loaded rows.
     */
    private var detailLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered from initEmptyLayout; an OK result reloads the list.
     */
    private var peerTradeLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        /**
         * The type is stored under "httpType" and read back in onCreate, so the type survives
         * fragment recreation.
         */
        fun newInstance(httpType: Int): IndustryVideoListFragment {
            return IndustryVideoListFragment().apply {
                arguments = bundleOf("httpType" to httpType)
            }
        }
    }

    /**
     * 加载视频数据
     */
    private fun loadVideoList() {
        // A full reload always starts again at page 1, even after several load-more pages.
        pageNumber = 1
        loadDataWithType({ pageInfo ->
            RxDisposeHelper.disposeQuietly(refreshTimeout)
            //加载完成
            rootBinding.videoListRecyclerView.itemAnimator = null
            // Replaces all rows, then runs ScrollToTopAction with this fragment as its argument.
            adapterHelper.resetDataThen(pageInfo.list, -1, ScrollToTopAction(this))
            updateEmptyState()
            val hasMore = pageInfo.isHasNextPage
            // Ends the refresh immediately. The third argument marks "no more data" when the
            // server reports no next page, so a last page of 20 items with isHasNextPage false
            // disables load-more.
            rootBinding.smartRefreshLayout.finishRefresh(0, true, !hasMore)
        }, { msg ->
            updateEmptyState()
            // On failure the empty state is still updated, so a failed first load of an empty list
            // shows the empty view.
            ToastUtils.showShort(msg)
        })
    }

    /**
     * 刷新第一页数据
     */
    private fun refreshHttpData(callback: (PageInfoResult<LessonContentModel>) -> Unit) {
        // Refreshes from the empty layout's swipe gesture or from the upload notifier, and also
        // restarts at page 1.
        pageNumber = 1
        // On failure this only stops the empty layout's spinner; the caller's callback does not
        // run.
        loadDataWithType(RefreshSuccessCallback(callback), {
            refreshLayout?.isRefreshing = false
        })
    }

    private fun loadDataWithType(
        success: (PageInfoResult<LessonContentModel>) -> Unit,
        failure: (String) -> Unit
    ) {
        // requireActivity throws when the fragment is detached, so callers must only load while
        // attached.
        val activity = requireActivity()
        val successCall = LoadSuccessWrapper(success, this)
        when (httpType) {
            1 -> {
                // Without fine location permission, type 1 issues no request, so neither callback
                // runs and any refresh spinner stays until the timeout.
                if (isLocationPermissionGranted()) {
                    val parent = parentFragment
                    // The parent's city name is used first; when there is none, or it is empty,
                    // the persisted user city is used.
                    val cityName = (parent as? IndustryTabMainFragment)?.getCityName() ?: ""
                    val justCityName = cityName.ifEmpty {
                        PersistKeys.getUserCity()
                    }
                    VideoSameIndustryModel.loadSameCityVideoListWithIndustry(
                        activity,
                        justCityName, pageNumber, pageSize, successCall, failure
                    )
                    // Also starts the refresh header's auto-refresh, whose listener calls
                    // loadVideoList.
                    rootBinding.smartRefreshLayout.autoRefresh()
                }
            }
            2 -> {
                VideoSameIndustryModel.loadVideoListWithSameIndustry(
                    activity,
                    pageNumber, pageSize, successCall, failure
                )
            }
            3 -> {
                VideoSameIndustryModel.loadLikeVideoListWithSameIndustry(
                    activity,
                    pageNumber, pageSize, successCall, failure
                )
            }
            4 -> {
                VideoSameIndustryModel.loadFriendVideoListWithSameIndustry(
                    activity,
                    pageNumber, pageSize, successCall, failure
                )
            }
            else -> {
                // Unknown types load the same list as type 2.
                VideoSameIndustryModel.loadVideoListWithSameIndustry(
                    activity,
                    pageNumber,
                    pageSize,
                    successCall,
                    failure
                )
            }
        }
    }

    /**
     * 加载更多的同行视频
     */
    private fun loadMoreVideoList() {
        // Uses the pageNumber already incremented by the load-more listener, and appends rather
        // than replaces the rows.
        loadDataWithType({ pageInfo ->
            adapterHelper.appendData(pageInfo.list, LoadMoreFinishAction(pageInfo, this))
        }, { msg ->
            ToastUtils.showShort(msg)
            // Undoes the listener's increment so the next attempt requests the same page again.
            // For example, a failed request for page 3 sets the counter back to 2, and the next
            // load-more asks for 3 again.
            if (pageNumber > 1) pageNumber--
            rootBinding.smartRefreshLayout.finishLoadMore(0, false, false)
        })
    }

    /**
     * 由外部调用
     */
    fun reload() {
        // Entry point for callers outside the fragment; it always reloads from page 1.
        loadVideoList()
    }

    /**
     * 定位到列表第一项
     */
    fun scrollToTop() {
        // Does nothing on an empty list. Scrolling is posted so it runs after any pending layout
        // pass.
        if (adapterHelper.itemCount() > 0) {
            val lm = rootBinding.videoListRecyclerView.layoutManager as LinearLayoutManager
            rootBinding.videoListRecyclerView.post {
                lm.scrollToPositionWithOffset(0, 0)
                // Playback of item 0 waits for the layout that follows the scroll, so the player
                // view exists when it starts. The listener removes itself, so it fires once per
                // call.
                rootBinding.videoListRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // 布局完成后再播放第一项
                        v.removeOnLayoutChangeListener(this)
                        adapterHelper.setCurrentVisiblePlayerPos(0)
                        adapterHelper.playPosition(0)
                    }
                })
            }
        }
    }

    /**
     * The adapter helper and the EventBus registration live from onCreate to onDestroy, outlasting
     * any single view, so events can arrive while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapterHelper = LessonListPlayAdapterHelper(requireActivity(), this)
        adapterHelper.setFullScreenEnabled(true)
        EventBusUtils.register(this)
        // An argument bundle without the key, or no bundle at all, falls back to type 2.
        httpType = arguments?.getInt("httpType", 2) ?: 2
    }

    /**
     * Translation work and the refresh timer are cancelled before the adapter helper is released.
     * The EventBus is unregistered only after super.onDestroy.
     */
    override fun onDestroy() {
        translateJob?.cancel()
        translateJob = null
        translateHelper.cancelJobs()
        RxDisposeHelper.disposeQuietly(refreshTimeout)
        adapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusDelete(event: DeleteFocusEvent) {
        val teacherId = event.teacherId
        val otherModel =
            adapterHelper.getListAdapter().getData()
                ?.takeIf { it.isNotEmpty() }?.find { it.teacherId == teacherId }
                ?: return
        otherModel.markFocusState(false)
    }

    /**
     * Hiding the fragment pauses playback and clears the helper's shared video items; showing it
     * resumes the current player.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            adapterHelper.onPause()
            LessonListPlayAdapterHelper.clearVideoItems()
        } else {
            adapterHelper.onResumePlayCurrent()
        }
    }

    /**
     * Without a thread mode, EventBus delivers on the posting thread, which is why the reset below
     * is posted to the RecyclerView.
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        // Skipped when the fragment is not attached, since the adapter's view may be gone.
        if (!isAdded || isDetached) {
            return
        }
        // An event whose id and vid are both zero or negative is ignored.
        if (event.videoId <= 0 && event.videoVid <= 0) {
            //无效的
            return
        }
        // Works on a mutable copy, so the adapter's own list is unchanged until resetData.
        val currentList = adapterHelper.getListAdapter().getCurrentList()?.toMutableList()
            ?.takeIf { it.isNotEmpty() } ?: return
        val deleteItems = ArrayList<LessonContentModel>()
        for (item in currentList) {
            // A row is removed only if it is not local content and both id and vid match. For
            // example, an event with id 5 and vid 0 removes only a remote row with id 5 and vid 0.
            if (!item.isLocalVideoContent() && item.id == event.videoId &&
                item.vid == event.videoVid
            ) {
                deleteItems.add(item)
            }
        }
        if (deleteItems.isNotEmpty()) {
            currentList.removeAll(deleteItems)
            adapterHelper.getRecyclerView()?.post {
                adapterHelper.resetData(currentList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        adapterHelper.onPause() // 退后台或者fragment不可见的时候，暂停视频
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // Refreshes the visible players with false and the event's keepPos; other screens post
        // this event to stop playback here.
        adapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshContentList(event: RefreshIndustryVideoListEvent) {
        // This event can arrive while no view exists, when rootBinding is unset or still holds
        // the old view's binding.
        if (viewLifecycleOwnerLiveData.value == null) return
        loadVideoList()
    }

    override fun onResume() {
        super.onResume()
        adapterHelper.onResumePlayCurrent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        // The event updates the adapter rows itself through the helper.
        event.update(adapterHelper)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val lessonList = adapterHelper.getListAdapter().getData()
        if (lessonList.isNullOrEmpty()) {
            return
        }
        val index = lessonList.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        // A missing row or an unchanged praise count leaves the row untouched, which avoids a
        // needless rebind.
        if (index == -1 || lessonList[index].praiseCount == event.praiseCount) {
            return
        }
        lessonList[index].praiseCount = event.praiseCount
        lessonList[index].setHasPraise(event.hasPraise)
        // Notifies with a payload, so this is a partial change rather than a full rebind of the
        // row.
        adapterHelper.getListAdapter().notifyItemChanged(index, 222)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinding here on every view creation keeps rootBinding pointing at the current view.
        rootBinding = FragmentVideoSameIndustryBinding.bind(view)
        itemAnimator = rootBinding.videoListRecyclerView.itemAnimator
        // An OK result carrying a parcelable "LessonContentModel" copies its focus and praise
        // flags onto the row with the same id. Its focus flag is then copied to every row from the
        // same userId, since focus belongs to the author and not to one video.
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data = it.data ?: return@registerForActivityResult
                if (!data.hasExtra("LessonContentModel")) return@registerForActivityResult
                val model = data.getParcelableExtra<LessonContentModel>("LessonContentModel")
                    ?: return@registerForActivityResult
                if (adapterHelper.itemCount() > 0) {
                    val currentList = adapterHelper.getListAdapter().getData()
                    currentList?.find { it.id == model.id }?.let { old ->
                        old.markFocusState(model.isHasFocus)
                        old.markPraiseState(model.isHasPraise)
                    }
                    val sameList = ArrayList<LessonContentModel>()
                    currentList?.forEach {
                        if (it.userId == model.userId) {
                            sameList.add(it)
                        }
                    }
                    if (sameList.isNotEmpty()) {
                        sameList.forEach {
                            it.markFocusState(model.isHasFocus)
                        }
                    }
                }
            }
        }
        // Unchecked cast: the fragment must be hosted by IndustryTabMainFragment, or a
        // ClassCastException is thrown here.
        val parentTab = parentFragment as IndustryTabMainFragment
        rootBinding.smartRefreshLayout.setScrollBoundaryDecider(CanRefreshGuard(parentTab))
        val context = view.context
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        rootBinding.smartRefreshLayout.setOnRefreshListener { layout ->
            loadVideoList()
            RxDisposeHelper.disposeQuietly(refreshTimeout)
            // If loading has not finished within 20 seconds, the header is closed anyway. The
            // previous timer is disposed first, so only one is ever pending.
            refreshTimeout = DelayHelper.delay(20000L) {
                layout.finishRefresh(true)
            }
        }
        rootBinding.smartRefreshLayout.setOnLoadMoreListener {
            // Increments before loading; loadMoreVideoList's failure branch decrements again.
            pageNumber++
            loadMoreVideoList()
        }
        // Takes the language of the system locale, not the app's own locale.
        locale = LanguageUtils.getSystemLanguage().language
        adapterHelper.init()
        // List videos play only while the parent's header, which plays its own product video, is
        // collapsed. Under any other parent they always may.
        adapterHelper.setCanPlayChecker {
            val p = parentFragment
            val canRefresh = if (p !is IndustryTabMainFragment) {
                true
            } else {
                !p.isHeaderExpanded()
            }
            canRefresh
        }
        adapterHelper.setListPlayHelper(ListPlayHelper())
        configLessonListPlayAdapterHelper()
        adapterHelper.bindRecyclerView(rootBinding.videoListRecyclerView)
        initEmptyLayout()
        // Also registers a callback through addOnResumeObserver that calls loadVideoList.
        addOnResumeObserver {
            loadVideoList()
        }
    }

    /**
     * Pagers call this when a page becomes the visible one. An empty list is then loaded at once
     * if the fragment is resumed, or on its next resume otherwise.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // setMenuVisibility can run before onCreate, when adapterHelper is not yet assigned,
            // so accessing it then would throw.
            if (::adapterHelper.isInitialized) {
                if (adapterHelper.itemCount() <= 0) {
                    if (isResumed) {
                        loadVideoList()
                    } else {
                        addOnResumeObserver {
                            loadVideoList()
                        }
                    }
                }
            }
        }
    }

    /**
     * 配置列表控制器
     */
    @SuppressLint("SetTextI18n")
    private fun configLessonListPlayAdapterHelper() {
        adapterHelper.setDividerColor(Color.parseColor("#FFC9CCD1"))
        adapterHelper.setLayoutMapper(LayoutTypeSelector(1, 2))
        // Local video content maps to view type 2 and everything else to 1. The same two numbers
        // are passed to LayoutTypeSelector, ItemBinder and ItemClickBinder below.
        adapterHelper.setViewTypeMapper { position ->
            val isLocalContent =
                adapterHelper.getListAdapter().getCurrentList()?.get(position)?.isLocalVideoContent() == true
            if (isLocalContent) {
                2
            } else {
                1
            }
        }
        //行业信息的UI控制助手
        val industryInfoUiHelper = IndustryInfoUiHelper(resources).apply {
            setTextSize(13.toFloat())
        }
        adapterHelper.setItemLayoutRes(R.layout.recyclerview_item_same_industry)
        adapterHelper.setOnBindItemPayload(ItemBinder(2, 1, this, industryInfoUiHelper))
        // Row clicks and video clicks open the same detail screen with the row as a parcelable
        // extra, through detailLauncher so that the result flows back into the list.
        adapterHelper.setItemClickCallback { _, t ->
            detailLauncher?.let {
                val bundle = bundleOf("LessonContentModel" to t)
                val intent = Intent(requireContext(), IndustryVideoDetailActivity::class.java)
                intent.putExtras(bundle)
                it.launch(intent)
            }
        }
        adapterHelper.setVideoClickCallback { _, t ->
            detailLauncher?.let {
                val bundle = bundleOf("LessonContentModel" to t)
                val intent = Intent(requireContext(), IndustryVideoDetailActivity::class.java)
                intent.putExtras(bundle)
                it.launch(intent)
            }
        }
        /**
         * 用于通知上传进度
         */
        val pendingUploadNotifier = PendingUploadNotifier(
            3, activity as AppCompatActivity, PersistKeys.avatarUrl ?: "", "",
            lifecycle, adapterHelper
        )
        // Full binds of a row go through ItemClickBinder, with the upload notifier for local
        // items.
        adapterHelper.setOnBindItem(
            ItemClickBinder(
                1, this, industryInfoUiHelper,
                2, pendingUploadNotifier
            )
        )
        // The notifier can ask for a first-page refresh whose result goes to its callback, and it
        // reloads the whole list when it reports it is done.
        pendingUploadNotifier.setRefreshHttpData {
            refreshHttpData(PageLoadCallback(it))
        }
        pendingUploadNotifier.setOnRefreshDone {
            loadVideoList()
        }
        // The notifier receives EventBus events itself, separately from this fragment.
        EventBusUtils.register(pendingUploadNotifier)
    }

    /**
     * 通知父页面刷新
     */
    internal fun notifyParentTabRefresh() {
        // Only type 3 asks the parent to refresh its like count; other types do nothing.
        if (httpType == 3) {
            val parent = parentFragment
            if (parent is IndustryTabMainFragment) {
                parent.refreshPeerLikeCount()
            }
        }
    }

    /**
     * 显示没有位置的UI
     */
    private fun showNoLocationUI() {
        // Returns early when the empty view has not been inflated yet.
        val itemView = emptyLayoutHelper.emptyView ?: return
        // The empty view must be a data-binding layout of the LayoutEmptyIndustryLike type, or the
        // non-null assertion throws.
        val layoutEmptyIndustryBinding = DataBindingUtil.bind<LayoutEmptyIndustryLikeBinding>(itemView)!!
        layoutEmptyIndustryBinding.emptyImageView.setImageResource(R.mipmap.ic_empty_has_no_location)
        val openCurrentLocationPermission =
            getString(R.string.please_enable_location_permission)
        layoutEmptyIndustryBinding.emptyTextView.text = openCurrentLocationPermission
        layoutEmptyIndustryBinding.toSettingBtn.visibility =
            View.VISIBLE
        layoutEmptyIndustryBinding.toSettingBtn.setOnClickListener {
            // The permission helper is created lazily on the first tap and reused after that.
            if (permissionHelper == null) {
                permissionHelper = PermissionHelper()
            }
            permissionHelper?.requestLocationPair(
                requireActivity(),
                openCurrentLocationPermission, NoLocationEmptyAction(this, layoutEmptyIndustryBinding)
            )
        }
        emptyLayoutHelper.showEmptyView()
    }

    /**
     * 定位权限是否被拒绝
     */
    private fun hasLocationPermission(): Boolean {
        // Returns true only when fine location is denied, which is when checkLocationPermission
        // shows the no-location UI.
        return PermissionChecker.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PermissionChecker.PERMISSION_DENIED
    }

    /**
     * 是否有定位权限已经被允许
     */
    private fun isLocationPermissionGranted(): Boolean {
        // Type 1 loading is allowed only while this returns true.
        return PermissionChecker.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    /**
     * 更新展开文案
     */
    private fun updateExpandText(rowBinding: RecyclerviewItemSameIndustryBinding) {
        // The label reflects the current state: "collapse" while the bottom layout is shown,
        // "expand" otherwise.
        if (rowBinding.bottomLayout.visibility == View.VISIBLE) {
            rowBinding.expandMoreTv.text = AppEt.getString(R.string.collapse_more)
        } else {
            rowBinding.expandMoreTv.text = AppEt.getString(R.string.expand_more)
        }
    }

    /**
     * 绑定标题信息
     */
    private fun bindTitleText(rowBinding: RecyclerviewItemSameIndustryBinding, model: LessonContentModel) {
        // Joins title and course intro, treating a null intro as empty.
        var content = TextDirectionHelper.joinLines(model.title, model.courseIntro ?: "")
        if (content.isNotEmpty()) {
            // Lays the text out at roughly item width to find real line boundaries, including
            // wrapped lines.
            val layout = createTextLayout(content)
            val lineCount = layout.lineCount
            if (lineCount > 1) {
                // 跳过开头的空行
                var lineStart = 0
                // Finds the first line that is neither empty nor only a newline, then drops
                // everything before it. For example, "\n\nHello" lays out as "\n", "\n" and
                // "Hello", so lineStart becomes 2 and the title shows "Hello".
                for (line in 0 until lineCount) {
                    val lineText = content.substring(layout.getLineStart(line), layout.getLineEnd(line))
                    if (lineText.isNotEmpty() && lineText != "\n") {
                        lineStart = layout.getLineStart(line)
                        break
                    }
                }
                content = content.substring(lineStart)
            }
            val type = model.type
            // Type "1" gets a supplier tag, "2" a purchase tag, and any other value, including
            // null, gets plain text. The tag is padded with two spaces and separated from the
            // content by a tab.
            if ((type ?: "") == "1") {
                SpanUtils.with(rowBinding.newLessonTitleTv)
                    .append("  " + AppEt.getString(R.string.label_suppiler) + "  ")
                    .setFontSize(15, true)
                    .setBackgroundColor(Color.parseColor("#fff5ecec"))
                    .setForegroundColor(Color.parseColor("#ff9c6345"))
                    .append("\t" + content)
                    .create()
            } else if (model.type == "2") {
                SpanUtils.with(rowBinding.newLessonTitleTv)
                    .append("  " + AppEt.getString(R.string.label_purchase) + "  ")
                    .setFontSize(15, true)
                    .setBackgroundColor(Color.parseColor("#fff5ecec"))
                    .setForegroundColor(Color.parseColor("#ff6484dd"))
                    .append("\t" + content)
                    .create()
            } else {
                rowBinding.newLessonTitleTv.text = content
            }
            rowBinding.newLessonTitleTv.visibility =
                View.VISIBLE
        } else {
            // With no text, the translate link is hidden as well, since there is nothing to
            // translate.
            rowBinding.viewTranslation.visibility =
                View.GONE
            rowBinding.newLessonTitleTv.visibility =
                View.GONE
        }
    }

    /**
     * 创建一个字符串的布局，用于按行计算文本
     */
    private fun createTextLayout(label: CharSequence): DynamicLayout {
        // The paint is built once, with a 15sp text size, and the screen width is cached alongside
        // it.
        if (textPaint == null) {
            val displayMetrics = requireContext().resources.displayMetrics
            textPaint = TextPaint().also { itp ->
                itp.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    15f, displayMetrics
                )
            }.also {
                textPaintWidth = displayMetrics.widthPixels
            }
        }
        // The layout width is the screen width minus 15dp. On a 1080px-wide screen where
        // dp2px(15f) gives 45, lines wrap at 1035px.
        val viewWidth = textPaintWidth - DensityUtils.dp2px(15f)
        // API 28 and later use the builder; older versions use the deprecated constructor with
        // normal alignment, a spacing multiplier of 1, no extra spacing and no font padding.
        return if (Build.VERSION.SDK_INT >= 28) {
            DynamicLayout.Builder.obtain(label, textPaint!!, viewWidth).build()
        } else {
            @Suppress("DEPRECATION")
            DynamicLayout(
                label, textPaint!!,
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
    }

    /**
     * 配置空布局助手
     */
    private fun initEmptyLayout() {
        // Registered here, during onViewCreated, because activity-result launchers must be
        // registered before the fragment reaches STARTED.
        registerPeerTradeLauncher()
        val root = requireView()
        // Types 1 to 3 share one empty layout and type 4 uses one with a subtitle; other types
        // pass 0.
        val layoutId = when (httpType) {
            1, 2, 3 -> R.layout.layout_empty_industry_like
            4 -> R.layout.layout_video_empty_has_sub_title
            else -> 0
        }
        val helper = EmptyLayoutHelper.Builder()
            .setContext(root.context)
            .setEmptyIconRes(R.mipmap.ic_empty_has_no_data)
            .setEmptyText(AppEt.getString(R.string.has_no_data))
            .setLayoutRes(layoutId)
            .setTextSize(16f)
            .setTextColor(AppEt.getColor(R.color.main_text_color))
            .setIsEmptyFunc { adapterHelper.itemCount() <= 0 }
        // Type 4 and type 3 override the default icon and text set above.
        if (httpType == 4) {
            helper.setEmptyIconRes(R.mipmap.ic_empty_no_friend)
            helper.setEmptyText(AppEt.getStringOf(R.string.has_no_focus_add_friend))
        } else if (httpType == 3) {
            helper.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
            helper.setEmptyText(AppEt.getStringOf(R.string.set_up_industry_keywords_first))
        }
        helper.setViewBindCallback {
            // The swipe layout may be a child of the empty view or the empty view's root itself.
            // Either way it is stored so that refreshHttpData can stop its spinner on failure.
            var emptyRefreshlayout: ViewGroup? = it.findViewById(R.id.emptyRefreshLayout)
            if (emptyRefreshlayout == null && it is SwipeRefreshLayout) {
                emptyRefreshlayout = it
            }
            if (emptyRefreshlayout != null) {
                val swipeRefreshLayout = emptyRefreshlayout as SwipeRefreshLayout
                refreshLayout = swipeRefreshLayout
                ViewUtil.setRefreshColors(swipeRefreshLayout)
                swipeRefreshLayout.setOnRefreshListener {
                    refreshHttpData(EmptyLayoutLoadCallback(swipeRefreshLayout, this))
                }
            }
            if (httpType == 3) {
                // Type 3's layout must contain toSettingBtn, or the non-null assertion throws.
                val industryWordsSettingBtn = it.findViewById<View>(R.id.toSettingBtn)!!
                industryWordsSettingBtn.visibility = View.VISIBLE
                industryWordsSettingBtn.setOnClickListener { v ->
                    if (!QuickAccessRegistry.isAvailable()) {
                        LoginActivity.launch(v.context)
                    } else {
                        val bundle = bundleOf("peerTrade" to PersistKeys.getIndustryPeerTrade())
                        peerTradeLauncher?.let { launcher ->
                            val intent = Intent(requireContext(), InputMyPeerTradeActivity::class.java)
                            intent.putExtras(bundle)
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            launcher.launch(intent)
                        }
                    }
                }
            } else if (httpType == 4) {
                ViewUtil.acceptViewIn(it, R.id.subTitleTextView) { subTitle ->
                    (subTitle as? TextView)?.text =
                        AppEt.getStringOf(R.string.add_friend_or_follow_friend_in_recommand)
                }
            }
        }.setVisibleChangeCallback { v ->
            if (v) {
                // INVISIBLE rather than GONE keeps the refresh layout's size while the empty view
                // covers it.
                rootBinding.smartRefreshLayout.visibility =
                    View.INVISIBLE
            } else {
                rootBinding.smartRefreshLayout.visibility =
                    View.VISIBLE
            }
        }.inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setFirstInitCallback { obj ->
                obj.hideEmptyView()
                if (httpType == 1) {
                    checkLocationPermission(requireContext())
                }
            }
            .setAdapter(adapterHelper.getListAdapter())
            .attachTo(rootBinding.emptyLayoutContainer)
        emptyLayoutHelper = helper
    }

    private fun registerPeerTradeLauncher() {
        peerTradeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                //添加同行成功,更新同行列表
                loadVideoList()
            }
        }
    }

    /**
     * 检查位置权限，判断是否需要显示UI
     */
    private fun checkLocationPermission(context: Context) {
        // Shows the no-location view only when the fine-location check returns denied; the context
        // argument is not read.
        if (hasLocationPermission()) {
            showNoLocationUI()
        }
    }

    /**
     * 更新空布局状态
     */
    internal fun updateEmptyState() {
        // For type 3 the empty view depends on whether peer trades are saved: with some saved it
        // shows the plain no-data state, and with none it shows the setup button and prompt.
        if (httpType == 3) {
            val peerTrades = PersistKeys.getIndustryPeerTrade()
            if (peerTrades.isNotEmpty()) {
                emptyLayoutHelper.hideChildView(R.id.toSettingBtn)
                emptyLayoutHelper.setEmptyTextView(AppEt.getString(R.string.has_no_data))
                emptyLayoutHelper.setEmptyIcon(R.mipmap.ic_empty_has_no_data)
            } else {
                emptyLayoutHelper.showChildView(R.id.toSettingBtn)
                emptyLayoutHelper.setEmptyIconRes(R.mipmap.ic_empty_industry_like)
                emptyLayoutHelper.setEmptyText(AppEt.getStringOf(R.string.set_up_industry_keywords_first))
            }
        }
        // Whatever the type, the empty view then follows the adapter's emptiness.
        if (adapterHelper.isEmpty()) {
            emptyLayoutHelper.showEmptyView()
        } else {
            emptyLayoutHelper.hideEmptyView()
        }
    }

    /**
     * 弹出更多
     */
    private fun showMoreOprDialog(holder: ViewHolder, row: LessonContentModel) {
        val moreOprDialog = SameIndustryMoreOprDialog()
        // The dialog receives the row as a parcelable argument, and its listener is built from the
        // same row.
        moreOprDialog.arguments = bundleOf("LessonContentModel" to row)
        moreOprDialog.listener = LessonStateListener(row)
        moreOprDialog.show(childFragmentManager, null)
    }

    internal fun onClickViewTranslationText(rowBinding: RecyclerviewItemSameIndustryBinding) {
        val sourceText = rowBinding.newLessonTitleTv.text.toString()
        if (sourceText.isNotEmpty()) {
            // If the helper already holds a translation of this exact text for this row, it is
            // shown again and the link is hidden, without a new request.
            if (translateHelper.hasSameSource(rowBinding.rootViewLayout, sourceText)) {
                println("xxxx canCancelTransTask true")
                rowBinding.viewTranslation.visibility =
                    View.GONE
                translateHelper.showResult(rowBinding.rootViewLayout)
            } else {
                // Otherwise a request is sent, and TranslationClickCallback receives the result
                // along with the source text and row.
                translateText(sourceText, TranslationClickCallback(this, sourceText, rowBinding))
            }
        }
    }

    /**
     * 绑定添加朋友按钮
     */
    private fun bindAddFriendAction(
        rowBinding: RecyclerviewItemSameIndustryBinding,
        t: LessonContentModel
    ) {
        // Rows are recycled, so a row that still shows the cancel icon but has no pending request
        // gets the add icon back. The imgResourceId tag records the drawable last set.
        if (!t.isRequestAddFriend()) {
            val iconId = rowBinding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int
            if (iconId == R.mipmap.ic_cancel_request_add_friend) {
                ViewUtil.setDrawableResOnAttach(rowBinding.addFriendActionTv, R.mipmap.ic_add_friend, 0, 0)
                rowBinding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_add_friend)
            }
        }
        //自己发布的视频不显示添加按钮
        if (t.userId == PersistKeys.getUserId()) {
            rowBinding.addFriendActionTv.visibility =
                View.GONE
        } else if (t.isAlreadyBeFriend()) {
            rowBinding.addFriendActionTv.text = DensityUtils.getString(R.string.user_is_add_friend)
            rowBinding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            rowBinding.addFriendActionTv.isEnabled = false
            rowBinding.addFriendActionTv.isSelected = false
            rowBinding.addFriendActionTv.visibility =
                View.VISIBLE
        } else if (t.isRequestAddFriend()) {
            ViewUtil.setDrawableResOnAttach(
                rowBinding.addFriendActionTv,
                R.mipmap.ic_cancel_request_add_friend,
                0,
                0
            )
            rowBinding.addFriendActionTv.setTag(
                R.id.imgResourceId,
                R.mipmap.ic_cancel_request_add_friend
            )
            rowBinding.addFriendActionTv.text = DensityUtils.getString(R.string.cancel_add_request)
            rowBinding.addFriendActionTv.isEnabled = true
            rowBinding.addFriendActionTv.isSelected = false
            rowBinding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            rowBinding.addFriendActionTv.visibility =
                View.VISIBLE
        } else {
            rowBinding.addFriendActionTv.text = DensityUtils.getString(R.string.add_friend)
            rowBinding.addFriendActionTv.isEnabled = true
            rowBinding.addFriendActionTv.isSelected = true
            rowBinding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            rowBinding.addFriendActionTv.visibility =
                View.VISIBLE
        }
    }

    /**
     * 添加朋友请求
     */
    internal fun addFriendAction(position: Int, t: LessonContentModel) {
        // The request targets the row's getOutId. Success and duplicate results each get a
        // callback holding the row, the fragment and the position.
        val receiverId = t.getOutId()
        VideoSameIndustryModel.requestAddFriend(
            requireContext(),
            receiverId,
            AddFriendResultCallback(t, this, position),
            AddFriendDuplicateCallback(t, this, position)
        )
    }

    /**
     * 取消添加朋友请求
     */
    internal fun cancelAddFriendAction(position: Int, t: LessonContentModel) {
        // Cancelling sends to the same getOutId. Success is handled per row, and failure goes to
        // CancelAddFriendToast.
        val receiverId = t.getOutId()
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(), receiverId, CancelAddFriendResultCallback(t, this, position),
            CancelAddFriendToast
        )
    }

    internal fun bindItemView(
        holder: ViewHolder,
        rowBinding: RecyclerviewItemSameIndustryBinding,
        row: LessonContentModel,
        industryInfoUiHelper: IndustryInfoUiHelper
    ) {
        rowBinding.userNameTv.text = row.name
        // Expanding and collapsing only toggles the bottom layout's visibility; the label is then
        // refreshed to match.
        rowBinding.expandMoreTv.setOnClickListener {
            if (rowBinding.bottomLayout.visibility == View.VISIBLE) {
                rowBinding.bottomLayout.visibility =
                    View.GONE
            } else {
                rowBinding.bottomLayout.visibility =
                    View.VISIBLE
            }
            updateExpandText(rowBinding)
        }
        updateExpandText(rowBinding)
        // The supply and demand block is hidden when price, total, weekly supply and daily supply
        // are all null or empty, or when the type is "0".
        val hideProfit = (row.price.isNullOrEmpty() && row.total.isNullOrEmpty() && row.weekSupply.isNullOrEmpty()
                && row.daySupply.isNullOrEmpty()) || row.type == "0"
        if (hideProfit) {
            //没有供需信息时隐藏供需信息布局
            rowBinding.supplyDemandInfoLayout.visibility =
                View.GONE
        } else {
            // Even when data exists, the block is shown only if the helper returns a count above
            // zero.
            val profitData = industryInfoUiHelper.showSameIndustryInHolder(rowBinding, row)
            rowBinding.supplyDemandInfoLayout.visibility =
                profitData.takeIf { it > 0 }?.let { View.VISIBLE } ?: View.GONE
        }
        rowBinding.moreOprBtn.setOnClickListener { showMoreOprDialog(holder, row) }
        bindAddFriendAction(rowBinding, row)
        // Title binding is posted to the UI thread and delayed a further 48 ms.
        ThreadUtils2.runOnUiThread {
            holder.itemView.postDelayed({
                bindTitleText(rowBinding, row)
            }, 48)
        }
    }

    private fun translateText(text: String, callback: (String) -> Unit) {
        println("xxxx do translateTextForTarget()")
        val lang = LanguageUtils.getSystemLanguage().language
        // Only English and Vietnamese system languages are translated into. For any other language
        // no request is made and the callback is never invoked.
        val currentLanguage = when (lang) {
            "en" -> {
                Language.ENGLISH
            }
            "vi" -> {
                Language.VIETNAMESE
            }
            else -> {
                null
            }
        }

        // The previous request is cancelled even when no new one is started.
        translateJob?.cancel()
        if (currentLanguage != null) {
            // Translates from automatic source detection into the chosen language, passing the
            // current time in milliseconds as a string.
            translateJob = YoudaoApi.translate(
                YoudaoApi.buildTranslateParameters(Language.AUTO, currentLanguage), text,
                System.currentTimeMillis().toString(),
                TranslateTextCallback(callback)
            )
        }

    }
}
