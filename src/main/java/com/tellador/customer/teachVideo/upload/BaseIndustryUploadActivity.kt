/*
 * Lets the user pick a local video, trim it, write an introduction and accept the privacy terms,
 * then submits a course video in one of two ways. With useLocalMode on, it stores the video in the
 * pending-upload database and starts ObsVideoUploadService; otherwise it calls VideoModel to
 * upload at once. The selection flow goes from a tap on the picker, through the storage permission
 * and selectUploadVideoAction, to the launcher registered by uploadHelper. From there
 * handleClipResult and uploadWithPathUnit load the VideoInfo and open VideoClipActivity, whose
 * result refreshes the preview. videoDraft is the shared state: title holds the local path,
 * caption the remote URL and position the active request code. onCreate must fill videoDraft and
 * the extras before initView runs, because initView reads them and registers both launchers.
 */
package com.tellador.customer.teachVideo.upload

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.app.GlideApp
import com.tellador.customer.databinding.ActivitySendMineDemandLayoutBinding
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
import com.tellador.customer.teachVideo.common.VideoUploadStateListener
import com.tellador.customer.teachVideo.function.VideoPlayActivity
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.FileUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.MimeTypeResolver
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.WebViewActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.ActionClickableSpan
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.ixsatix.bclient.stores.widget.LinkTouchMovementMethod
import app.db.PendingUploadVideoDao
import imageloader.ImageLoader2
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class: [BaseIndustryUploadActivity]
 * 上传视频的基础模版类
 */
