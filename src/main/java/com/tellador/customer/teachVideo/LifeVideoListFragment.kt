/*
 * Shows a paged, auto-playing video list with a horizontal grade strip above it, an empty-state
 * layout, and entry points to uploading, login and a full-screen player. onViewCreated wires the
 * refresh layout and configures LessonListPlayAdapterHelper with view types and binders. It also
 * registers a resume observer that loads page one; onSetVideoData then replaces the list, while
 * load-more appends pages through fetchVideoList, which picks its request by loadType. EventBus
 * subscribers, registered in onCreate and unregistered in onDestroy, patch list items in place and
 * answer praise-state queries. pageIndex is paging state shared by loading, load-more and
 * refreshHttpData.
 */
package com.tellador.customer.teachVideo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aoaojao.app.global.R
import com.example.videoplaymodule.ListPlayHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.BaseLoadingFragment
import com.tellador.customer.databinding.ItemVideoLayoutLiftBinding
import com.tellador.customer.databinding.VideoLiftFragmentCoursetypeVideoLlistBinding
import imageloader.ImageLoader2
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.eventbus.LoadTechCourseGradeListEvent
import com.tellador.customer.model.entity.eventbus.OnVideoDeleteEvent
import com.tellador.customer.model.entity.eventbus.PauseOtherVideoEvent
import com.tellador.customer.model.entity.eventbus.UpdateUserHeadEvent
import com.tellador.customer.model.entity.eventbus.UserLoginEvent
import com.tellador.customer.model.entity.eventbus.VideoAddFocusSuccessEvent
import com.tellador.customer.model.entity.eventbus.VideoCommentCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseCountChangeEvent
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventRequest
import com.tellador.customer.model.entity.eventbus.VideoPraiseEventResp
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.StageImgResult
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.newwork.VideoLifeWithStageCourseTypeActivity
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity
import com.tellador.customer.teachVideo.useropr.VideoStatusHelper
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.fragment.LiftVideoListVIewModel
import com.ixsatix.bclient.stores.adapter.ViewTypesBaseAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppBarOffsetHelper
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.enhance.AppEt.getColor
import com.ixsatix.bclient.stores.enhance.AppEt.getString as resString
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import io.reactivex.disposables.Disposable
import app.db.PendingUploadVideoDao
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LifeVideoListFragment : Fragment(R.layout.video_lift_fragment_coursetype_video_llist) {
    /**
     * The two values that loadType is compared against: courseLoadType (1) selects the course
     * video request and full-screen scene 4, and any other value selects the life video request
     * and scene 5. Both setters are private, so the values cannot be changed from outside the
     * class.
     */
    companion object {
        var defaultLoadType = 0
            private set

        var courseLoadType = 1
            private set
    }

    //当前列表的页码，默认加载第一页
    private var pageIndex = 1
    private var pageSize = 20

    private lateinit var liftVideoListViewModel: LiftVideoListVIewModel

    /**
     * Binding of the view it was last created for; rootBinding replaces it whenever the fragment's
     * view is a different object, such as after the view is recreated.
     */
    private var cachedRootBinding: VideoLiftFragmentCoursetypeVideoLlistBinding? = null

    private val rootBinding: VideoLiftFragmentCoursetypeVideoLlistBinding
        get() {
            val currentView = view
            // Identity comparison detects a new view instance, so a binding from a destroyed view
            // is never reused once a new view exists.
            if (currentView != null && cachedRootBinding?.root !== currentView) {
                cachedRootBinding = VideoLiftFragmentCoursetypeVideoLlistBinding.bind(currentView)
            }
            // With no view and no cached binding, requireView throws IllegalStateException, so
            // rootBinding must only be read while a view exists or after one has been bound.
            return cachedRootBinding ?: VideoLiftFragmentCoursetypeVideoLlistBinding.bind(requireView())
        }

    /**
     * Fixed digit string, so every isDigitsOnly check on it passes and toInt yields 4 for the
     * grade, upload and stage requests.
     */
    private val courseType: String = "4"

    internal lateinit var lessonListPlayAdapterHelper: LessonListPlayAdapterHelper
    private lateinit var topGradeAdapter: ViewTypesBaseAdapter<StageImgResult>

    /**
     * Handle of the latest grade-list request; loadTechCourseGradeList disposes it before starting
     * another, so only the newest response updates the grade strip.
     */
    private var gradeListDisposable: Disposable? = null

    //列表加载的类型
    internal var loadType = 0

    /**
     * Handle of the timer that ends the pull-to-refresh animation; each new refresh disposes the
     * previous timer before starting its own.
     */
    internal var refreshTimeoutDisposable: Disposable? = null

    /**
     * Set in onViewCreated and cleared by itself on its first run, so the pending-upload check
     * happens only after the first list load that reaches onSetVideoData.
     */
    private var pendingUploadCallback: (() -> Unit)? = null

    /**
     * Sends a friend request for the item's outId; the result and duplicate callbacks receive the
     * model, this fragment and the position so they can update that single row.
     */
    internal fun addFriendAction(position: Int, model: LessonContentModel) {
        val outId = model.outId
        VideoSameIndustryModel.requestAddFriend(
            requireContext(),
            outId,
            LifeAddFriendResultCallback(model, this, position),
            LifeAddFriendDuplicateCallback(model, this, position)
        )
    }

    /**
     * Cancels a pending friend request for the item's outId; success is handled per row by the
     * result callback, while the second callback is a shared toast object.
     */
    internal fun cancelAddFriendAction(position: Int, model: LessonContentModel) {
        val outId = model.outId
        VideoSameIndustryModel.cancelFriendRequest(
            requireContext(),
            outId,
            LifeCancelAddFriendResultCallback(model, this, position),
            LifeCancelAddFriendToast
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without arguments
        // behaves as the default life list.
        loadType = arguments?.getInt("loadType") ?: defaultLoadType
        lessonListPlayAdapterHelper = LessonListPlayAdapterHelper(requireActivity(), this).apply {
            setAutoPlayEnabled(true)
        }
        // The ViewModel is scoped to the activity's store, so the saved last-played video outlives
        // this fragment and is shared with other users of that store.
        liftVideoListViewModel = ViewModelProvider(requireActivity().viewModelStore,
            requireActivity().defaultViewModelProviderFactory).get(
            LiftVideoListVIewModel::class.java)
    }

    override fun onDestroy() {
        // The currently visible player's item is looked up before release() is called, and its id
        // and vid are saved as the last played video; if there is no such item, nothing is saved.
        val currentPlayPosition = lessonListPlayAdapterHelper.getCurrentVisiblePlayerPos()
        val currentPlayItem =
            lessonListPlayAdapterHelper.getItemOrNull(currentPlayPosition)
        currentPlayItem?.let {
            liftVideoListViewModel.saveLastPlayVideo(it.id, it.vid)
        }
        lessonListPlayAdapterHelper.release()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses playback and resets the players; showing again only resumes them and does
        // not reload the list.
        if (hidden) {
            //不可见
            lessonListPlayAdapterHelper.onPause()
            lessonListPlayAdapterHelper.reset()
        }
        else {
            //恢复可见状态
            lessonListPlayAdapterHelper.onResume()
        }
    }

    /**
     * 监听视频删除结果
     */
    @Subscribe
    fun onMgrVideoDelete(event: OnVideoDeleteEvent) {
        // This subscriber uses the default posting mode, so it runs on the poster's thread; the
        // adapter change is therefore posted to the RecyclerView.
        if (!isAdded || isDetached) {
            return
        }
        // Ignored only when both ids are non-positive; for example id 5 with vid 0 still proceeds,
        // but then only items with id 5 and vid 0 are matched.
        if (event.videoId <= 0 && event.videoVid <= 0) {
            return
        }
        val oldList: List<LessonContentModel> =
            lessonListPlayAdapterHelper.getListAdapter().getCurrentList()
                ?: return
        if (oldList.isEmpty()) {
            return
        }
        // A row is removed only if it is a server item matching both id and vid; local
        // pending-upload rows are never removed by this event.
        val removeList = oldList.filter {
            !it.isLocalVideoContent() && it.id == event.videoId && it.vid == event.videoVid
        }
        if (removeList.isNotEmpty()) {
            val newList = oldList.toMutableList()
            newList.removeAll(removeList)
            // resetData runs on the RecyclerView's thread; if getRecyclerView returns null, the
            // removal is skipped.
            lessonListPlayAdapterHelper.getRecyclerView()?.post {
                lessonListPlayAdapterHelper.resetData(newList)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        lessonListPlayAdapterHelper.onPause()
    }

    /**
     * 接受到开始播放视频的通知，停止当前正在播放的视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPauseOtherVideo(event: PauseOtherVideoEvent) {
        // The player at event.keepPos is kept, and the other visible players are refreshed with
        // playback off, so only one video plays at a time.
        lessonListPlayAdapterHelper.refreshVisiblePlayers(false, event.keepPos)
    }

    override fun onResume() {
        super.onResume()
        lessonListPlayAdapterHelper.onResume()
    }

    /**
     * 监听到关注/取消关注的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTeacherFocusSuccess(event: VideoAddFocusSuccessEvent) {
        val teacherId = event.teacherId
        val adapter = lessonListPlayAdapterHelper.getListAdapter()
        val list = adapter.dataList
        // markFocusState changes the items in place; the mapped list itself is not used, and the
        // notify below redraws every row.
        val newList = list.map {
            if (it.teacherId == teacherId) {
                it.markFocusState(event.isFocus)
            }
            it
        }
        // Every row is redrawn with payload 111 instead of a full rebind, because any number of
        // rows by the same teacher may have changed.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 111)
    }

    /**
     * 监听到课程分组列表发生了变化，刷新分组列表
     */
    @Subscribe
    fun onTechCourseGradeListUpdate(event: LoadTechCourseGradeListEvent) {
        // Only updates with source 1 are handled; the upload entry in the grade strip opens the
        // upload page with source 1.
        if (event.source != 1) {
            return
        }
        if (isResumed) {
            loadTechCourseGradeList()
        }
        else {
            // When the event arrives while the fragment is not resumed, the reload is deferred
            // until the next resume instead of running against a paused UI.
            lifecycle.addObserver(OnResumeLifeObserver {
                loadTechCourseGradeList()
            })
        }
    }

    /**
     * 刷新头像图片资源
     */
    @Subscribe
    fun onUserHeadImgUpdate(event: UpdateUserHeadEvent) {
        // An empty avatar URL leaves the current image untouched; the bind is posted to the UI
        // thread because this subscriber runs on the poster's thread.
        val headImgUrl = PersistKeys.avatarUrl ?: ""
        if (headImgUrl.isNotEmpty()) {
            ThreadUtils2.runOnUiThread {
                ViewDataBinder.bind(rootBinding.userAvatarIv, ViewDataBinder.obtainCircleTag(headImgUrl))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCommentChanged(event: VideoCommentCountChangeEvent) {
        // The event applies its own change to the helper's list on the main thread.
        event.update(lessonListPlayAdapterHelper)
    }

    /**
     * 监听到视频点赞消息的变更，刷新列表上的点赞图标状态和数目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPraiseChanged(event: VideoPraiseCountChangeEvent) {
        val praiseChangeAdapter = lessonListPlayAdapterHelper.getListAdapter()
        val newList: List<LessonContentModel>? = praiseChangeAdapter.dataList
        if (newList.isNullOrEmpty()) {
            return
        }
        val index = newList.indexOfFirst {
            it.id == event.id && it.vid == event.vid
        }
        if (index == -1) {
            return
        }
        val item = newList[index]
        // Only a changed count triggers an update; hasPraise is copied only in that case, so an
        // event with the same count but a different hasPraise changes nothing.
        if (item.praiseCount != event.praiseCount) {
            item.praiseCount = event.praiseCount
            item.hasPraise = event.hasPraise
            // Payload 222 targets only the row at index, so the whole item is not rebound.
            praiseChangeAdapter.notifyItemChanged(index, 222)
        }
    }

    /**
     * 查询列表中视频的点赞状态，并把结果回传出去
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun getVideoItemPraiseState(event: VideoPraiseEventRequest) {
        // Runs on an EventBus background thread and reads the adapter's list from there; a
        // negative vid gets no reply at all.
        if (event.vid < 0) {
            return
        }
        val model = lessonListPlayAdapterHelper.getListAdapter().dataList.firstOrNull {
            it.vid == event.vid
        }
        // A missing item yields hasObtain false and hasPraise false. seq is copied from the
        // request so the asker can match this reply to its query.
        val hasPraise = model != null && model.hasPraise == 1
        val resp = VideoPraiseEventResp()
        resp.hasObtain = model != null
        resp.vid = event.vid
        resp.hasPraise = hasPraise
        resp.seq = event.seq
        EventBusUtils.post(resp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The course type list is loaded only when it is still empty, so it is not loaded again
        // when the view is recreated.
        if (StaticDataObtain.getCourseTypeList().isEmpty()) {
            StaticDataObtain.load(requireContext())
        }
        //刷新控件的默认配置
        rootBinding.smartRefreshLayout.run {
            val ctx = view.context
            setRefreshHeader(MaterialHeader(ctx))
            setRefreshFooter(ClassicsFooter(ctx))
            // A pull reloads page one, and an 8-second timer ends the animation if neither the
            // success nor the error callback has finished it by then.
            setOnRefreshListener { layout ->
                loadVideoList()
                RxDisposeHelper.dispose(refreshTimeoutDisposable)
                //超时后结束刷新动画
                refreshTimeoutDisposable = DelayHelper.postDelayed(8000L) {
                    if (layout.isRefreshing) {
                        layout.finishRefresh(true)
                    }
                }
            }
            setOnLoadMoreListener {
                // The page number is advanced before the request; loadMoreVideoList rolls it back
                // if the request fails, so a failed page is requested again next time.
                pageIndex++
                loadMoreVideoList()
            }
        }
        // The helper is initialised and fully configured with mappers and binders before
        // bindRecyclerView attaches it to the list.
        lessonListPlayAdapterHelper.init()
        lessonListPlayAdapterHelper.setListPlayHelper(ListPlayHelper())
        onConfigLessonListPlayAdapterHelper()
        lessonListPlayAdapterHelper.bindRecyclerView(rootBinding.lessonListRv)
        //点击列表项之后跳转到视频的全屏播放页
        lessonListPlayAdapterHelper.setItemClickCallback { _, content ->
            val bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                .toBundle()
            // Course lists open the full-screen page with scene 4 and life lists with scene 5;
            // that page uses the scene to request its own video list.
            val scene = if (loadType == LifeVideoListFragment.courseLoadType) 4 else 5
            val videoListMethod = VideoFullRequestVideoListMethod(scene)
            startActivity(
                VideoFullPageActivity.createIntent(
                    videoListMethod,
                    requireContext(),
                    content
                ), bundle
            )
        }
        // Tapping the video area behaves exactly like tapping the row: it forwards to whatever
        // item-click callback is currently set.
        lessonListPlayAdapterHelper.setVideoClickCallback { position, content ->
            lessonListPlayAdapterHelper.getItemClickCallback()?.invoke(position, content)
        }
        rootBinding.actBgImgView.setOnClickListener {
            ThreadUtils2.runOnUiThread {
                // The launch is posted to the UI thread and is skipped if the activity is no
                // longer alive by then.
                if (isActivityAlive()) {
                    ActivityNavigator.launch(activity!!, SignUpVideoGameNativeActivity::class.java, null, true)
                }
            }
        }
        //列表数据填充后，继续上传本地未完成的视频
        pendingUploadCallback = {
            ThreadUtils2.runOnUiThread {
                // Only the newest pending record is considered, and it is not started again if the
                // upload service already reports its local path as uploading.
                val video = PendingUploadVideoDao.getLatestVideo()
                if (video != null && !ObsVideoUploadService.isLocalPathUploading(video.localPath)) {
                    val intent = ObsVideoUploadService.createIntent(requireContext(), video)
                    requireActivity().startService(intent)
                    // While more than one pending record exists, all but the one just handed to
                    // the service are deleted.
                    if (PendingUploadVideoDao.countVideos() > 1) {
                        println("LocalPendingVideoDbMgr delete " + PendingUploadVideoDao.deleteAllExceptId(video.id) + " record.")
                    }
                }
                else {
                    println("LocalPendingVideoDbMgr find no local record.")
                }
            }
            pendingUploadCallback = null
        }
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        ViewDataBinder.bind(rootBinding.userAvatarIv, ViewDataBinder.obtainCircleTag(avatarUrl))
        // The upload page receives the title, the avatar URL and the teacher name stored under
        // lift_tech_video_teacher_name.
        rootBinding.uploadVideoBtn.setOnClickListener {
            //未登录时进入登录页面
            if (!QuickAccessRegistry.isLoggedIn()) {
                LoginActivity.launch(requireContext())
                return@setOnClickListener
            }
            val teacherName = PrefsStore.read("lift_tech_video_teacher_name", String::class.java) as String
            val bundle = bundleOf(
                "title" to DensityUtils.getString(R.string.upload_video),
                "avatarUrl" to PersistKeys.avatarUrl,
                "teacherName" to teacherName
            )
            val intent = Intent(requireContext(), LifeVideoUploadActivity::class.java)
            intent.putExtras(bundle)
            // CLEAR_TOP with SINGLE_TOP reuses an existing upload activity in the task and closes
            // the activities above it, instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
        }
        //加载顶部的年级列表
        initTopGradeListView(view)
        // Page one is loaded through a resume observer, so the first request goes out once the
        // fragment is resumed rather than while the view is still being built.
        addOnResumeObserver {
            loadVideoList()
        }
        //配置当列表不存在内容的时候显示的布局
        initEmptyLayout()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // setMenuVisibility can run before onCreate has assigned the helper, so the lateinit field
        // is checked first.
        if (this::lessonListPlayAdapterHelper.isInitialized) {
            if (!menuVisible) {
                lessonListPlayAdapterHelper.onPause()
                lessonListPlayAdapterHelper.reset()
            }
            else {
                lessonListPlayAdapterHelper.onResume()
            }
        }
    }

    /**
     * 创建空布局管理器
     */
    private fun initEmptyLayout(): EmptyLayoutHelper.Builder {
        // Last app bar bottom that was applied; the margin is updated only when the bottom
        // changes, so repeated layouts of the same height do not request another layout.
        var tempBottom = -1
        rootBinding.appBarLayout.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            //空布局的上边距跟随header的高度
            if (bottom != tempBottom) {
                rootBinding.emptyLayoutContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The empty layout starts right below the header. For example, an app bar with
                    // top 0 and bottom 480 gives a top margin of 480.
                    topMargin = bottom - top
                }
                tempBottom = bottom
            }
        }
        var delayDisposable: Disposable? = null
        return EmptyLayoutHelper.Builder().setLayoutRes(R.layout.layout_video_empty_has_sub_title)
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.mine_focus_video_list_empty)
            .setEmptyText(resString(R.string.focus_list_is_empty))
            .setTextSize(16f)
            .setTextColor(getColor(R.color.main_text_color))
            .setViewBindCallback { emptyView ->
                //设置下拉刷新组件的样式和刷新监听
                if (emptyView is SwipeRefreshLayout) {
                    ViewUtil.setRefreshColors(emptyView)
                    // Pulling on the empty view reloads page one, and its spinner is stopped after
                    // 20 ms whatever the result; the list view shows the outcome.
                    emptyView.setOnRefreshListener {
                        loadVideoList()
                        RxDisposeHelper.dispose(delayDisposable)
                        delayDisposable = DelayHelper.postDelayed(20L) {
                            emptyView.isRefreshing = false
                        }
                    }
                }
            }
            .setIsEmptyFunc { lessonListPlayAdapterHelper.itemCount() == 0 }
            .setVisibleChangeCallback { isEmpty ->
                ThreadUtils2.runOnUiThread {
                    updateEmptyLayout(isEmpty)
                }
            }.inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setAdapter(lessonListPlayAdapterHelper.getListAdapter())
            .attachTo(rootBinding.emptyLayoutContainer)
    }

    /**
     * 开始初始化顶部分组列表
     */
    private fun initTopGradeListView(view: View) {
        // topGradeAdapter is only assigned past this check; loadTechCourseGradeList touches the
        // adapter only under the same visibility condition, so a hidden strip never reaches the
        // unassigned field.
        if (rootBinding.topGradeListRv.visibility != View.VISIBLE) {
            return
        }
        val ctx = view.context
        // View type 1 is the upload entry and type 2 is a normal grade; the click listener
        // branches on these values.
        val viewTypeAddOnTop = 1
        val viewTypeNormal = 2
        val showAddOnTop = true
        val list = ArrayList<StageImgResult>()
        topGradeAdapter = ViewTypesBaseAdapter(list,
            GradeLayoutMapper(viewTypeAddOnTop, viewTypeNormal),
            GradeViewTypeMapper(!showAddOnTop, viewTypeNormal, list, viewTypeAddOnTop))
        topGradeAdapter.setBindCallback(GradeItemBinder(viewTypeNormal, this, !showAddOnTop))
        topGradeAdapter.setItemClickListener { position, item ->
            val itemViewType = topGradeAdapter.getItemViewType(position)
            if (itemViewType == viewTypeNormal) {
                val stage = item.stage ?: ""
                val loadCourseNumber = courseType
                // Opens the stage page only when the item's stage is a digit string; it passes
                // courseType 4, the stage as an Int and the item name.
                if (TextUtils.isDigitsOnly(loadCourseNumber) && TextUtils.isDigitsOnly(stage)) {
                    val iCourseType = loadCourseNumber.toInt()
                    startActivity(Intent(requireContext(), VideoLifeWithStageCourseTypeActivity::class.java).putExtras(bundleOf(
                        "courseType" to iCourseType,
                        "stage" to stage.toInt(),
                        "lessonTypeName" to item.name
                    )))
                }
            }
            else if (itemViewType == viewTypeAddOnTop) {
                val loadCourseNumber = courseType
                if (TextUtils.isDigitsOnly(loadCourseNumber)) {
                    val intValue = loadCourseNumber.toInt()
                    val depositoryCopy = topGradeAdapter.dataList
                    val size = depositoryCopy.size
                    //去掉最后一个上传入口
                    val copySubList =
                        if (size > 0) depositoryCopy.subList(0, size - 1) else depositoryCopy
                    val safeSubList = ArrayList<StageImgResult>()
                    // The copy gives the bundle a standalone ArrayList instead of a view that
                    // still points into the adapter's data.
                    safeSubList.addAll(copySubList)
                    val safeBundle = bundleOf(
                        "courseType" to intValue,
                        "stageImgListResult" to safeSubList,
                        "source" to 1
                    )
                    ThreadUtils2.runOnUiThread {
                        val intent = Intent(requireContext(), LifeVideoUploadActivity::class.java)
                        intent.putExtras(safeBundle)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    }
                }
            }
        }
        rootBinding.topGradeListRv.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        rootBinding.topGradeListRv.adapter = topGradeAdapter
        rootBinding.topGradeListRv.addItemDecoration(
            ViewUtil.createVerticalDivider(
                ctx, 9
            ) {
                // The divider is transparent, so it only adds spacing between the grade cards.
                it.setColor(Color.TRANSPARENT)
                it
            }
        )
        //开始加载顶部的年级列表
        loadTechCourseGradeList()
    }

    private fun loadTechCourseGradeList() {
        // A late event, such as a deferred grade update, can arrive with no view; the method
        // returns here so that rootBinding is never read without a view.
        if (view == null) {
            return
        }
        val loadCourseNumber = courseType
        if (TextUtils.isDigitsOnly(loadCourseNumber)) {
            RxDisposeHelper.dispose(gradeListDisposable)
            gradeListDisposable = VideoModel.techCourseGradeList(requireContext(),
                loadCourseNumber.toInt(),
                1,
                { stageListResult: VideoStageWithSourceResult ->
                    if (!stageListResult.photos.isNullOrEmpty()) {
                        rootBinding.actBgImgView.visibility = View.VISIBLE
                        stageListResult.photos?.run {
                            ImageLoader2.loadImage(rootBinding.actBgImgView, this)
                        }
                    }
                    else {
                        rootBinding.actBgImgView.visibility = View.GONE
                    }
                    if (rootBinding.topGradeListRv.visibility == View.VISIBLE) {
                        // Old grades are cleared first so that repeated loads replace the strip
                        // instead of adding to it.
                        if (topGradeAdapter.itemCount > 0) {
                            //清空旧数据
                            topGradeAdapter.clearData()
                        }
                        //添加请求加载到的数据
                        if (!stageListResult.list.isNullOrEmpty()) {
                            val size = stageListResult.list!!.size
                            topGradeAdapter.dataList.addAll(stageListResult.list!!)
                            //最后一个上传入口
                            topGradeAdapter.dataList.add(StageImgResult())
                            // Inserts the grades plus one upload entry; for example 3 grades
                            // notify 4 inserted rows starting at 0.
                            topGradeAdapter.notifyItemRangeInserted(0, size + 1)
                        }
                    }
                }, { })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginEvent(userLoginEvent: UserLoginEvent) {
        // After login, the avatar is bound again from the stored URL and page one is reloaded
        // through a resume observer, so the list reflects the logged-in user.
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        ThreadUtils2.runOnUiThread {
            //刷新头像控件
            ViewDataBinder.bind(rootBinding.userAvatarIv, ViewDataBinder.obtainCircleTag(avatarUrl))
            addOnResumeObserver {
                loadVideoList()
            }
        }
    }

    /**
     * 从第一页加载视频列表
     */
    internal fun loadVideoList() {
        // Always restarts at page one with the course name stored in preferences; success replaces
        // the whole list through onSetVideoData.
        val loadDataUnit: () -> Unit = {
            //重置当前页码为1
            pageIndex = 1
            val courseName =
                PrefsStore.read("save_current_lift_video_course_name", String::class.java) as String
            fetchVideoList(
                courseName,
                { pageContent: PageInfoResult<LessonContentModel> ->
                    onSetVideoData(pageContent)
                }, {
                    dismissLoading()
                    // A failed load stops the refresh animation with a failed result, and the list
                    // keeps what it showed before.
                    rootBinding.smartRefreshLayout.finishRefresh(false)
                }
            )
        }
        // The load is skipped when the fragment is not attached, because the request needs
        // requireContext().
        if (isAdded) {
            loadDataUnit.invoke()
        }
    }

    private fun onConfigLessonListPlayAdapterHelper() {
        val floatingOprHelper = VideoCommonFloatingOprHelper(requireContext())
        floatingOprHelper.initPopup(this)
        floatingOprHelper.setLessonAdapterHelper(lessonListPlayAdapterHelper)
        floatingOprHelper.setRecyclerView(rootBinding.lessonListRv)
        // Closing the floating menu triggers an automatic pull-to-refresh, which reloads page one.
        floatingOprHelper.setDismissCallback {
            rootBinding.smartRefreshLayout.autoRefresh()
        }
        // The floating helper is released when this fragment's lifecycle reaches destroy.
        lifecycle.addObserver(OnDestroyLifeObserver(FloatingOprRelease(floatingOprHelper)))
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A successful result has its status applied to the list items in place, and
                    // then every row is redrawn with payload 111.
                    VideoStatusHelper.applyStatus(it.data, lessonListPlayAdapterHelper.getListAdapter().dataList) {
                        val adapter = lessonListPlayAdapterHelper.getListAdapter()
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, 111)
                    }
                }
            }
        val typeNormal = 1
        val typePending = 2
        lessonListPlayAdapterHelper.setLayoutMapper(LifeLayoutMapper(typeNormal, typePending))
        //本地待上传的视频使用单独的布局类型
        lessonListPlayAdapterHelper.setViewTypeMapper { position ->
            val lessonContent = lessonListPlayAdapterHelper.getItemOrNull(position)
            // Local pending-upload items use type 2 and all other items use type 1; a position
            // without an item also falls back to type 1.
            if (lessonContent != null && lessonContent.isLocalVideoContent()) {
                typePending
            }
            else {
                typeNormal
            }
        }
        val activity = activity as AppCompatActivity
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        val notifier = PendingUploadNotifier(
            typePending,
            activity,
            avatarUrl,
            "",
            lifecycle,
            lessonListPlayAdapterHelper
        )
        // Pending items are bound by the notifier; normal items get the detail page, the friend
        // toggle and the more-actions menu. A payload bind only refreshes their state.
        lessonListPlayAdapterHelper.setOnBindItem(
            LifeItemBinder(typeNormal, this, typePending, notifier, launcher, floatingOprHelper)
        )
        lessonListPlayAdapterHelper.setOnBindItemPayload(
            LifeItemPayloadBinder(typePending, typeNormal, this)
        )
        // The notifier can ask for fresh server data; refreshHttpData answers with page one sized
        // to the current list, and only the list is handed back.
        notifier.setRefreshHttpData { callback ->
            refreshHttpData {
                callback.invoke(it.list)
            }
        }
        notifier.setOnRefreshDone {
            loadVideoList()
        }
        // The notifier receives EventBus events itself, separately from this fragment's own
        // registration.
        EventBusUtils.register(notifier)
    }

    internal fun onSetVideoData(contentPageInfo: PageInfoResult<LessonContentModel>) {
        // A late response after detaching is dropped, because requireContext and the parent
        // loading view are no longer usable.
        if (!isAdded) {
            return
        }
        val doCallback = {
            lessonListPlayAdapterHelper.resetData(contentPageInfo.list)
            dismissLoading()
            ThreadUtils2.runOnUiThread {
                val hasNextPage = contentPageInfo.isHasNextPage
                // The refresh animation ends after 20 ms as successful, and no-more-data is marked
                // when there is no next page.
                rootBinding.smartRefreshLayout.finishRefresh(
                    20, true, !hasNextPage
                )
            }
            //执行回调
            pendingUploadCallback?.invoke()
        }
        doCallback.invoke()
    }

    /**
     * 加载下一页的列表
     */
    private fun loadMoreVideoList() {
        val loadCourseNumber = courseType
        if (TextUtils.isDigitsOnly(loadCourseNumber)) {
            val courseName =
                PrefsStore.read("save_current_lift_video_course_name", String::class.java) as String
            // Uses the page number already advanced by the load-more listener, and appends the
            // result to the list.
            fetchVideoList(courseName, { it: PageInfoResult<LessonContentModel> ->
                dismissLoading()
                lessonListPlayAdapterHelper.appendData(it.list)
                // Load-more finishes after 50 ms; the footer is marked as having no more data when
                // the page reports no next page.
                rootBinding.smartRefreshLayout.finishLoadMore(50, true, !it.isHasNextPage)
            }, {
                // Rolls back the increment made before the request; for example a failed page 3
                // returns pageIndex to 2, so the next load-more asks for page 3 again.
                pageIndex--
                dismissLoading()
                rootBinding.smartRefreshLayout.finishLoadMore(50, false, false)
            })
        }
    }

    /**
     * 隐藏父页面的全局Loading
     */
    fun dismissLoading() {
        // Only a parent that is a BaseLoadingFragment has a loading view to hide; with any other
        // parent, or none, nothing happens.
        if (parentFragment is BaseLoadingFragment) {
            (parentFragment as BaseLoadingFragment).dismissLoading()
        }
    }

    /**
     * 加载视频列表
     * @param courseName 课程名称
     * @param loadDataCallback 加载成功的回调
     * @param loadDataErrorCallback 加载失败的回调
     * @param size 每页的数量
     */
    private fun fetchVideoList(
        courseName: String,
        loadDataCallback: (PageInfoResult<LessonContentModel>) -> Unit,
        loadDataErrorCallback: (String) -> Unit,
        size: Int = 20
    ) {
        // Course mode sends courseName with the request; the life request ignores it. pageIndex is
        // read at the moment of the call.
        if (loadType == courseLoadType) {
            VideoModel.getCourseVideoList(requireContext(), courseName, pageIndex, size,
                loadDataCallback,
                loadDataErrorCallback
            )
        }
        else {
            VideoModel.getLifeVideoList(requireContext(), pageIndex, size, loadDataCallback, loadDataErrorCallback)
        }
    }

    /**
     * 按当前列表的数量（至少20条）重新请求第一页的数据
     */
    private fun refreshHttpData(loadDataCallback: (PageInfoResult<LessonContentModel>) -> Unit) {
        if (TextUtils.isDigitsOnly(courseType)) {
            // Re-requests everything currently shown as one page; for example 35 items ask for 35
            // from page 1, and 12 items ask for 20.
            val size = lessonListPlayAdapterHelper.itemCount().coerceAtLeast(20)
            val currentPageIndex = pageIndex
            pageIndex = 1
            fetchVideoList(
                PrefsStore.read("save_current_lift_video_course_name", String::class.java) as String,
                { loadDataCallback.invoke(it) }, {
                    dismissLoading()
                }, size
            )
            // pageIndex is passed as an argument when the request starts, so it can be restored
            // here at once and load-more paging is not disturbed by this refresh.
            pageIndex = currentPageIndex
        }
    }

    /**
     * 更新空布局
     */
    private fun updateEmptyLayout(isEmpty: Boolean) {
        rootBinding.emptyLayoutContainer.visibility = if (isEmpty) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
        // The app bar and refresh layout offsets are adjusted together with the empty layout's
        // visibility.
        AppBarOffsetHelper.applyVerticalOffset(
            rootBinding.appBarLayout, rootBinding.smartRefreshLayout, isEmpty
        )
    }

    /**
     * 根据好友关系刷新添加好友按钮的状态
     */
    internal fun refreshAddFriendState(binding: ItemVideoLayoutLiftBinding, model: LessonContentModel) {
        if (!model.isRequestAddFriend) {
            // The tag records which drawable was last set; recycled rows keep their views, so the
            // cancel icon is swapped back only when the tag shows it is currently set.
            val imgResId = binding.addFriendActionTv.getTag(R.id.imgResourceId) as? Int
            if ((imgResId ?: 0) == R.mipmap.ic_cancel_request_add_friend) {
                ViewUtil.setDrawableResOnAttach(binding.addFriendActionTv, R.mipmap.ic_add_friend, 0, 0)
                binding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_add_friend)
            }
        }
        // The check runs in a fixed order: the user's own video hides the button, then friend,
        // then requested, then the add state. A teacherId of 0 never counts as the user's own.
        if (model.teacherId != 0 && model.teacherId == PersistKeys.getUserId()) {
            binding.addFriendActionTv.visibility = View.GONE
        }
        else if (model.isAlreadyBeFriend) {
            // Already friends: the button is shown greyed out and disabled.
            binding.addFriendActionTv.setTextColor(Color.parseColor("#5e65676B"))
            binding.addFriendActionTv.isEnabled = false
            binding.addFriendActionTv.isSelected = false
            binding.addFriendActionTv.text = resString(R.string.user_is_add_friend)
            binding.addFriendActionTv.visibility = View.VISIBLE
        }
        else if (model.isRequestAddFriend) {
            // Request pending: the cancel icon and the cancel text are shown, and the button stays
            // enabled so the request can be withdrawn.
            ViewUtil.setDrawableResOnAttach(binding.addFriendActionTv, R.mipmap.ic_cancel_request_add_friend, 0, 0)
            binding.addFriendActionTv.setTag(R.id.imgResourceId, R.mipmap.ic_cancel_request_add_friend)
            binding.addFriendActionTv.text = DensityUtils.getString(R.string.cancel_add_request)
            binding.addFriendActionTv.isEnabled = true
            binding.addFriendActionTv.isSelected = false
            binding.addFriendActionTv.setTextColor(Color.parseColor("#FF65676B"))
            binding.addFriendActionTv.visibility = View.VISIBLE
        }
        else {
            // Default add state: the button is selected and uses the accent text colour; its
            // drawable is whatever the first block left on it.
            binding.addFriendActionTv.text = DensityUtils.getString(R.string.add_friend)
            binding.addFriendActionTv.isEnabled = true
            binding.addFriendActionTv.isSelected = true
            binding.addFriendActionTv.setTextColor(Color.parseColor("#FFFF2B6D"))
            binding.addFriendActionTv.visibility = View.VISIBLE
        }
    }
}
