/*
 * Runs a screen where a signed-in user picks a video, trims it, enters an intro and a course
 * category, and submits it. Tapping the picker asks for storage permission and launches a picker
 * through the upload helper, keyed by a request code. The returned local path is measured, cached
 * in videoInfoCache and sent to VideoClipActivity; the trimmed output becomes the draft's title
 * and drives the preview. Submit checks login, validates input through submitParam, and then
 * either stores a pending record and starts ObsVideoUploadService or uploads directly with
 * VideoModel. pendingUploadVideoItem is shared by every step: title is the local path, caption is
 * the remote path and position is the active request code. onCreate must create it before initView
 * runs.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.ActivityMyVideoLifeUploadLayoutBinding
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoPreviewLoader
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.function.VideoPlayActivity
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.typeselector.SessionSelection
import com.tellador.customer.teachVideo.typeselector.LiftTypesSelectorDialog
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.FileUtils
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.WebViewActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil
import com.ixsatix.bclient.stores.widget.ActionClickableSpan
import com.ixsatix.bclient.stores.widget.LinkTouchMovementMethod
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao
import imageloader.ImageLoader2
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 教学视频上传页
 */
open class LifeVideoUploadActivity : BaseLifeCycleActivity(R.layout.activity_my_video_life_upload_layout) {
    /**
     * 是否是待上传模式
     */
    protected val isPendingMode = true

    /**
     * Returns 2 here and can be overridden. submitParam checks it only to pick the empty-intro
     * prompt: mode 3 asks for specific requirements, and any other mode asks for content details.
     */
    open val uploadMode: Int get() = 2

    /**
     * The draft being edited. title holds the local video path, caption holds the remote path once
     * an upload succeeds, and position holds the request code bound to the preview. onCreate
     * assigns it before initView, and everything here reads it after that point.
     */
    protected lateinit var pendingUploadVideoItem: VideoDraft

    /**
     * Owns request codes, per-code callbacks and pending keys. The companion handlers reach it
     * through the activity they are given.
     */
    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * Registered in initView. Its Int input is the request code, and handleUploadResult reads its
     * contract to recover that code.
     */
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>
    /**
     * Video metadata keyed by local path. createUploadCallback and the clip result fill it on the
     * IO thread. getVideoInfo, submitVideoProcess and submitParam (for videoTime) read it.
     */
    private val videoInfoCache = ArrayMap<String, VideoInfo>()
    /**
     * Stays null until initView registers it. startVideoClip calls it with a safe call, so a
     * launch before registration does nothing.
     */
    private var videoClipLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by startVideoClip. The clip result writes the trimmed duration into this same object,
     * which is also the instance held in videoInfoCache.
     */
    private var currentVideoInfo: VideoInfo? = null

    /**
     * -1 means no category chosen. onCreate replaces a -1 courseType with a default, while stage
     * can stay -1.
     */
    protected var courseType = -1
    protected var stage = -1
    protected var courseSessionName: String = ""


    /**
     * Filled from intent extras in onCreate. When an extra is empty, initView falls back to the
     * persisted nickname and avatar.
     */
    private var teacherName: String = ""
    private var avatarUrl: String = ""

