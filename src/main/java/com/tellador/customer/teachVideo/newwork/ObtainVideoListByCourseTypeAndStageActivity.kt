/*
 * Shows the videos for one course type and stage taken from the launching intent, loads them
 * through VideoModel into the inherited lessonListPlayAdapterHelper, and lets the user add an
 * upload. onAfterContentCreate reads the extras and registers the upload launcher. onContentReady
 * binds the views, sizes the empty layout and wires refresh and upload, and arms a one-shot
 * pending-upload resume. onBindingReady configures normal and pending rows and hooks
 * PendingUploadNotifier. initExtraViews performs each full reload, and a non-empty result fires
 * the resume once. App bar scrolling fades the top panel in.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.databinding.ActivityOnlineMoreVideoListTypeStageBinding
import com.tellador.customer.databinding.ItemShowSmonlineVideoTypeCourseListPendingBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.BaseVideoVerticalScrollActivity
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.upload.TechVideoUploadActivity
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.enhance.AppEt.createColorDrawable
import com.ixsatix.bclient.stores.enhance.AppEt.getString as getResString
import com.ixsatix.bclient.stores.enhance.AppEt.parseColorDrawable
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao
import io.reactivex.disposables.Disposable

/**
 * 获得按照[courseType]和[stage]分类的视频列表
 */
