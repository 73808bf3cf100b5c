/*
 * Shows a scrolling list of videos for one course type and stage taken from the launching intent,
 * fetched through VideoModel and drawn by the inherited lessonListPlayAdapterHelper. Setup is
 * split across base-class hooks: onAfterContentCreate reads the extras and registers the upload
 * launcher, onBindingReady binds the layout and configures view types, pending-upload rows and
 * click routing, onContentReady sizes the empty view and wires the buttons, and initExtraViews
 * starts the first load. A successful upload result and the PendingUploadNotifier's refresh-done
 * signal both end in obtainData, which replaces the list. Scrolling the app bar fades in the
 * toolbar background.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.registerForActivityResult
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.databinding.ActivityGetLifesMoreVideoListTypeStageBinding
import com.tellador.customer.databinding.ItemShowSmonlineVideoTypeCourseListPendingBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.BaseVideoVerticalScrollActivity
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.ObtainVideoListByLessonIdActivity
import com.tellador.customer.teachVideo.VideoFullPageActivity
import com.tellador.customer.teachVideo.VideoFullRequestVideoListMethod
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.manager.PendingUploadNotifier
import com.tellador.customer.teachVideo.upload.LifeVideoUploadActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao
import io.reactivex.disposables.Disposable

/**
 * 根据某种课程，[courseType],以及给定的阶段汇总 [stage]来显示 视频列表的通用页
 */