    /**
     * Click handlers are kept static and take the activity as a parameter, so every handler works
     * only through that reference.
     */
    companion object {


        /**
         * Opens the category dialog preset with the current type and stage. On selection it stores
         * both ids. The shown name is the second-level name unless that name is empty; for
         * example, an empty twoSessionName with main name "Basics" stores and shows "Basics".
         */
        private fun onCourseTypeClick(activity: LifeVideoUploadActivity, view: View) {
            val liftDialog = LiftTypesSelectorDialog()
            liftDialog.arguments = bundleOf(
                "title" to (AppEt.getStringOf(R.string.please_input_course_category))
            )
            liftDialog.showCourse(
                activity.courseType, activity.stage, AppEt.getStringOf(R.string.please_input_course_category)
            )
            liftDialog.resultCallback = { mLabelDto: SessionSelection ->
                activity.courseType = mLabelDto.mainSessionId
                activity.stage = mLabelDto.twoSessionId
                if (mLabelDto.twoSessionName.isEmpty()) {
                    activity.courseSessionName = mLabelDto.mainSessionName
                    activity.rootBinding.inputCourseTypePIV.title = (
                        mLabelDto.mainSessionName
                    )
                    activity.rootBinding.inputCourseTypePIV.title = (
                        mLabelDto.mainSessionName
                    )
                } else {
                    activity.courseSessionName = mLabelDto.twoSessionName
                    activity.rootBinding.inputCourseTypePIV.title = mLabelDto.twoSessionName
                    activity.rootBinding.inputCourseTypePIV.title = (
                        mLabelDto.twoSessionName
                    )
                }
            }
            liftDialog.show(activity.supportFragmentManager, null)
        }

        /**
         * Returns the UI to the picker state. In both modes it ends by clearing the draft's title
         * and caption, so submitParam sees no video afterwards.
         */
        private fun onCloseVideoClick(activity: LifeVideoUploadActivity, view: View) {
            activity.rootBinding.videoPreViewLayout.visibility = View.GONE
            activity.rootBinding.selectVideoLayout.visibility = View.VISIBLE
            // Outside pending mode, a request-code tag on the picker means an upload is bound to
            // the view. That upload is closed, and both the tag and the draft position are cleared
            // so later success callbacks no longer match. Without a tag, the remote path is queued
            // as a pending key instead.
            if (!activity.getPendingMode()) {
                val reqCode =
                    activity.rootBinding.selectVideoLayout.getTag(R.id.reqCode)
                if (reqCode is Int) {
                    activity.rootBinding.selectVideoLayout.setTag(R.id.reqCode, null)
                    activity.pendingUploadVideoItem.position = -1
                    activity.uploadHelper.close(reqCode, false)
                    activity.rootBinding.uploadCloseIv
                        .visibility = View.GONE
                    activity.rootBinding.arvProgressView
                        .visibility = View.GONE
                } else {
                    // Builds the key from the caption's path segments joined by "/". For example,
                    // a caption whose path is /videos/a.mp4 gives the key "videos/a.mp4".
                    val fileText = Uri.parse(
                        activity.pendingUploadVideoItem.caption
                    )
                    val segments = fileText.pathSegments
                    val fileBucketName = segments.joinToString(separator = "/")
                    activity.uploadHelper.addPendingKey(
                        fileBucketName
                    )
                    activity.rootBinding.uploadCloseIv
                        .visibility = View.GONE
                    activity.rootBinding.arvProgressView
                        .visibility = View.GONE
                }
            } else {
                // In pending mode only the preview image is cleared and the caption's path key is
                // queued. No upload request is touched.
                activity.rootBinding.videoPreViewIv
                    .setImageDrawable(null)
                val fileText = Uri.parse(
                    activity.pendingUploadVideoItem.caption
                )
                val segments = fileText.pathSegments
                val fileBucketName = segments.joinToString(separator = "/")
                activity.uploadHelper.addPendingKey(
                    fileBucketName
                )
            }
            activity.pendingUploadVideoItem.title = ""
            activity.pendingUploadVideoItem.caption = ""
        }

        /**
         * Runs selectUploadVideoAction only through the write-storage permission request, so the
         * picker opens only after that helper calls back.
         */
        private fun onSelectVideoClick(
            permissionHelper: PermissionHelper,
            activity: LifeVideoUploadActivity,
            view: View
        ) {
            permissionHelper.requestWriteStorage(
                activity, activity::selectUploadVideoAction
            )
        }

        /**
         * Re-opens the picker by clicking its layout. This happens only outside pending mode and
         * only while the picker is hidden, which means a preview is showing.
         */
        private fun onPreviewClick(activity: LifeVideoUploadActivity, view: View) {
            if (activity.getPendingMode()) {
                return
            }
            if (activity.rootBinding.selectVideoLayout.visibility == View.VISIBLE) {
                return
            }
            activity.rootBinding.selectVideoLayout.performClick()
        }

        /**
         * Does nothing without a local path. Otherwise it posts the play attempt to run later
         * rather than inside the click.
         */
        private fun onPreviewImageClick(
            activity: LifeVideoUploadActivity,
            view: View
        ) {
            if (activity.pendingUploadVideoItem.title.isEmpty()) {
                return
            }
            ThreadUtils2.post {
                openVideoExternally(activity)
            }
        }

        /**
         * First tries any external viewer with a VIEW intent and a read grant on the file uri. If
         * that throws, it falls back to the in-app VideoPlayActivity with the same uri and mime
         * type in a bundle.
         */
        private fun openVideoExternally(activity: LifeVideoUploadActivity) {
            //播放视频
            val uri = FileUtils.getFileUri(
                activity,
                File(activity.pendingUploadVideoItem.title)
            )
            try {
                val intent = Intent("android.intent.action.VIEW")
                intent.setDataAndType(uri, "video/*")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
                val bundle = bundleOf(
                    "mimeType" to "video/*",
                    "uri" to uri
                )
                ThreadUtils2.post {
                    ActivityNavigator.start(activity, VideoPlayActivity::class.java, bundle, true, null)
                }
            }
        }

        /**
         * First callback for the launcher's result. When the helper can read the launcher contract
         * as a request-code contract, it stores that code in finalInputCode for the second
         * callback. A "pending" result only shows the progress indicator; any other string is
         * handled by createUploadCallback. When the contract is not readable, nothing happens.
         */
        private fun handleUploadResult(
            activity: LifeVideoUploadActivity,
            finalInputCode: Ref.IntRef,
            s: String
        ) {
            activity.uploadHelper
                .asReqCodeContract(activity.actResultLauncher.contract)?.let { reqCodeContract ->
                    finalInputCode.element = reqCodeContract.reqCode
                    if (s == "pending") {
                        activity.asyncShowProgressUtil.showProgress(true)
                    } else {
                        activity.createUploadCallback().invoke(reqCodeContract.reqCode, s)
                    }
                }
        }

        /**
         * A user who is not logged in is sent to LoginActivity. A null submitParam means
         * validation failed and a toast has already been shown.
         */
        private fun onSubmitClick(activity: LifeVideoUploadActivity, view: View) {
            if (!QuickAccessRegistry.isAvailable()) {
                LoginActivity.launch(activity)
                return
            }
            val submitParam = activity.submitParam ?: return
            activity.submitVideoProcess(submitParam)
        }

        /**
         * Persists the checkbox state so that initPrivacyLayout restores it the next time the
         * screen opens.
         */
        private fun onPrivacyCheckChanged(button: CompoundButton, z: Boolean) {
            PrefsStore.put("video_upload_privacy_checked", z)
        }

    }