open class BaseIndustryUploadActivity : BaseLifeCycleActivity(R.layout.activity_send_mine_demand_layout),
    VideoUploadStateListener {

    /**
     * Course type taken from the "courseType" extra. -1 means the extra was missing; onCreate then
     * resolves it, and it is sent as a string in the submit parameters.
     */
    private var courseType = -1

    /**
     * Stage taken from the "stage" extra. It is copied into the submit parameters, and on a direct
     * upload into the success event.
     */
    private var stage = -1

    /**
     * Taken from the "courseSessionString" extra and sent as the courseName of the submit
     * parameters.
     */
    private var courseSessionName = ""

    /**
     * Assigned in initView through uploadHelper. Its input is a request code, and it must be
     * assigned before selectUploadVideoAction launches it or before handleClipResult reads its
     * contract.
     */
    private lateinit var actResultLauncher: ActivityResultLauncher<Int>

    /**
     * 编辑视频后的视频信息
     */
    private var clipResultInfo: VideoInfo? = null

    /**
     * Launches VideoClipActivity. Its result callback puts the clipped path into videoDraft.title.
     * It stays null until initView, so startVideoClipProcess does nothing before that point.
     */
    private var clipLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 子类可重写该方法以响应视频源路径选取
     * @param localPath String
     */
    open fun onVideoPathSelected(localPath: String) {
    }

    /**
     * Created in onCreate before onVideoDraftReady and initView. In non-local mode, closing the
     * preview resets position to -1.
     */
    protected lateinit var videoDraft: VideoDraft

    /**
     * 为true时提交后由后台上传服务处理本地视频，默认为true
     */
    protected val useLocalMode = true

    /**
     * 老师名称
     */
    private var teacherName = ""

    /**
     * Filled from the "avatarUrl" extra. initView falls back to the stored avatar only when this
     * is still empty.
     */
    private var avatarUrl = ""

    /**
     * 当前需求的模式
     */
    open fun getRequirementMode(): Int = 2

    /**
     * 如果需要拦截提交逻辑则需要重写该方法并返回true，否则返回false
     * @param submitParam UploadVideoParam
     * @return Boolean 是否拦截提交
     */
    open fun interceptSubmit(submitParam: UploadVideoParam): Boolean {
        // The default never intercepts, so submitVideo goes on to store or upload the video.
        return false
    }

    /**
     * Receives the first launcher callback. If the contract yields no request code, nothing
     * happens. Otherwise the code is written into the IntRef shared with the second callback, so
     * both handle the same request. The path handler runs at once unless the path is the "pending"
     * marker.
     */
    private fun handleClipResult(reqCodeHolder: Ref.IntRef, videoPath:String){
        val asReqCode = uploadHelper.asReqCodeContract(actResultLauncher.contract)
        when (asReqCode) {
            null -> return
            else -> {
                reqCodeHolder.element = asReqCode.reqCode
                if (videoPath != "pending") {
                    uploadWithPathUnit().invoke(asReqCode.reqCode,videoPath)
                }
            }
        }
    }

    /**
     * 提交按钮事件处理器
     * @param view View
     */
    private fun onSubmitClicked(view: View) {
        // A user who is not logged in is sent to the login screen, and the draft stays as it is.
        if (!QuickAccessRegistry.isLoggedIn()) {
            LoginActivity.launch(this)
            return
        }
        // buildSubmitParam has already shown the toast for every rejection, so a null simply ends
        // the submit here.
        val param = buildSubmitParam() ?: return
        submitVideo(param)
    }

    /**
     * Prefers the remote URL in caption, resized through ImageUrlHelper to a height of 200dp, over
     * the local path in title. For example, an empty caption with title "/sdcard/a.mp4" previews
     * the local file.
     */
    private fun updateVideoPreview() {
        val showCaption = videoDraft.caption.isNotEmpty()
        val uri = when (showCaption) {
            true -> {
                ImageUrlHelper.buildHeightUrl(
                    videoDraft.caption,
                    AppEt.dpToPx(200.0f)
                )
            }

            else -> {
                videoDraft.title
            }
        }
        // An empty value and "#" both count as no video, so the picker layout is shown instead of
        // the preview.
        if (uri.isNotEmpty() && uri != "#") {
            val width = AppEt.dpToPx(80.0f)
            val height = AppEt.dpToPx(80.0f)
            val mimeType = MimeTypeResolver.getMimeType(uri) ?: ""
            // The MIME type picks the loader: video types get a frame from VideoPreviewLoader, and
            // anything else is loaded by Glide as an image. Both are center-cropped to 80dp with
            // 8dp rounded corners.
            if (mimeType.contains("video")) {
                VideoPreviewLoader.loadPreview(
                    this,
                    uri,
                    width,
                    height,
                    {
                        it.transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    DensityUtils.dp2px(
                                        8.0f
                                    )
                                )
                            )
                        )
                    },
                    {
                        // A null drawable leaves the current image in place.
                        if (it != null) {
                            rootBinding.videoPreViewIv.setImageDrawable(it)
                        }
                    }) {
                }
            } else {
                GlideApp.with(this).asDrawable().load(uri).override(width, height).transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dp2px(8.0f))
                    )
                ).into(rootBinding.videoPreViewIv)
            }
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
        } else {
            rootBinding.videoPreViewLayout.visibility = View.GONE
            rootBinding.selectVideoLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 选择上传视频操作
     */
    private fun selectUploadVideoAction() {
        // The R.id.reqCode tag holds the request code of the last selection. A running upload that
        // cannot resume is cancelled, and so is a queued one. A code the helper no longer knows is
        // reused to relaunch the picker. A finished upload falls through and gets a new code.
        val reqCode = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
        if (reqCode is Int) {
            if (uploadHelper.isRequestCancelable(reqCode)) {
                if (uploadHelper.isRequestResumable(reqCode)) {
                    //上传完成后的选择操作
                } else {
                    //上传中的取消
                    uploadHelper.cancelUpload(reqCode)
                    return
                }
            } else if (uploadHelper.hasRequest(reqCode)) {
                //等待中的取消
                uploadHelper.cancelUpload(reqCode)
                return
            } else {
                videoDraft.position = reqCode
                actResultLauncher.launch(reqCode)
                addUploadCallbackForView(reqCode)
                return
            }
        }
        // The new code is stored on the tag and in videoDraft.position before launch, so the
        // success callback and buildSubmitParam can match it to this selection.
        val currentReqCode = uploadHelper.nextRequestCode()
        rootBinding.selectVideoLayout.setTag(R.id.reqCode, currentReqCode)
        videoDraft.position = currentReqCode
        actResultLauncher.launch(currentReqCode)
        // The start and progress callbacks are bound to the same code that was just launched.
        addUploadCallbackForView(currentReqCode)
    }

    /**
     * 让某个视图左右摇晃
     * @param v View
     */
    private fun shakeView(v: View) {
        // Hidden or semi-transparent views are not shaken, so the hint only plays when the user
        // can see it.
        if (v.visibility != View.VISIBLE || v.alpha < 1.0f) {
            return
        }
        // Moves through 0, 20, 20 and 0 px in 150ms per pass. With repeatCount 5 that makes six
        // passes, about 900ms in all.
        val animator =
            ObjectAnimator.ofFloat(v, View.TRANSLATION_X, 0.0f, 20.0f, 20.0f, 0.0f).apply {
                repeatCount = 5
                duration = 150L
            }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The translation is reset on both end and cancel so the view never stays shifted.
                v.translationX = 0.0f
            }

            override fun onAnimationCancel(animation: Animator) {
                v.translationX = 0.0f
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }

    /**
     * 开启视频片段剪辑操作
     * @param localPath String
     */
    private fun startVideoClipProcess(localPath: String, videoInfo: VideoInfo, reqCode: Int) {
        System.out.println("xxxx startVideoClipProcess $localPath")
        // The info is kept so the clip result can overwrite its duration. reqCode is not used
        // here.
        clipResultInfo = videoInfo
        clipLauncher?.launch(
            VideoClipActivity.createIntent(localPath)
        )
    }

    /**
     * 上传视频
     */
    private fun uploadVideoToRemote(submitParam: UploadVideoParam) {
        // On success it shows a toast, sets RESULT_OK, posts the upload event, clears the pending
        // keys and closes the screen. Failure messages go straight to ToastUtils.showShort.
        VideoModel.uploadLiftVideo(this, submitParam, {
            ToastUtils.showShort(R.string.video_submitted_successfully)
            setResult(Activity.RESULT_OK)
            val event = UserVideoUploadSuccessEvent().apply {
                val text = submitParam.courseType
                // The course type string is converted only when it is all digits. A value like
                // "abc" leaves the event's courseType untouched.
                if (text != null && TextUtils.isDigitsOnly(text)) {
                    courseType = submitParam.courseType?.toInt() ?: 0
                }
                stage = submitParam.stage
            }
            EventBusUtils.post(event)
            uploadHelper.clearPendingKeys()
            onBackPressed()
        }, ToastUtils::showShort)
    }

    /**
     * 创建具备上传视频能力的回调
     * @return Function2<Int, String, Unit>
     */
    private fun uploadWithPathUnit(): (Int, String) -> Unit {
        // Builds a new handler on each call. The "error" and "cancel" markers drop the callbacks
        // for that code, and an empty path is ignored. Any other path becomes videoDraft.title and
        // leads to the clip screen once its VideoInfo is known.
        return { reqCode,localPath->
            when {
                localPath == "error" -> {
                    uploadHelper.removeCallbacks(reqCode)
                }

                localPath == "cancel" -> {
                    uploadHelper.removeCallbacks(reqCode)
                }

                localPath.isEmpty() -> {
                }

                else -> {
                    videoDraft.title = localPath
                    val videoInfoGet:(VideoInfo)->Unit={
                        if (it.duration>0) {
                            // Both branches open the clip screen. A duration above 3600999 also
                            // shows a toast formatted with 3600/60 = 60. A duration of 0 or less
                            // opens nothing.
                            if (it.duration <= 3600999L) {
                                startVideoClipProcess(localPath, it, reqCode)
                            } else {
                                startVideoClipProcess(localPath, it, reqCode)
                                val message =
                                    DensityUtils.getString(
                                        R.string.video_duration_max_prompt_text,
                                        (3600L / 60).toString()
                                    )
                                ToastUtils.showShort(message)
                            }
                        }
                    }

                    // A cache hit is handled synchronously. On a miss, the info is read on the IO
                    // executor, cached, and then passed on through runOnComputation. Any exception
                    // is only logged, so the clip screen does not open.
                    val info = if (videoInfoMap.containsKey(localPath)) {
                        videoInfoMap[localPath]
                    } else null

                    if (info==null) ThreadUtils.runOnIo {
                        try {
                             val mVideoInfo = AppUtils.getLocalVideoInfo(localPath)
                            videoInfoMap[localPath] = mVideoInfo
                            System.out.println("xxxx localPath = $localPath mVideoInfo.duration = ${mVideoInfo.duration}")
                            ThreadUtils.runOnComputation {
                                videoInfoGet(mVideoInfo)
                            }
                        } catch (e: Throwable) {
                            System.out.println("error obtain video duration")
                            e.printStackTrace()
                        }
                    } else  videoInfoGet.invoke(info)
                }
            }
        }
    }

    /**
     * The start callback shows the preview for the helper's key path at 70dp and records that path
     * as the draft title. The progress callback ignores values outside 0..100. The first value in
     * range shows the progress ring and close button, and 100 hides the ring while the close
     * button stays.
     */
    private fun addUploadCallbackForView(reqCode: Int) {
        val imageView = rootBinding.videoPreViewIv
        uploadHelper.setStartCallback(reqCode) {
            val startPath = uploadHelper.getRequestKey(reqCode)
            if (!startPath.isNullOrEmpty()) {
                rootBinding.videoPreViewLayout.visibility = View.VISIBLE
                rootBinding.selectVideoLayout.visibility = View.GONE
                val width = AppEt.dpToPx(70.0f)
                val height = AppEt.dpToPx(70.0f)
                videoDraft.title = startPath
                VideoPreviewLoader.loadPreview(
                    this,
                    startPath,
                    width,
                    height,
                    {
                        it.transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    DensityUtils.dp2px(
                                        8.0f
                                    )
                                )
                            )
                        )
                    },
                    {
                        if (it != null) {
                            imageView.setImageDrawable(it)
                        }
                    }) {
                }
            }
        }
        uploadHelper.setProgressCallback(reqCode) {
            if (it in 0..100) {
                if (rootBinding.arvProgressView.visibility != View.VISIBLE) {
                    ThreadUtils.runOnComputation {
                        rootBinding.arvProgressView.visibility = View.VISIBLE
                        rootBinding.uploadCloseIv.visibility = View.VISIBLE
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
     * Bound from ActivityEt.getContentRootView on first access, so it must not be used before the
     * content view exists. onCreate touches it only after super.onCreate.
     */
    private val rootBinding: ActivitySendMineDemandLayoutBinding by lazy {
        ActivitySendMineDemandLayoutBinding.bind(
            ActivityEt.getContentRootView(
                this
            )
        )
    }

    /**
     * 视频上传服务
     */
    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * 一个VideoInfo的缓存，可以根据视频路径获取对应视频文件的信息
     */
    private val videoInfoMap = ArrayMap<String, VideoInfo>()


    /**
     * 初始化页面呈现
     */
    private fun initView() {
        // Registers both result launchers here, during onCreate. The AndroidX result API requires
        // registration before the activity reaches STARTED.
        rootBinding.toolbarIn.editTv.run {
            text = context.getString(
                R.string.commit
            )
            setOnClickListener {
                onSubmitClicked(it)
            }
        }
        initPrivacyLayout()
        // Intent extras take priority, and stored profile values only fill whichever is blank.
        if (avatarUrl.isEmpty()) {
            avatarUrl = PersistKeys.getAvatarUrl() ?: ""
        }
        if (teacherName.isEmpty()) {
            teacherName = PersistKeys.getNickname() ?: ""
        }
        if (avatarUrl.isNotEmpty()) {
            ImageLoader2.loadAvatar(rootBinding.headImg, avatarUrl)
        }
        rootBinding.userNameTv.text = teacherName
        rootBinding.infoText.movementMethod = ScrollingMovementMethod.getInstance()
        val permissionHelper = PermissionHelper()
        // Hides the preview and shows the picker again. In local mode, the caption URI's path
        // segments joined by "/" are recorded as a pending key; segments "video" and "x.mp4" give
        // "video/x.mp4".
        rootBinding.uploadCloseIv.setOnClickListener {
            rootBinding.videoPreViewLayout.visibility = View.GONE
            rootBinding.selectVideoLayout.visibility = View.VISIBLE
            when(useLocalMode) {
                true -> {
                    rootBinding.videoPreViewIv.setImageDrawable(null)
                    Uri.parse(videoDraft.caption).pathSegments.joinToString("/").run {
                        uploadHelper.addPendingKey(this)
                    }
                }
                else -> {
                    // In non-local mode, a stored request code is cleared, position is set to -1
                    // and the helper closes that request. Without a code, the caption path is
                    // marked pending as in local mode.
                    val tag = rootBinding.selectVideoLayout.getTag(R.id.reqCode)
                    when (tag) {
                        is Int -> {
                            rootBinding.selectVideoLayout.setTag(R.id.reqCode, null)
                            videoDraft.position = -1
                            uploadHelper.close(tag, false)
                            rootBinding.uploadCloseIv.visibility = View.GONE
                            rootBinding.arvProgressView.visibility = View.GONE
                        }

                        else -> {
                            Uri.parse(videoDraft.caption).pathSegments.joinToString("/").run {
                                uploadHelper.addPendingKey(this)
                            }
                            rootBinding.uploadCloseIv.visibility = View.GONE
                            rootBinding.arvProgressView.visibility = View.GONE
                        }
                    }
                }
            }
            // Clearing both fields makes buildSubmitParam treat the draft as having no video.
            videoDraft.title = ""
            videoDraft.caption = ""
        }
        rootBinding.selectVideoLayout.setOnClickListener {
            // selectUploadVideoAction runs only from the callback of the write-storage permission
            // request.
            permissionHelper.requestWriteStorage(this) {
                selectUploadVideoAction()
            }
        }
        rootBinding.videoPreViewLayout.setOnClickListener {
            // In local mode, tapping the preview does nothing. Otherwise it reopens the picker
            // through the hidden picker layout's click handler.
            if (!useLocalMode) {
                if (rootBinding.selectVideoLayout.visibility != View.VISIBLE) rootBinding.selectVideoLayout.performClick()
            }
        }
        updateVideoPreview()
        // A caption set earlier, for example by a subclass in onVideoDraftReady, shows the close
        // button right away.
        if (videoDraft.caption.isNotEmpty()) {
            rootBinding.uploadCloseIv.visibility = View.VISIBLE
        }
        // Opens the local file in an external player with read permission granted. If starting it
        // throws, the same URI is handed to VideoPlayActivity instead.
        rootBinding.videoPreViewIv.setOnClickListener {
            if(videoDraft.title.isEmpty()) return@setOnClickListener
            ThreadUtils2.post {
                val uri = FileUtils.getFileUri(this,File(videoDraft.title))
                try {
                    val videoIntent = Intent(Intent.ACTION_VIEW)
                    videoIntent.setDataAndType(uri, "video/*")
                    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(videoIntent)
                }
                catch (e:Throwable){
                    e.printStackTrace()
                    val bundle = bundleOf("mimeType" to "video/*", "uri" to uri)
                    ThreadUtils2.post {
                        ActivityNavigator.start(
                            this,
                            VideoPlayActivity::class.java,
                            bundle,
                            true,
                            null
                        )
                    }
                }
            }
        }
        // Applies only when the finished request is the current selection, so uploads from earlier
        // selections cannot overwrite the caption.
        uploadHelper.setUploadSuccessCallback { reqCode, httpPath ->
            if(videoDraft.position==reqCode){
                videoDraft.caption = httpPath
            }
        }
        // Written by handleClipResult in the first callback and read by the second, so a path
        // result uses the request code stored earlier.
        val ref = Ref.IntRef()
        actResultLauncher = uploadHelper.registerForActivityResultForBg(this,{
            handleClipResult(ref,it)
        }){
            uploadWithPathUnit().invoke(ref.element,it)
        }
        // The clipped path becomes the draft title, and its duration is copied into the info saved
        // by startVideoClipProcess. The preview is shown and the subclass is notified. Info for
        // the new path is loaded on IO when not cached, so buildSubmitParam can later find the
        // video time.
        clipLauncher = VideoClipActivity.registerResultLauncher(this, {localPath,duration->
            videoDraft.title = localPath
            clipResultInfo?.duration = duration
            rootBinding.arvProgressView.visibility = View.GONE
            rootBinding.uploadCloseIv.visibility = View.VISIBLE
            rootBinding.videoPreViewLayout.visibility = View.VISIBLE
            rootBinding.selectVideoLayout.visibility = View.GONE
            updateVideoPreview()
            onVideoPathSelected(localPath)
            if(videoInfoMap.containsKey(localPath).run { !this }) lifecycleScope.launch(
                Dispatchers.IO
            ) {
                videoInfoMap[localPath] = AppUtils.getLocalVideoInfo(localPath)
            }
        }){

        }
    }

    /**
     * 组装一个上传视频的参数，如果需要在视频上传前验证（比如拦截操作等），需要在适合的回调中进行
     * @return UploadVideoParam?
     */
    private fun buildSubmitParam(): UploadVideoParam? {
        // Checks run in order: privacy consent, introduction text, video. The first failure shows
        // its message and returns null.
        val showToast: (String) -> Unit = {
            ToastUtils.showShort(it)
        }
        val introText = rootBinding.infoText.text.toString()
        val videoUrl = videoDraft.caption
        val videoId = videoDraft.title
        if(!checkPrivacyAgreed()) return null
        if (introText.isEmpty()) {
            // Requirement mode 3 gets a different prompt for the empty introduction.
            when (getRequirementMode()) {
                3 -> {
                    showToast(getString(R.string.please_enter_specific_requirements))
                }

                else -> {
                    showToast(getString(R.string.please_enter_content_details))
                }
            }
            return null
        }
        if (useLocalMode) {
            // Local mode needs either a local path or a remote URL; when both are missing, the
            // picker shakes as a hint.
            if (videoId.isEmpty() && videoUrl.isEmpty()) {
                shakeView(rootBinding.selectVideoLayout)
                showToast(getString(R.string.please_upload_a_video))
                return null
            }
        } else {
            if (videoId.isEmpty() && videoUrl.isEmpty()) {
                showToast(getString(R.string.please_upload_a_video))
                return null
            } else if (videoUrl.isEmpty()) {
                val reqCode = videoDraft.position
                if (uploadHelper.isRequestCancelable(reqCode)
                    && !uploadHelper.isRequestResumable(reqCode)
                ) {
                    showToast(getString(R.string.wait_video_upload_finished))
                } else {
                    showToast(getString(R.string.please_upload_a_video))
                }
                return null
            }
        }
        val submitParam = UploadVideoParam().apply {
            this.courseIntro = introText
            this.courseName = courseSessionName
            this.courseType = this@BaseIndustryUploadActivity.courseType.toString()
            this.stage = this@BaseIndustryUploadActivity.stage
            this.courseSessionName = null
            this.techName = PersistKeys.getNickname()
            this.url = videoUrl
            // Looked up by the local path. If its info has not been cached yet, the video time is
            // sent as "0".
            this.videoTime = (videoInfoMap.getOrDefault(
                videoId,
                null
            )?.duration ?: 0L).toString()
        }
        return submitParam
    }

    /**
     * 使用视频存储提交操作
     * @param param UploadVideoParam
     */
    private fun submitVideo(param: UploadVideoParam) {
        // In local mode with a local path, the video is converted and inserted on the IO executor.
        // Then source is set to 2 and the row id is copied in, before ObsVideoUploadService starts
        // with the cached info if any. The screen closes without waiting for that work. Otherwise
        // the direct upload runs.
        if(interceptSubmit(param)) return
        if(useLocalMode&&videoDraft.title.isNotEmpty()){
            ThreadUtils.runOnIo {
                val video = LocalPendingUploadVideo.CREATOR.convert(
                    videoDraft.title,
                    param
                )
                val dao = PendingUploadVideoDao
                val id = dao.insertVideo(video)
                video.source = 2
                video.id = id.toInt()
                val intent = ObsVideoUploadService.createIntent(this@BaseIndustryUploadActivity, video)
                val videoInfo = getVideoInfo(videoDraft.title)
                if(videoInfo!=null){
                    intent.putExtra("videoInfo",videoInfo)
                }
                startService(intent)
            }
            onBackPressed()
        }
        else uploadVideoToRemote(param)
    }

    /**
     * Shows the uploading overlay when the listener reports a start; retry and end hide it again.
     */
    override fun onVideoStart() {
        rootBinding.uploadingLayout.root.visibility = View.VISIBLE
    }

    override fun onVideoRetry() {
        rootBinding.uploadingLayout.root.visibility = View.GONE
    }

    override fun onVideoEnd() {
        rootBinding.uploadingLayout.root.visibility = View.GONE
    }

    /**
     * 获取一个视频对应的信息
     * @param localPath String
     * @return VideoInfo?
     */
    fun getVideoInfo(localPath: String): VideoInfo? {
        // Reads the cache only and returns null when the info for that path was never loaded.
        return videoInfoMap[localPath]
    }

    /**
     * 异步获取视频信息，已缓存时直接回调
     */
    fun asyncGetVideoInfo(localPath: String, blocking: (VideoInfo?) -> Unit) {
        // On a miss, the callback runs on the IO executor after caching. On a hit, it runs at once
        // on the caller's thread.
        if (!videoInfoMap.containsKey(localPath)) {
            ThreadUtils.runOnIo {
                val info = AppUtils.getLocalVideoInfo(localPath)
                videoInfoMap[localPath] = info
                blocking(info)
            }
        } else {
            blocking(getVideoInfo(localPath))
        }
    }

    /**
     * Finds the first and last 《…》 titles in the label. When the label has no 《, it falls back to
     * four straight double quotes. For agree "A" and "B", the spans are 6 to 9 and 14 to 17. The
     * two spans are tinted and open the operational spec and privacy statement pages, and
     * LinkTouchMovementMethod lets taps reach them.
     */
    private fun initPrivacyLayout() {
        val text = rootBinding.privacyButtonLabel.text
        var start = text.indexOf("《")
        var end = text.indexOf("》")+1
        var start1 = text.lastIndexOf("《")
        var end1 = text.lastIndexOf("》")+1
        if(start==-1||end==-1) {
            start = text.indexOf("\"")
            end = text.indexOf("\"",start+1)+1
            start1 = text.indexOf("\"",end+1)
            end1 = text.indexOf("\"",start1+1)+1
        }
        if (start == -1 || end == -1 || start1 == -1 || end1 == 1) return
        SpannableStringBuilder(text).apply {
            setSpan(
                ForegroundColorSpan(AppEt.getColor(R.color.color_highlight_red)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(AppEt.getColor(R.color.color_highlight_red)),
                start1,
                end1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ActionClickableSpan {
                    WebViewActivity.launch(
                        this@BaseIndustryUploadActivity,
                        AppUtils.operationalSpecUrl
                    )
                }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ActionClickableSpan {
                    WebViewActivity.launch(
                        this@BaseIndustryUploadActivity,
                        AppUtils.privacyStatementUrl
                    )
                }, start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            rootBinding.privacyButtonLabel.text = this
            rootBinding.privacyButtonLabel.movementMethod = LinkTouchMovementMethod()
        }
        // The checkbox state is restored from PrefsStore and every change is written back, so
        // consent carries over to later visits.
        val checked = PrefsStore.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.agreePrivacyButton.isChecked = checked
        rootBinding.agreePrivacyButton.setOnCheckedChangeListener { _, isChecked ->
            PrefsStore.put("video_upload_privacy_checked", isChecked)
        }
    }

    /**
     * Can be overridden. The default shows a toast and returns false while the checkbox is
     * unchecked.
     */
    open fun checkPrivacyAgreed():Boolean{
        if(!rootBinding.agreePrivacyButton.isChecked){
           ToastUtils.showShort(R.string.video_upload_privacy_no_agree_toast)
            return false
        }
        else return true
    }

    /**
     * Called after the draft is created and the extras are read, but before initView. A subclass
     * can prefill the draft here and have the first preview show it.
     */
    open fun onVideoDraftReady(item: VideoDraft){

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen on while this activity is in the foreground; the flag is added before
        // super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        videoDraft = VideoDraft()
        avatarUrl = intent?.getStringExtra("avatarUrl") ?: ""
        teacherName = intent?.getStringExtra("teacherName") ?: ""
        courseSessionName = intent?.getStringExtra("courseSessionString")?:""
        // A missing extra keeps the default of -1, which the next block resolves.
        courseType = intent?.getIntExtra("courseType",courseType)?:-1
        stage = intent?.getIntExtra("stage",stage)?:-1
        // Uses the dictValue of the first course type marked isLift when it is all digits.
        // Otherwise courseType becomes 4.
        if(courseType==-1){
            val liftType = StaticDataObtain.getCourseTypeList().firstOrNull { it.isLift }?.dictValue
            if(!liftType.isNullOrEmpty()&&TextUtils.isDigitsOnly(liftType)){
                courseType = Integer.parseInt(liftType)
            }
            else courseType = 4
        }
        val title = intent?.getStringExtra("title") ?: ""
        if (title.isNotEmpty()) {
            ViewUtil.setTitle(this, title)
        } else {
            ViewUtil.setTitle(this, getString(R.string.upload_course))
        }
        if (ViewUtil.isMarshmallowOrLater()) {
            window.statusBarColor = Color.WHITE
        }
        onVideoDraftReady(videoDraft)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases everything uploadHelper holds once the activity is destroyed.
        uploadHelper.clearAll()
    }
}