class VideoLifeWithStageCourseTypeActivity :
    BaseVideoVerticalScrollActivity(R.layout.activity_get_lifes_more_video_list_type_stage) {

    /**
     * Defaults to 0 and is overwritten from the extras in onAfterContentCreate. Together with
     * stage it keys every fetch and is forwarded to the upload and lesson-list screens.
     */
    private var courseType: Int = 0

    private var stage: Int = 0

    /**
     * Nullable so that a click arriving before onAfterContentCreate registers the launcher is
     * ignored by the safe call.
     */
    private var uploadLauncher: ActivityResultLauncher<Unit>? = null

    /**
     * Assigned in onBindingReady from subBinding.root. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subBidning: ActivityGetLifesMoreVideoListTypeStageBinding

    /**
     * Holds the in-flight list request so obtainData can dispose it before starting another.
     * refreshHttpData also overwrites this reference.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Assigned in onContentReady. The lambda nulls this field after scheduling its work, so each
     * assignment runs at most once.
     */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * Starts empty but is replaced by the nullable "lessonTypeName" extra. It is forwarded to the
     * upload screen as "courseSessionString".
     */
    private var courseSessionName: String? = ""

    /**
     * Builds the upload intent from the fields as they are at call time, so the extras must
     * already be read. The androidx launcher captures that intent, so later changes to courseType
     * or stage never reach it. Registration must happen before the activity reaches STARTED.
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Unit> {
        val bundle = bundleOf(
            Pair("title", DensityUtils.getString(R.string.upload_course)),
            Pair("courseType", courseType),
            Pair("stage", stage),
            Pair("courseSessionString", courseSessionName)
        )
        val intent = Intent(this, LifeVideoUploadActivity::class.java)
        intent.putExtras(bundle)
        // With CLEAR_TOP plus SINGLE_TOP, an existing LifeVideoUploadActivity in the task is
        // brought forward with the activities above it cleared, instead of a second instance being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            intent
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK triggers a reload; a cancelled upload leaves the list untouched.
                obtainData()
            }
        }
    }

    /**
     * Whether the empty view shows is decided by the adapter's emptiness through setIsEmptyFunc,
     * and the visibility callback toggles emptyLayout to match.
     */
    private fun initEmptyLayout() {
        EmptyLayoutHelper.Builder().setContext(this)
            .setLayoutRes(R.layout.sm_online_stage_video_empty_layout)
            .setEmptyIconRes(R.mipmap.ic_sm_online_stage_no_video)
            .setEmptyText(getString(R.string.current_category_has_no_video))
            .setIsEmptyFunc {
                lessonListPlayAdapterHelper.isEmpty()
            }.setVisibleChangeCallback { visible ->
                subBidning.emptyLayout.isVisible = visible
            }.setTextColor(Color.WHITE).setViewBindCallback { v ->
                v.isFocusable = true
                // A clickable, focusable root consumes touches, so taps on the empty state do not
                // fall through to the views beneath it.
                v.isClickable = true
                // Throws if the empty-layout resource has no uploadVideo view.
                val uploadVideo = v.findViewById<View>(R.id.uploadVideo)!!
                uploadVideo.setOnClickListener {
                    uploadLauncher?.launch(null)
                }
            }.setAdapter(lessonListPlayAdapterHelper.listAdapter)
            .inflateEmptyView(subBidning.emptyLayout).attachTo(subBidning.emptyLayout)
    }

    /**
     * Runs the same request as obtainData, but hands the page to the caller instead of resetting
     * the adapter. It calls success only when videoList is non-empty, does not dispose an earlier
     * request, and on failure only shows a toast.
     */
    private fun refreshHttpData(success: (VideoListDataByGradeData) -> Unit) {
        refreshDisposable = VideoModel.obtainVideoLiftByCourseType(
            this,
            courseType,
            stage,
            success = { pageData: VideoListDataByGradeData ->
                val avatarUrl = PersistKeys.avatarUrl ?: ""
                if (!pageData.videoList.isNullOrEmpty()) {
                    val bottomList: List<LessonContentModel> = pageData.videoList!!
                    pageData.videoList = bottomList
                    subBidning.titleText.text = pageData.name
                    success(pageData)
                }
                // header
                ViewDataBinder.bind(
                    subBidning.avatarView, ViewDataBinder.obtainCircleTag(avatarUrl)
                )
            },
            failed = ToastUtils::showShort
        )
    }

    /**
     * Missing extras keep the 0 defaults. The launcher is created only after the fields are read,
     * because its intent is built from them.
     */
    override fun onAfterContentCreate(savedInstanceState: Bundle?) {
        super.onAfterContentCreate(savedInstanceState)
        intent.run {
            courseType = getIntExtra("courseType", courseType)
            stage = getIntExtra("stage", stage)
            courseSessionName = getStringExtra("lessonTypeName")
        }
        uploadLauncher = createActivityResultLauncher()
    }

    override fun onContentReady(view: View?, savedInstanceState: Bundle?) {
        super.onContentReady(view, savedInstanceState)
        setLoadingBackVisible(true)
        subBidning.backView.setOnClickListener {
            onBackPressed()
        }
        // If the app bar already has a completed layout, the empty view is sized now; otherwise
        // sizing waits for its next layout pass. Example: recycler bottom 2000, app bar bottom 600
        // and bottom bar height 120 give h = 1520. A negative h leaves the layout params
        // unchanged.
        if (ViewCompat.isLaidOut(subBidning.appbarLayout) && !subBidning.appbarLayout.isLayoutRequested) {
            val h =
                subBinding.recyclerView.bottom - subBidning.appbarLayout.bottom + subBidning.bottomBar.height
            if (h >= 0) {
                subBidning.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = h
                }
            }
        } else {
            subBidning.appbarLayout.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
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
                    // Removing the listener first makes this a one-shot measurement; otherwise
                    // every later app-bar layout pass would resize the empty view again.
                    v.removeOnLayoutChangeListener(this)
                    val h = subBinding.recyclerView.bottom - v.bottom + subBidning.bottomBar.height
                    if (h >= 0) {
                        subBidning.emptyLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = h
                        }
                    }
                }
            })
        }
        // Depends on lessonListPlayAdapterHelper and subBidning, both set up in onBindingReady.
        initEmptyLayout()
        subBidning.uploadButton.setOnClickListener {
            uploadLauncher?.launch(null)
        }

        // This extra title shows until a successful fetch with videos overwrites it with
        // pageData.name.
        if (!courseSessionName.isNullOrEmpty()) {
            subBidning.titleText.text = courseSessionName
        }
        // On a background thread, looks up the latest pending video of another type. If one exists
        // and its local path is not already uploading, it starts ObsVideoUploadService for that
        // video. When more than one record exists, it then deletes every record except that one.
        pendingCallback = {
            ThreadUtils2.runInBackground {
                PendingUploadVideoDao.getLatestVideoOfOtherType().run {
                    val uploadCameraVideoById = this
                    if (uploadCameraVideoById != null && !ObsVideoUploadService.isLocalPathUploading(
                            uploadCameraVideoById.localPath
                        )
                    ) {
                        this@VideoLifeWithStageCourseTypeActivity.startService(
                            ObsVideoUploadService.createIntent(
                                this@VideoLifeWithStageCourseTypeActivity, uploadCameraVideoById
                            )
                        )
                        //移除其它视频记录
                        if (PendingUploadVideoDao.countVideos() > 1) {
                            val ret = PendingUploadVideoDao.deleteAllExceptId(uploadCameraVideoById.id)
                            println("LocalPendingVideoDbMgr delete ${ret} record.")
                        }
                    } else {
                        println("LocalPendingVideoDbMgr find no local record.")
                    }
                }
            }
            pendingCallback = null
        }
    }

    /**
     * The first load of the list happens here.
     */
    override fun initExtraViews() = obtainData()

    /**
     * Disposing the previous request first stops a slower, stale response from resetting the list
     * after a newer one. An empty videoList leaves the adapter and title as they were, and both
     * the success and the failure path end with showLoadingView.
     */
    private fun obtainData() {
        RxDisposeHelper.disposeQuietly(refreshDisposable)
        refreshDisposable = VideoModel.obtainVideoLiftByCourseType(
            this,
            courseType,
            stage,
            success = { pageData: VideoListDataByGradeData ->
                val avatarUrl = PersistKeys.avatarUrl ?: ""
                if (!pageData.videoList.isNullOrEmpty()) {
                    val bottomList: List<LessonContentModel> = pageData.videoList!!
                    subBidning.titleText.text = pageData.name
                    lessonListPlayAdapterHelper.resetData(bottomList)
                }
                // header
                ViewDataBinder.bind(
                    subBidning.avatarView, ViewDataBinder.obtainCircleTag(avatarUrl)
                )
                showLoadingView()
            },
            failed = { msg ->
                ToastUtils.showShort(msg)
                showLoadingView()
            })
    }

    override fun onBindingReady() {
        super.onBindingReady()
        // Binds to the same root view as subBinding, giving typed access to this screen's own
        // views.
        subBidning = ActivityGetLifesMoreVideoListTypeStageBinding.bind(subBinding.root)
        val typeNormal = 1
        val typePending = 2
        // Any view type other than 1 or 2 falls back to the normal item layout.
        lessonListPlayAdapterHelper.setLayoutMapper { viewType ->
            when (viewType) {
                typeNormal -> R.layout.item_show_smonline_video_type_course_list
                typePending -> {
                    R.layout.item_show_smonline_video_type_course_list_pending
                }
                else -> R.layout.item_show_smonline_video_type_course_list
            }
        }
        lessonListPlayAdapterHelper.setViewTypeMapper {
            // Items flagged isLocalVideoContent get the pending layout. For example, a list of
            // [remote, local] maps to view types [1, 2]. A null item maps to the normal type.
            val data = lessonListPlayAdapterHelper.listAdapter.getCurrentList()?.get(it)
            return@setViewTypeMapper if (data != null && data.isLocalVideoContent) {
                // go upload content
                typePending
            } else
                typeNormal
        }
        lessonListPlayAdapterHelper.setOnBindItem { holder, data, _ ->
            if (holder != null && data != null) {
                if (holder.itemViewType == typePending) {
                    val itemBinding = ItemShowSmonlineVideoTypeCourseListPendingBinding.bind(
                        holder.itemView
                    )
                    val url = data.url
                    // An uploadFlag of 0 shows the progress group; any other value shows the pause
                    // group. INVISIBLE keeps the hidden group's space, so the row height stays
                    // stable.
                    if (data.uploadFlag == 0) {
                        itemBinding.uploadPauseGroup.visibility = View.INVISIBLE
                        itemBinding.uploadProgressGroup.visibility = View.VISIBLE
                    } else {
                        itemBinding.uploadPauseGroup.visibility = View.VISIBLE
                        itemBinding.uploadProgressGroup.visibility = View.INVISIBLE
                    }
                }
            }
        }
        val avatarUrl = PersistKeys.avatarUrl ?: ""
        // The notifier receives the lifecycle and the adapter helper, and binds the upload state
        // of pending rows.
        val notifyHelper = PendingUploadNotifier(
            2, this,
            avatarUrl,
            "", lifecycle, lessonListPlayAdapterHelper
        )
        // The binder set above is captured before it is replaced, so both run in order: first the
        // group visibility, then the notifier binding for pending rows. Without the capture, the
        // first binder would be lost.
        val bindItem = lessonListPlayAdapterHelper.getOnBindItem()
        lessonListPlayAdapterHelper.setOnBindItem { holder, data, position ->
            bindItem?.invoke(holder, data, position)
            holder?.let {
                if (null != data) {
                    val itemView = holder.itemView
                    when (holder.itemViewType) {
                        typePending -> {
                            notifyHelper.bindPendingUploadHolder(itemView, data, position)
                        }
                    }
                }
            }
        }
        // Gives the notifier a data source that fetches fresh pages and passes on only non-null
        // video lists. When the notifier signals completion, obtainData reloads the adapter.
        notifyHelper.setRefreshHttpData {
            refreshHttpData { pageData ->
                pageData.videoList?.run {
                    it(this)
                }
            }
        }
        notifyHelper.setOnRefreshDone {
            obtainData()
        }
        EventBusUtils.register(notifyHelper)
        lessonListPlayAdapterHelper.setDividerColor(Color.parseColor("#FF17181A"))
        // Null items are ignored. Course types accepted by StaticDataObtain.isLiftCourseType,
        // checked on the string form, open the full-page player with a scene transition. All other
        // types open the lesson list screen with courseType and stage.
        lessonListPlayAdapterHelper.setItemClickCallback { index, data ->
            if (data != null) {
                if (StaticDataObtain.isLiftCourseType(courseType.toString())) {
                    startActivity(
                        VideoFullPageActivity.createIntent(
                            VideoFullRequestVideoListMethod(0), this@VideoLifeWithStageCourseTypeActivity, data
                        ),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this@VideoLifeWithStageCourseTypeActivity)
                            .toBundle()
                    )
                } else
                    ObtainVideoListByLessonIdActivity.start(
                        this@VideoLifeWithStageCourseTypeActivity,
                        courseType,
                        stage,
                        data
                    )
            }
        }
    }

    /**
     * Caches the last offset so repeated callbacks with an unchanged offset skip rebuilding the
     * drawable.
     */
    private var lastOffset = -1
    override fun onAppBarScrolled(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (lastOffset == verticalOffset) {
            return
        }
        // AppBarLayout reports zero or negative offsets, so negating one gives the distance
        // scrolled. Alpha is that distance divided by bottomBar.top, times 255. For example, with
        // bottomBar.top 400 and an offset of -100, the ratio is 0.25 and alpha is 63. Beyond
        // bottomBar.top, a fixed opaque color is used.
        val maxOffset = -verticalOffset
        if (maxOffset <= subBidning.bottomBar.top) {
            val h = maxOffset.toFloat() / subBidning.bottomBar.top
            subBidning.toolbarBg.background =
                AppEt.createColorDrawable(Color.argb((h * 255).toInt(), 0x24, 0x25, 0x27))
        } else {
            subBidning.toolbarBg.background = AppEt.parseColorDrawable("#FF242527")
        }
        lastOffset = verticalOffset
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }
}