    /**
     * Subclass hook: returning true makes submitVideoProcess do nothing at all.
     */
    open fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean {
        return false
    }

    /**
     * Called in onCreate after the draft is created but before initView. A subclass can therefore
     * fill caption or title, which initView uses for the preview and the close button.
     */
    open fun onPendingItemBound(item: VideoDraft) {
    }

    /**
     * Shows a toast and returns false while the agreement box is unchecked. submitParam calls this
     * first, before any other check.
     */
    open fun checkPrivacyAgreed(): Boolean {
        if (!rootBinding.agreePrivacyButton.isChecked) {
            ToastUtils.showShort(R.string.video_upload_privacy_no_agree_toast)
            return false
        }
        return true
    }

    /**
     * 按本地路径获取已缓存的视频信息
     */
    fun getVideoInfo(localPath: String): VideoInfo? {
        // Returns null for paths that have not been measured yet or whose measurement failed.
        return videoInfoCache.get(localPath)
    }

    /**
     * Bound to the content root on first use. It is first used in initView, which runs after
     * super.onCreate.
     */
    private val rootBinding by lazy {
        ActivityMyVideoLifeUploadLayoutBinding.bind(ActivityEt.getContentRootView(this))
    }

    private val asyncShowProgressUtil by lazy {
        AsyncShowProgressUtil()
    }