class ObtainVideoListByCourseTypeAndStageActivity :
    BaseVideoVerticalScrollActivity(R.layout.activity_online_more_video_list_type_stage) {

    ///课程类型
    private var courseType: Int = 0

    ///课程阶段
    private var stage: Int = 0

    /**
     * Assigned in onContentReady; launchUploadActivity checks isInitialized before reading it.
     */
    lateinit var stageBinding: ActivityOnlineMoreVideoListTypeStageBinding
    /**
     * The list request in flight; initExtraViews disposes the previous one before starting
     * another, so a stale response cannot overwrite newer data.
     */
    private var requestDisposable: Disposable? = null
    /**
     * One-shot hook set in onContentReady, invoked only after a load that returns a non-empty
     * list, and cleared by its own body so it runs at most once.
     */
    private var onLoadFinished: (() -> Unit)? = null
    private var uploadResultLauncher: ActivityResultLauncher<Intent>? = null
    ///课程类型名称
    private var lessonTypeName: String? = ""
    /**
     * Missing extras keep the field defaults of 0. registerForActivityResult has to run here,
     * before the activity reaches STARTED, or the Activity Result API throws.
     */
    override fun onAfterContentCreate(savedInstanceState: Bundle?) {
        super.onAfterContentCreate(savedInstanceState)
        courseType = intent.getIntExtra("courseType", courseType)
        stage = intent.getIntExtra("stage", stage)
        lessonTypeName = intent.getStringExtra("lessonTypeName")
        // An OK result from the upload page triggers a full reload so the new video shows up.
        uploadResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                //上传成功后重新拉扯数据
                initExtraViews()
            }
        }
    }

    override fun onContentReady(contentView: View?, savedInstanceState: Bundle?) {
        super.onContentReady(contentView, savedInstanceState)
        // Throws if the base class passes a null view.
        stageBinding = ActivityOnlineMoreVideoListTypeStageBinding.bind(contentView!!)
        setLoadingBackVisible(true)
        stageBinding.commonBackIv.setOnClickListener { onBackPressed() }
        // If the app bar is already measured, the empty layout is sized at once; otherwise sizing
        // waits for the app bar's next layout pass.
        if (ViewCompat.isLaidOut(stageBinding.appbarLayout) && !stageBinding.appbarLayout.isLayoutRequested) {
            // Space below the app bar plus the add-video banner height, e.g. coordinator bottom
            // 2000, app bar bottom 1400, banner 200 gives 800 px; negative results leave the
            // height unchanged.
            val intervalHeight =
                stageBinding.coordinatorLayout.bottom - stageBinding.appbarLayout.bottom + stageBinding.addVideoBg.height
            if (intervalHeight >= 0) {
                stageBinding.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = intervalHeight
                }
            }
        } else {
            stageBinding.appbarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removed first so the sizing runs only once and later relayouts do not resize
                    // the empty layout again.
                    v.removeOnLayoutChangeListener(this)
                    val intervalHeight =
                        stageBinding.coordinatorLayout.bottom - v.bottom + stageBinding.addVideoBg.height
                    if (intervalHeight >= 0) {
                        stageBinding.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = intervalHeight
                        }
                    }
                }
            })
        }
        // Needs stageBinding, so it must come after the bind above.
        initEmptyLayout()
        val context = contentView.context
        stageBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(context))
        stageBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(context))
        stageBinding.smartRefreshLayout.setOnRefreshListener { //下拉拉扯数据
            // initExtraViews disposes any running request, so repeated pulls do not stack
            // responses.
            initExtraViews()
        }
        stageBinding.toAddVideoPage.setOnClickListener {
            // Without an available session the user is sent to login and the upload page is not
            // opened.
            if (!QuickAccessRegistry.instance.isAvailable()) {
                LoginActivity.launch(this)
                return@setOnClickListener
            }
            launchUploadActivity()
        }
        if (!lessonTypeName.isNullOrEmpty()) {
            stageBinding.courseNameTv.text = lessonTypeName
        }
        // Posted work takes the newest pending-upload record. If its path is not already
        // uploading, a record with courseType "0" is deleted; any other is handed to the upload
        // service. onLoadFinished is cleared as soon as the work is posted, not when it finishes.
        onLoadFinished = {
            ThreadUtils2.post {
                val firstRecord = PendingUploadVideoDao.getLatestVideo()
                if (firstRecord != null) {
                    if (!ObsVideoUploadService.isLocalPathUploading(firstRecord.localPath)) {
                        if (firstRecord.courseType == "0") {
                            PendingUploadVideoDao.deleteVideo(firstRecord.id)
                        } else {
                            startService(
                                ObsVideoUploadService.createIntent(
                                    this,
                                    firstRecord,
                                )
                            )
                            // Only the newest record is resumed; the rest are deleted and the
                            // returned count is printed.
                            if (PendingUploadVideoDao.countVideos() > 1) {
                                //删除其余的待上传记录
                                println(
                                    "LocalPendingVideoDbMgr delete ${
                                        PendingUploadVideoDao.deleteAllExceptId(
                                            firstRecord.id
                                        )
                                    } record."
                                )
                            }
                        }
                    }
                }
            }
            onLoadFinished = null
        }
    }

    /**
     * Full reload, used on pull-to-refresh, after a successful upload and when
     * PendingUploadNotifier finishes; updates title, list, avatar and refresh state.
     */
    override fun initExtraViews() {
        // Copied to locals so the request and the success lambda use the values current when the
        // request starts.
        val courseType = this.courseType
        val stage = this.stage
        RxDisposeHelper.disposeQuietly(requestDisposable)
        this.requestDisposable = VideoModel.obtainVideoListByStageAndCourseType(
            this,
            courseType,
            stage,
            success = {
                val userAvatar = PersistKeys.instance.avatarUrl ?: ""
                val dataList = it.videoList
                if (dataList.isNullOrEmpty()) {
                    // Looks up the dictionary entry whose dictValue is the course type as text,
                    // e.g. courseType 3 matches "3".
                    val courseItem = StaticDataObtain.getCourseTypeList().find { item ->
                        item.dictValue == courseType.toString()
                    }
                    val lessonTypeName = this.lessonTypeName
                    // For a grade-style name with a match other than "5", the title becomes that
                    // name followed by the entry's label, passed through moveDirectionSuffix.
                    if (lessonTypeName?.contains("年级") == true && courseItem != null && courseItem.dictValue != "5") {
                        stageBinding.courseNameTv.text =
                            TextDirectionHelper.moveDirectionSuffix(lessonTypeName + courseItem.dictLabel)
                    }
                    // Clears the list, which lets the empty layout's isEmpty check show it.
                    lessonListPlayAdapterHelper.resetData(listOf())
                } else {
                    println("yyyyy stageBinding.courseNameTv is ${it.name}")
                    // With data, a grade-style title is replaced by the server's name; other
                    // titles stay as passed in.
                    if (lessonTypeName?.contains("年级") == true) {
                        stageBinding.courseNameTv.text = TextDirectionHelper.moveDirectionSuffix(it.name)
                    }
                    lessonListPlayAdapterHelper.resetData(dataList)
                    // Resumes pending uploads only after real data is shown.
                    this.onLoadFinished?.invoke()
                }
                ViewDataBinder.instance.run {
                    // The avatar is rebound on every successful load, empty or not.
                    bind(stageBinding.topImgIv, obtainCircleTag(userAvatar))
                }
                showLoadingView()
                stageBinding.smartRefreshLayout.finishRefresh(true)
            },
            failed = {
                stageBinding.smartRefreshLayout.finishRefresh(false)
                ToastUtils.showShort(it)
                showLoadingView()
            })
    }

    /**
     * Row types: 2 for local pending-upload items, 1 for everything else; each maps to its own
     * layout.
     */
    override fun onBindingReady() {
        super.onBindingReady()
        lessonListPlayAdapterHelper.setLayoutMapper { viewType ->
            when (viewType) {
                2 -> R.layout.item_show_smonline_video_type_course_list_pending
                else -> R.layout.item_show_smonline_video_type_course_list
            }
        }
        lessonListPlayAdapterHelper.setViewTypeMapper { position ->
            if (lessonListPlayAdapterHelper.getListAdapter().getDataList()?.get(position)?.isLocalVideoContent() == true) {
                2
            } else {
                1
            }
        }
        lessonListPlayAdapterHelper.setOnBindItem { viewHolder, item, position ->
            if (viewHolder != null && item != null) {
                when (viewHolder.itemViewType) {
                    2 -> {
                        var itemBinding = ItemShowSmonlineVideoTypeCourseListPendingBinding.bind(viewHolder.itemView)
                        // uploadFlag 0 shows the progress group, any other value shows the pause
                        // group; INVISIBLE keeps both groups' space reserved.
                        if (item.uploadFlag == 0) {
                            itemBinding.uploadPauseGroup.visibility = View.INVISIBLE
                            itemBinding.uploadProgressGroup.visibility = View.VISIBLE
                        } else {
                            itemBinding.uploadPauseGroup.visibility = View.VISIBLE
                            itemBinding.uploadProgressGroup.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
        val userAvatar = PersistKeys.instance.avatarUrl ?: ""
        val userNick = PersistKeys.instance.nickname ?: ""
        // Avatar and nickname are read once here, so later changes are not seen by the notifier.
        val pendingUploadNotifier = PendingUploadNotifier(
            1,
            this,
            userAvatar,
            userNick,
            lifecycle,
            lessonListPlayAdapterHelper,
        )
        // The binder set above is captured and called first inside the new one; setting the new
        // binder without this would drop the progress/pause toggling.
        val bindItemView = lessonListPlayAdapterHelper.getOnBindItem()
        lessonListPlayAdapterHelper.setOnBindItem { viewHolder: ViewHolder?, item: LessonContentModel?, position: Int ->
            bindItemView?.invoke(viewHolder, item, position)
            if (viewHolder != null && item != null) {
                when (viewHolder.itemViewType) {
                    2 -> viewHolder.apply {
                        // Pending rows always show the current user's nickname as the teacher.
                        itemView.findViewById<TextView>(R.id.teacherNameTv)?.text =
                            PersistKeys.instance.nickname
                        pendingUploadNotifier.bindPendingUploadHolder(
                            itemView,
                            item,
                            position,
                        )
                    }
                }
            }
        }
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FF17181A"))
        lessonListPlayAdapterHelper
            .setItemClickCallback { position: Int, item: LessonContentModel? ->
                val dataList = lessonListPlayAdapterHelper.getPlayerPositionAt(position)
                //跳往视频大图
                val videoFullIntent = VideoFullPageActivity.newIntent(
                    VideoFullRequestVideoListMethod(
                        0
                    ),
                    this,
                    item,
                    dataList
                )
                // Posted, then started with a scene-transition bundle built from this activity.
                ThreadUtils2.post {
                    val animationView = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this
                    )
                    startActivity(videoFullIntent, animationView.toBundle())
                }
            }
        lessonListPlayAdapterHelper
            .setVideoClickCallback { position, item ->
                lessonListPlayAdapterHelper.playPosition(position)
            }

        // The notifier's refresh uses the lighter loadVideoList; its callback is skipped when the
        // server returns no list.
        pendingUploadNotifier.setRefreshHttpData { onSuccess ->
            loadVideoList {
                val videoList = it.videoList
                if (videoList != null) {
                    onSuccess.invoke(videoList)
                }
            }
        }
        // When the notifier reports its refresh done, a full reload follows.
        pendingUploadNotifier.setOnRefreshDone {
            this.initExtraViews()
        }
        // Lets the notifier receive upload events posted on the EventBus.
        EventBusUtils.register(pendingUploadNotifier)
    }

    /**
     * Last handled offset, so repeated callbacks with the same offset skip redrawing.
     */
    private var lastAppBarOffset: Int = -1
    override fun onAppBarScrolled(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (lastAppBarOffset == verticalOffset) {
            return
        }
        // AppBarLayout offsets are zero or negative, so this is the scrolled distance. Alpha grows
        // linearly until the banner's top, e.g. top 400 and scrolled 100 give 0.25, alpha 63.
        val intervalValue = -verticalOffset
        if (intervalValue <= stageBinding.addVideoBg.top) {
            val percent = intervalValue.toFloat() / stageBinding.addVideoBg.top
            stageBinding.topFloatPanel.background = createColorDrawable(Color.argb((255 * percent).toInt(), 36, 37, 39))
        } else {
            // Past the banner the panel stays fully opaque in the same color, #242527 being RGB
            // 36, 37, 39.
            stageBinding.topFloatPanel.background = parseColorDrawable("#FF242527")
        }
        lastAppBarOffset = verticalOffset
    }

    override fun isLightStatusBar(): Boolean = false

    /**
     * Fetch for PendingUploadNotifier: sets the title from the server name unconditionally, passes
     * the data on and rebinds the avatar, but leaves the refresh layout alone. Failures only show
     * a toast.
     */
    private fun loadVideoList(onSuccess: (VideoListDataByGradeData) -> Unit) {
        this.requestDisposable = VideoModel.obtainVideoListByStageAndCourseType(
            this,
            courseType,
            stage,
            success = {
                val userAvatar = PersistKeys.instance.avatarUrl ?: ""
                stageBinding.courseNameTv.text = TextDirectionHelper.moveDirectionSuffix(it.name)
                onSuccess(it)
                ViewDataBinder.instance.run {
                    bind(stageBinding.topImgIv, obtainCircleTag(userAvatar))
                }
            }
        ) {
            ToastUtils.showShort(it)
        }
    }

    /**
     * 打开上传的页面
     */
    private fun launchUploadActivity() {
        // Without a name from the intent, the title on screen is sent to the upload page instead.
        if (lessonTypeName.isNullOrEmpty() && this::stageBinding.isInitialized) {
            lessonTypeName = stageBinding.courseNameTv.text.toString()
        }
        // Does nothing if the launcher was never registered.
        uploadResultLauncher?.run {
            // Stages in this range add upload_course_session_video = true; otherwise the same
            // extras go without that flag.
            val range = StaticDataObtain.getRange()
            val activityIntent =
                if (stage in range) {
                    val bundle = bundleOf(
                        "title" to DensityUtils.instance.getString(R.string.upload_course),
                        "courseType" to courseType,
                        "stage" to stage,
                        "courseSessionString" to lessonTypeName,
                        "upload_course_session_video" to true
                    )
                    Intent(this@ObtainVideoListByCourseTypeAndStageActivity, TechVideoUploadActivity::class.java)
                        .apply {
                            putExtras(bundle)
                            // CLEAR_TOP with SINGLE_TOP reuses an upload page already on the stack
                            // instead of stacking a second one.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                } else {
                    val bundle = bundleOf(
                        "title" to DensityUtils.instance.getString(R.string.upload_course),
                        "courseType" to courseType,
                        "stage" to stage,
                        "courseSessionString" to lessonTypeName,
                    )
                    Intent(this@ObtainVideoListByCourseTypeAndStageActivity, TechVideoUploadActivity::class.java)
                        .apply {
                            putExtras(bundle)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                }
            // Launching through the registered launcher is what makes a successful upload reload
            // this list.
            launch(activityIntent)
        }
    }

    /**
     * Shows the no-video view whenever the adapter is empty and toggles emptyLayout's visibility
     * to match.
     */
    private fun initEmptyLayout() {
        EmptyLayoutHelper
            .Builder()
            .setContext(this)
            .setLayoutRes(R.layout.sm_online_stage_video_empty_layout)
            .setEmptyIconRes(R.mipmap.ic_sm_online_stage_no_video)
            .setEmptyText(getResString(R.string.current_category_has_no_video))
            .setIsEmptyFunc { lessonListPlayAdapterHelper.isEmpty() }
            .setVisibleChangeCallback {
                stageBinding.emptyLayout.visibility = if (it) View.VISIBLE else View.GONE
            }
            .setTextColor(Color.WHITE)
            .setViewBindCallback { itemView ->
                itemView.isFocusable = true
                // Clickable and focusable so touches on the empty view are taken by it and not by
                // views behind it.
                itemView.isClickable = true
                // Throws if the empty layout has no uploadVideo view; the button opens the same
                // upload flow as the header button.
                itemView.findViewById<View>(R.id.uploadVideo)!!.setOnClickListener {
                    uploadResultLauncher?.apply {
                        launchUploadActivity()
                    }
                }
            }
            .setAdapter(lessonListPlayAdapterHelper.getListAdapter())
            .inflateEmptyView(stageBinding.emptyLayout)
            .attachTo(stageBinding.emptyLayout)
    }
}