    /**
     * Wires all views. It reads pendingUploadVideoItem, so it must run after onCreate assigns it.
     * The course type panel is always disabled and hidden here, even when a session name was
     * passed in.
     */
    private fun initView() {
        initPrivacyLayout()
        //初始化头像及用户昵称
        if (avatarUrl.isEmpty()) {
            avatarUrl = PersistKeys.avatarUrl ?: ""
        }
        if (teacherName.isEmpty()) {
            teacherName = PersistKeys.nickname ?: ""
        }
        if (avatarUrl.isNotEmpty()) {
            ImageLoader2.load(rootBinding.headImg, avatarUrl)
        }
        rootBinding.userNameTv.text = teacherName
        rootBinding.infoText.movementMethod =
            ScrollingMovementMethod.getInstance()
        //终端课程类型面板
        if (courseSessionName.isNotEmpty()) {
            rootBinding.inputCourseTypePIV.title = courseSessionName
            rootBinding.inputCourseTypePIV.visibility = View.GONE
        }
        rootBinding.inputCourseTypePIV.setEnabled(false)
        rootBinding.inputCourseTypePIV.visibility = View.GONE
        rootBinding.inputCourseTypePIV.setOnClickListener { view ->
            onCourseTypeClick(this,
                view
            )
        }
        val permissionHelper = PermissionHelper()
        //选择视频
        rootBinding.uploadCloseIv.setOnClickListener { view ->
            onCloseVideoClick(this,
                view
            )
        }
        rootBinding.selectVideoLayout.setOnClickListener { view ->
            onSelectVideoClick(permissionHelper,
                this@LifeVideoUploadActivity,
                view
            )
        }
        rootBinding.videoPreViewLayout.setOnClickListener { view ->
            onPreviewClick(this,
                view
            )
        }
        // Shows the draft's existing caption or title as a preview, or shows the picker when both
        // are empty. The close button appears only when a remote caption exists.
        loadPreviewImage()
        if (pendingUploadVideoItem.caption.isNotEmpty()) {
            rootBinding.uploadCloseIv.visibility = View.VISIBLE
        }
        rootBinding.videoPreViewIv.setOnClickListener { view ->
            onPreviewImageClick(this,
                view
            )
        }
        // Writes the remote path into caption only when the finishing request code equals the
        // draft position. An upload that was closed or replaced is therefore ignored.
        uploadHelper.setUploadSuccessCallback { reqCode, httpPath ->
            if (pendingUploadVideoItem.position == reqCode) {
                pendingUploadVideoItem.caption = httpPath
            }
        }
        asyncShowProgressUtil.attachToActivity(this)
        // Shared by both launcher callbacks: handleUploadResult stores the request code, and the
        // second callback passes it to createUploadCallback.
        val finalInputCode = Ref.IntRef()
        actResultLauncher = uploadHelper.registerForActivityResultForBg(this,
            { s -> handleUploadResult(this, finalInputCode, s) }) { s ->
            createUploadCallback().invoke(
                finalInputCode.element, s
            )
        }
        // A trimmed clip replaces the draft title with outPath and updates the cached info's
        // duration. It then swaps the picker for the preview. If outPath is not yet in the cache,
        // it is measured off the main thread.
        videoClipLauncher = VideoClipActivity.registerResultLauncher(this, { outPath, duration ->
            pendingUploadVideoItem.title = outPath
            currentVideoInfo?.apply {
                this.duration = duration
            }
            rootBinding.arvProgressView
                .visibility = View.GONE
            rootBinding.uploadCloseIv
                .visibility = View.VISIBLE
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
            loadPreviewImage()
            if (!videoInfoCache.containsKey(outPath)) {
                ThreadUtils.runOnIo {
                    videoInfoCache[outPath] = AppUtils.getLocalVideoInfo(outPath)
                }
            }
        }) { }
        // The toolbar's edit text becomes the submit button.
        rootBinding.toolbarIn.editTv.text = DensityUtils.getString(R.string.commit)
        rootBinding.toolbarIn.editTv.setOnClickListener { view ->
            onSubmitClick(this,
                view
            )
        }
    }

    /**
     * Binds view callbacks to one request code. The start callback reads the helper's request key,
     * skips an empty key, stores the key as the draft title and shows a 70dp rounded preview.
     */
    private fun addUploadCallbackForView(reqCode: Int) {
        val imageView = rootBinding.videoPreViewIv
        uploadHelper.setStartCallback(reqCode) {
            val requestKey = uploadHelper.getRequestKey(reqCode)
            if (requestKey.isNullOrEmpty()) {
                return@setStartCallback
            }
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
            val width = AppEt.dpToPx(70f)
            val height = AppEt.dpToPx(70f)
            //设置影像
            pendingUploadVideoItem.title = requestKey
            VideoPreviewLoader.loadPreview(this, requestKey, width, height, { request ->
                request.transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dp2px(8.0f))
                    )
                )
            }, {
                if (it != null) {
                    imageView.setImageDrawable(
                        it
                    )
                }
            }) {

            }
        }
        // Values outside 0..100 are ignored. The first value in range shows the progress and close
        // views, and 100 hides the progress again. For example, 45 sets the percent to 45, and 120
        // changes nothing.
        uploadHelper.setProgressCallback(reqCode) {
            if (it in 0..100) {
                if (rootBinding.arvProgressView.visibility != View.VISIBLE) {
                    ThreadUtils.runOnComputation {
                        rootBinding.arvProgressView.visibility =
                            View.VISIBLE
                        rootBinding.run {
                            uploadCloseIv.visibility = View.VISIBLE
                        }
                    }
                }
                rootBinding.arvProgressView.percent = it
                if (it == 100) {
                    ThreadUtils.runOnComputation {
                        rootBinding.arvProgressView.visibility = View.GONE
                        rootBinding.uploadCloseIv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 提交视频
     */
    private fun submitVideoProcess(submitParam: UploadVideoParam) {
        // In pending mode with a local path, the video is converted to a LocalPendingUploadVideo
        // record, inserted, given source 2 and the returned row id, and passed with any cached
        // VideoInfo to ObsVideoUploadService on the IO thread. The screen closes right away
        // without waiting for that work. Otherwise the upload goes straight through VideoModel.
        if (!shouldInterceptSubmit(submitParam)) {
            if (isPendingMode && pendingUploadVideoItem.title.isNotEmpty()) {
                ThreadUtils.runOnIo {
                    val convert = LocalPendingUploadVideo.CREATOR.convert(
                        pendingUploadVideoItem.title, submitParam
                    )
                    val videoId = PendingUploadVideoDao.insertVideo(convert)
                    convert.source = 2
                    // The row id returned by the insert is narrowed to Int, so the service intent
                    // carries the stored record's id.
                    convert.id = videoId.toInt()
                    val intent = ObsVideoUploadService.createIntent(
                        this@LifeVideoUploadActivity, convert
                    )
                    val videoInfo = getVideoInfo(pendingUploadVideoItem.title)
                    if (videoInfo != null) {
                        intent.putExtra(
                            "videoInfo", videoInfo
                        )
                    }
                    startService(intent)
                }
                onBackPressed()
                return
            }
            uploadVideoToRemote(submitParam)
        }

    }

    /**
     * 加载选择视频界面
     */
    private fun selectUploadVideoAction() {
        // The picker's tag holds the last request code. If that request can be cancelled and
        // cannot be resumed, the tap cancels it. If it cannot be cancelled, the tap resumes an
        // existing request or relaunches with the same code. A request that is both cancelable and
        // resumable, or a missing tag, falls through to a new code.
        val reqCode = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
        if (reqCode is Int) {
            if (uploadHelper.isRequestCancelable(reqCode) && !uploadHelper.isRequestResumable(
                    reqCode
                )
            ) {
                uploadHelper.cancelUpload(
                    reqCode
                )
                return
            }
            if (!uploadHelper.isRequestCancelable(reqCode)) {
                if (uploadHelper.hasRequest(reqCode)) {
                    uploadHelper.resumeUpload(
                        reqCode
                    )
                    return
                }
                //开始上传的时候
                pendingUploadVideoItem.position = reqCode
                actResultLauncher.launch(reqCode)
                addUploadCallbackForView(reqCode)
                return
            }
        }
        // A new code is stored on the tag and in the draft before launching, so later taps and
        // callbacks refer to this request.
        val nextReqCode = uploadHelper.nextRequestCode()
        rootBinding.selectVideoLayout.setTag(R.id.reqCode, nextReqCode)
        pendingUploadVideoItem.position = nextReqCode
        actResultLauncher.launch(nextReqCode)
        addUploadCallbackForView(nextReqCode)
    }

    /**
     * Remembers mVideoInfo so the clip result can update its duration, then launches the trimmer
     * on localPath.
     */
    private fun startVideoClip(localPath: String, mVideoInfo: VideoInfo, reqCode: Int) {
        this.currentVideoInfo = mVideoInfo
        videoClipLauncher?.launch(VideoClipActivity.createIntent(localPath))
    }

    /**
     * 将本地路径的视频上传到远程(兼容性上传)
     */
    private fun uploadVideoToRemote(submitParam: UploadVideoParam) {
        // On success it shows a toast, sets RESULT_OK, posts UserVideoUploadSuccessEvent, clears
        // the pending keys and closes the screen. On failure it only shows the returned message.
        VideoModel.uploadLiftVideo(this, submitParam, {
            ToastUtils.showShort(R.string.video_submitted_successfully)
            setResult(Activity.RESULT_OK)
            //发起事件通知刷新影像列表
            val videoUploadSuccessEvent = UserVideoUploadSuccessEvent()
            // courseType is copied only when it is an all-digit string. For example, "4" gives 4,
            // while "a1" leaves the event's own value in place.
            if (submitParam.courseType != null && TextUtils.isDigitsOnly(submitParam.courseType)) {
                videoUploadSuccessEvent.courseType = submitParam.courseType?.toInt() ?: 0
            }
            videoUploadSuccessEvent.stage = submitParam.stage
            EventBusUtils.post(
                videoUploadSuccessEvent
            )
            uploadHelper.clearPendingKeys()
            onBackPressed()
        }, {
            ToastUtils.showShort(it)
        })
    }

    /**
     * 获取视频上传完成后的回调函数
     */
    private fun createUploadCallback(): (id: Int, result: String) -> Unit {
        // Handles the picker's result string after hiding the progress indicator. "error" and
        // "cancel" drop the callbacks for the code. An empty string does nothing more. Any other
        // string is treated as a local path: it becomes the draft title, and its VideoInfo is
        // taken from the cache or measured on IO before block runs.
        return { reqCode, s ->
            asyncShowProgressUtil.showProgress(false)
            when (s) {
                "error" -> {
                    uploadHelper.removeCallbacks(reqCode)
                }

                "cancel" -> {
                    uploadHelper.removeCallbacks(reqCode)
                }

                else -> {
                    if (s.isNotEmpty()) {
                        val localPath = s
                        pendingUploadVideoItem.title = localPath
                        // Opens the trimmer only when the duration is positive. A duration above
                        // 3600999 also opens the trimmer, and additionally shows the
                        // maximum-duration prompt formatted with 3600 / 60 = 60.
                        val block = { mVideoInfo: VideoInfo ->
                            if (mVideoInfo.duration > 0) {
                                if (mVideoInfo.duration <= 3600999L) {
                                    startVideoClip(localPath, mVideoInfo, reqCode)
                                    //弹出截取框
                                } else {
                                    startVideoClip(localPath, mVideoInfo, reqCode)
                                    val message =
                                        DensityUtils.formatString(R.string.video_duration_max_prompt_text,
                                            (3600L / 60).toString())
                                    ToastUtils.showShort(message)
                                }
                            }
                        }
                        var mVideoInfo: VideoInfo? = null
                        if (videoInfoCache.containsKey(localPath)) {
                            mVideoInfo = videoInfoCache[localPath]
                        }
                        if (mVideoInfo == null) {
                            // A failed measurement is only logged. In that case nothing is cached
                            // and the trimmer does not open.
                            ThreadUtils.runOnIo {
                                try {
                                    val obtain = AppUtils.getLocalVideoInfo(localPath)
                                    videoInfoCache[localPath] = obtain

                                    // Debug output of the path and its measured duration.
                                    val message = "xxxx localPath = $localPath mVideoInfo.duration = ${
                                        obtain.duration
                                    }"
                                    println(message)
                                    ThreadUtils.runOnComputation {
                                        block.invoke(obtain)
                                    }
                                } catch (e: Throwable) {
                                    println("obtain video duration error")
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            block.invoke(mVideoInfo)
                        }
                    }
                }
            }
        }
    }


    /**
     * 加载任务预览图
     */
    private fun loadPreviewImage() {
        // The preview source is the caption, scaled to a 200dp height, when a caption exists;
        // otherwise it is the local title. An empty value or "#" shows the picker instead.
        val url = (if (pendingUploadVideoItem.caption.isNotEmpty()) {
            ImageUrlHelper.buildHeightUrl(
                pendingUploadVideoItem.caption, AppEt.dpToPx(200f)
            )
        } else pendingUploadVideoItem.title)
        if (url.isEmpty() || url == "#") {
            rootBinding.videoPreViewLayout.visibility = View.GONE
            rootBinding.selectVideoLayout.visibility = View.VISIBLE
            return
        }
        val targetView = rootBinding.videoPreViewIv
        val width = AppEt.dpToPx(80f)
        val height = AppEt.dpToPx(80f)
        //设置影像
        if (MimeTypeResolver.getMimeType(url).orEmpty().contains("video")) {
            VideoPreviewLoader.loadPreview(this, url, width, height, { request ->
                request.transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dp2px(8.0f))
                    )
                )
            }, {
                if (it != null) {
                    rootBinding.videoPreViewIv.setImageDrawable(
                        it
                    )
                }
            }) {

            }
        } else {
            GlideApp.with(this).asDrawable().load(
                url
            ).override(
                width, height
            ).transform(
                MultiTransformation(
                    CenterCrop(), RoundedCorners(DensityUtils.dp2px(8.0f))
                )
            ).into(targetView)
        }

        // Reached only when a preview source exists, so the picker is hidden.
        rootBinding.run {
            videoPreViewLayout.visibility = View.VISIBLE
            selectVideoLayout.visibility = View.GONE
        }
    }

    /**
     * Styles the agreement label. The first 《…》 pair gets a red color and opens the operational
     * spec page. The last pair gets the same color and opens the privacy statement page. The +1 on
     * each closing index keeps the closing bracket inside the span. For example, in "agree 《A》 and
     * 《B》" each span covers its bracket pair.
     */
    private fun initPrivacyLayout() {
        val text = rootBinding.privacyButtonLabel.text
        val startIndex = text.indexOf("《", 0)
        val endIndex = text.indexOf("》", 0) + 1
        val startIndex2 = text.lastIndexOf("《")
        val endIndex2 = text.lastIndexOf("》") + 1
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(AppEt.getColor(R.color.color_highlight_red)),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(AppEt.getColor(R.color.color_highlight_red)),
            startIndex2,
            endIndex2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ActionClickableSpan {
                WebViewActivity.launch(this, AppUtils.operationalSpecUrl)
            }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ActionClickableSpan {
                WebViewActivity.launch(this, AppUtils.privacyStatementUrl)
            }, startIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        rootBinding.privacyButtonLabel.text = spannableStringBuilder
        rootBinding.privacyButtonLabel.movementMethod = LinkTouchMovementMethod()
        // Restores the stored agreement state before the listener is attached, so this restore is
        // not written back to the store.
        val agree = PrefsStore.get(
            "video_upload_privacy_checked", Boolean::class.java
        ) as Boolean
        rootBinding.agreePrivacyButton.isChecked = agree
        rootBinding.agreePrivacyButton.setOnCheckedChangeListener { button, z ->
            onPrivacyCheckChanged(button, z)
        }
    }

    /**
     * 提交参数
     */
    private val submitParam: UploadVideoParam?
        get() {
            // Validates in this order: agreement, intro text, session-name fallback from the panel
            // title, then video presence. Every failure shows a toast and returns null. In pending
            // mode, either a local title or a remote caption is enough.
            val textPrompt: ((String) -> Unit) = {
                ToastUtils.showShort(it)
            }
            val courseIntro = rootBinding.infoText.text.toString()
            val videoLocalPath = pendingUploadVideoItem.caption
            val title = pendingUploadVideoItem.title
            if (!checkPrivacyAgreed()) {
                return null
            }
            if (courseIntro.isEmpty()) {
                if (uploadMode == 3) {
                    textPrompt(AppEt.getString(R.string.please_enter_specific_requirements))
                } else {
                    textPrompt(AppEt.getStringOf(R.string.please_input_content_details))
                }
                return null
            }
            if (courseSessionName.isEmpty() && rootBinding.inputCourseTypePIV != null) {
                this.courseSessionName = rootBinding.inputCourseTypePIV.title.orEmpty()
            }
            if (isPendingMode) {
                if (title.isEmpty() && videoLocalPath.isEmpty()) {
                    textPrompt(AppEt.getString(R.string.please_upload_a_video))
                    return null
                }
            } else {
                if (title.isEmpty() && videoLocalPath.isEmpty()) {
                    textPrompt(AppEt.getString(R.string.please_upload_a_video))
                    return null
                } else if (videoLocalPath.isEmpty()) {
                    val reqCode = pendingUploadVideoItem.position
                    if (uploadHelper.isRequestCancelable(reqCode) && !uploadHelper.isRequestResumable(
                            reqCode
                        )
                    ) {
                        textPrompt(AppEt.getString(R.string.wait_video_upload_finished))
                    } else {
                        textPrompt(
                            AppEt.getString(R.string.please_upload_a_video)
                        )
                    }
                    return null
                }
            }
            val videoUploadParam = UploadVideoParam()
            videoUploadParam.apply {
                this.courseIntro = courseIntro
                this.courseName = this@LifeVideoUploadActivity.courseSessionName
                this.courseType = this@LifeVideoUploadActivity.courseType.toString()
                this.stage = this@LifeVideoUploadActivity.stage
                // url carries the remote caption. videoTime is the cached duration for the local
                // title, falling back to "0" when nothing was measured.
                this.courseSessionName = null
                this.url = videoLocalPath
                val videoInfo = videoInfoCache.getOrDefault(title, null)
                this.videoTime = (videoInfo?.duration ?: 0L).toString()
            }
            return videoUploadParam
        }

    /**
     * Keeps the screen on before super.onCreate, then creates the draft and reads the extras. A
     * courseType of -1 becomes the dictValue of the first lift category when that value is all
     * digits, otherwise 4. For example, "7" gives 7, while "x" or no lift entry gives 4. The title
     * extra overrides the default title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        this.pendingUploadVideoItem = VideoDraft()
        avatarUrl = intent?.getStringExtra("avatarUrl").orEmpty()
        teacherName = intent?.getStringExtra("teacherName").orEmpty()
        this.courseSessionName = intent?.getStringExtra("courseSessionString").orEmpty()
        courseType = intent?.getIntExtra("courseType", courseType) ?: -1
        stage = intent?.getIntExtra("stage", stage) ?: -1
        if (this@LifeVideoUploadActivity.courseType == -1) {
            this@LifeVideoUploadActivity.courseType =
                StaticDataObtain.getCourseTypeList().firstOrNull { it.isLift }?.dictValue?.let { type ->
                    if (type.isNotEmpty() && TextUtils.isDigitsOnly(type)) {
                        type.toInt()
                    } else {
                        4
                    }
                } ?: 4
        }
        val customTitle = intent?.getStringExtra("title").orEmpty()
        if (customTitle.isNotEmpty()) {
            ViewUtil.setTitle(this, customTitle)
        } else {
            ViewUtil.setTitle(this, DensityUtils.getString(R.string.upload_course))
        }
        if (ViewUtil.isMarshmallowOrLater()) {
            window.statusBarColor = Color.WHITE
        }
        // The hook runs before initView so that any draft fields a subclass fills are already
        // shown.
        onPendingItemBound(pendingUploadVideoItem)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper's requests and callbacks when the screen goes away.
        uploadHelper.clearAll()
    }

    /**
     * 是否待上传模式
     */
    protected fun getPendingMode(): Boolean {
        return isPendingMode
    }
}
