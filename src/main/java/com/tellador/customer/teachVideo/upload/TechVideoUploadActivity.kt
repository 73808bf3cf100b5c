/*
 * Collects teacher and lesson text, a course category and one video, validates them in
 * buildSubmitParam and sends them through submitVideoProcess. The chosen video lives in
 * pendingUploadVideoItem. Picking or clipping sets title to a local path, and caption may hold a
 * remote path. loadPreviewImage redraws the preview and toggles the pick and close views from
 * whichever path is set. Video lengths are read on an IO thread into videoInfoCache and later
 * copied into videoTime and the service intent. courseType, stage and courseSessionName start from
 * the extras, are replaced by the category dialog, and are shown by initCourseLayouts.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tellador.customer.databinding.ActivityUploadLessonPage3Binding
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.PrefsStore
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.eventbus.UserVideoUploadSuccessEvent
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.VideoPreviewLoader
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.newwork.LocalVideoUploadHelper
import com.tellador.customer.teachVideo.typeselector.CourseTypesSelectorDialog
import com.tellador.customer.teachVideo.typeselector.SimpleCourseTypeSelectorDialog
import com.tellador.customer.teachVideo.videoprocess.VideoClipActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.WebViewActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.ActionClickableSpan
import com.ixsatix.bclient.stores.widget.LinkTouchMovementMethod
import app.db.PendingUploadVideoDao

/**
 * 教育视频上传页：讲师姓名与简介、课程名称与简介、课程分类，选择（并剪辑）视频后提交
 *
 * Extras: title, courseType, stage, courseSessionString, and upload_course_session_video when the
 * opening list fixes the course, so only its sessions can be picked. On submit the picked video is
 * written to the pending-upload table and handed to ObsVideoUploadService (source 1), which
 * uploads it and adds the lesson; without a picked local file the lesson is added directly.
 * Subclasses take over the submit with [shouldInterceptSubmit] (editing) or [onSubmitVideo].
 */
open class TechVideoUploadActivity(layoutId: Int = R.layout.activity_upload_lesson_page3) :
    BaseLifeCycleActivity(layoutId) {

    /**
     * The picked video is uploaded by ObsVideoUploadService after the screen closes.
     */
    protected val useBackgroundUpload = true

    /**
     * The draft holds the local video path in title and the remote path in caption.
     */
    protected lateinit var pendingUploadVideoItem: VideoDraft

    /**
     * Registers the pick launcher and hands out its request codes. Its pending keys are cleared
     * after a direct add succeeds, and all it holds is cleared in onDestroy.
     */
    protected val uploadHelper = LocalVideoUploadHelper()

    /**
     * Keyed by local path, written from IO-thread tasks.
     */
    protected val videoInfoCache = ArrayMap<String, VideoInfo>()

    /**
     * -1 means no category has been chosen yet. buildSubmitParam rejects any courseType of 0 or
     * less.
     */
    private var courseType = -1
    private var stage = -1
    private var courseSessionName = ""
    /**
     * Assigned in initView during onCreate, because activity result launchers must be registered
     * before the activity starts.
     */
    private lateinit var pickVideoLauncher: ActivityResultLauncher<Int>
    private lateinit var videoClipLauncher: ActivityResultLauncher<Intent>

    /**
     * Lazy, so binding waits for its first use in initView, after super.onCreate.
     */
    private val rootBinding by lazy {
        ActivityUploadLessonPage3Binding.bind(ActivityEt.getContentRootView(this))
    }

    /**
     * The setters only change the stored values; initCourseLayouts must run to show them.
     */
    fun setCourseType(courseType: Int) {
        this.courseType = courseType
    }

    fun setStage(stage: Int) {
        this.stage = stage
    }

    /**
     * Shows the chosen course and session in their fields.
     */
    fun initCourseLayouts() {
        val label = StaticDataObtain.getStageLabel(courseType, stage)
        // An empty label leaves the field's current text, so an unknown course does not blank it.
        if (label.isNotEmpty()) {
            rootBinding.inputCourseTypeLayout.text = label
        }
        if (courseSessionName.isNotEmpty()) {
            rootBinding.inputCourseSessionLayout.text = courseSessionName
        }
    }

    /**
     * Returning true stops the default submit.
     */
    open fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean {
        return false
    }

    /**
     * Runs before the views are set up, so a draft filled here is shown by the preview.
     */
    open fun onPendingItemChanged(item: VideoDraft) {
    }

    /**
     * Queues the picked video for the upload service and closes the screen. Returns false when
     * there is no local video to queue, so the lesson is added directly.
     */
    open fun onSubmitVideo(submitParam: UploadVideoParam): Boolean {
        // title holds the local path. A draft with only a remote caption is not queued.
        val localPath = pendingUploadVideoItem.title
        if (!useBackgroundUpload || localPath.isEmpty()) {
            return false
        }
        // The database insert runs off the main thread. The row id it returns is stored on the
        // pending video before the service intent is built from it.
        ThreadUtils.runOnIo {
            val pendingVideo = LocalPendingUploadVideo.CREATOR.convert(localPath, submitParam)
            pendingVideo.source = 1
            pendingVideo.id = PendingUploadVideoDao.insertVideo(pendingVideo).toInt()
            val intent = ObsVideoUploadService.createIntent(this, pendingVideo)
            // The cached VideoInfo is attached only if its IO read has finished by this point.
            videoInfoCache[localPath]?.let { intent.putExtra("videoInfo", it) }
            startService(intent)
        }
        // The result is set and the screen closes at once, without waiting for the IO task.
        // Returning true makes submitVideoProcess skip the direct add.
        setResult(Activity.RESULT_OK)
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the screen awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // Each creation starts a fresh draft, so a recreated screen shows no picked video.
        pendingUploadVideoItem = VideoDraft()
        // getIntExtra keeps the current -1 when the extra is missing.
        courseType = intent?.getIntExtra("courseType", courseType) ?: courseType
        stage = intent?.getIntExtra("stage", stage) ?: stage
        courseSessionName = intent?.getStringExtra("courseSessionString").orEmpty()
        val title = intent?.getStringExtra("title").orEmpty()
        // An empty or missing title falls back to the upload-course string.
        ViewUtil.setTitle(this, title.ifEmpty { AppEt.getString(R.string.upload_course) })
        onPendingItemChanged(pendingUploadVideoItem)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadHelper.clearAll()
    }

    private fun initView() {
        initPrivacyLayout()
        initCourseLayouts()
        rootBinding.inputCourseTypeLayout.disableEditing()
        rootBinding.inputCourseTypeLayout.setOnClickListener { showCourseTypeSelector() }
        // With a fixed course the session field is read-only, and the category field opens
        // SimpleCourseTypeSelectorDialog.
        if (intent?.getBooleanExtra("upload_course_session_video", false) == true) {
            rootBinding.inputCourseSessionLayout.disableEditing()
        }
        // The first lambda does nothing. Each returned local path goes to onVideoPicked.
        pickVideoLauncher = uploadHelper.registerForActivityResultForBg(this, {}) { localPath ->
            onVideoPicked(localPath)
        }
        // The clip result replaces title with the clipped file, and the clip's duration overrides
        // the length read for it. The original file's cache entry stays.
        videoClipLauncher = VideoClipActivity.registerResultLauncher(this, { outPath, duration ->
            pendingUploadVideoItem.title = outPath
            ThreadUtils.runOnIo {
                videoInfoCache[outPath] = AppUtils.getLocalVideoInfo(outPath).apply {
                    this.duration = duration
                }
            }
            // The preview needs only title, so it is redrawn without waiting for the IO task.
            loadPreviewImage()
        }) {}
        val permissionHelper = PermissionHelper()
        // Each tap asks for storage permission first, then launches with a fresh request code from
        // the helper.
        rootBinding.selectVideoLayout.setOnClickListener {
            permissionHelper.requestWriteStorage(this) {
                pickVideoLauncher.launch(uploadHelper.nextRequestCode())
            }
        }
        rootBinding.uploadCloseIv.setOnClickListener {
            // Clearing both paths makes the preview and buildSubmitParam see no video. Cached
            // lengths stay.
            pendingUploadVideoItem.title = ""
            pendingUploadVideoItem.caption = ""
            loadPreviewImage()
        }
        rootBinding.toolbarIn.editTv.text = AppEt.getString(R.string.commit)
        rootBinding.toolbarIn.editTv.setOnClickListener {
            // Submitting needs a login.
            if (!QuickAccessRegistry.isAvailable()) {
                LoginActivity.launch(this)
                return@setOnClickListener
            }
            // A null param means a toast has already named the missing input.
            buildSubmitParam()?.let { submitVideoProcess(it) }
        }
        loadPreviewImage()
    }

    private fun showCourseTypeSelector() {
        // The fixed-course dialog is preset with the current values through changeStyle; the full
        // dialog is not.
        val dialog = if (intent?.getBooleanExtra("upload_course_session_video", false) == true) {
            SimpleCourseTypeSelectorDialog().apply {
                changeStyle(courseType, stage, courseSessionName)
            }
        } else {
            CourseTypesSelectorDialog()
        }
        dialog.arguments = bundleOf("title" to AppEt.getString(R.string.please_input_course_category))
        // The second-level name wins when present. For example, main "Math" with an empty
        // second-level name stores "Math".
        dialog.resultCallback = { selection ->
            courseType = selection.mainSessionId
            stage = selection.twoSessionId
            courseSessionName = selection.twoSessionName.ifEmpty { selection.mainSessionName }
            initCourseLayouts()
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The picked video is shown at once; when its length can be read it goes to the clip screen,
     * whose result replaces it.
     */
    private fun onVideoPicked(localPath: String) {
        pendingUploadVideoItem.title = localPath
        loadPreviewImage()
        // The length is read off the main thread. Only a positive duration opens the clip screen,
        // so a video whose length reads as 0 is kept as picked.
        ThreadUtils.runOnIo {
            val videoInfo = AppUtils.getLocalVideoInfo(localPath)
            videoInfoCache[localPath] = videoInfo
            if (videoInfo.duration > 0) {
                ThreadUtils.runOnComputation {
                    videoClipLauncher.launch(VideoClipActivity.createIntent(localPath))
                }
            }
        }
    }

    private fun loadPreviewImage() {
        // title wins over caption. For example, an empty title with a remote caption previews the
        // remote video.
        val url = pendingUploadVideoItem.title.ifEmpty { pendingUploadVideoItem.caption }
        val hasVideo = url.isNotEmpty()
        rootBinding.videoPreViewLayout.visibility = if (hasVideo) View.VISIBLE else View.GONE
        rootBinding.uploadCloseIv.visibility = if (hasVideo) View.VISIBLE else View.GONE
        rootBinding.selectVideoLayout.visibility = if (hasVideo) View.GONE else View.VISIBLE
        // With no video the thumbnail is cleared, so the hidden preview keeps no stale image.
        if (!hasVideo) {
            rootBinding.videoPreViewIv.setImageDrawable(null)
            return
        }
        // An 80dp square, centre-cropped, with 8dp rounded corners.
        val size = AppEt.dpToPx(80f)
        VideoPreviewLoader.loadPreview(this, url, size, size, { request ->
            request.transform(MultiTransformation(CenterCrop(), RoundedCorners(AppEt.dpToPx(8f))))
        }, {
            // A null result keeps whatever image was already there.
            if (it != null) {
                rootBinding.videoPreViewIv.setImageDrawable(it)
            }
        }) {}
    }

    private fun initPrivacyLayout() {
        // The label links its first 《》 pair to the operational spec and its last pair to the
        // privacy statement.
        val text = rootBinding.privacyButtonLabel.text
        // start and end mark the first 《…》 including both brackets, and start2 and end2 mark the
        // last. For "《A》 and 《B》" that gives 0 to 3 and 8 to 11. With a single pair the two ranges
        // are the same.
        val start = text.indexOf("《")
        val start2 = text.lastIndexOf("《")
        // A label with no 《 stays plain text, with no links and no colour.
        if (start >= 0) {
            val spannable = SpannableStringBuilder(text)
            val end = text.indexOf("》") + 1
            val end2 = text.lastIndexOf("》") + 1
            val color = AppEt.getColor(R.color.color_highlight_red)
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(color), start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(ActionClickableSpan {
                WebViewActivity.launch(this, AppUtils.operationalSpecUrl)
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(ActionClickableSpan {
                WebViewActivity.launch(this, AppUtils.privacyStatementUrl)
            }, start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            rootBinding.privacyButtonLabel.text = spannable
            // A movement method is needed for the clickable spans to receive taps.
            rootBinding.privacyButtonLabel.movementMethod = LinkTouchMovementMethod()
        }
        // Consent is stored in preferences, so a checked box stays checked on later visits.
        rootBinding.agreePrivacyButton.isChecked =
            PrefsStore.get("video_upload_privacy_checked", Boolean::class.java) as Boolean
        rootBinding.agreePrivacyButton.setOnCheckedChangeListener { _, checked ->
            PrefsStore.put("video_upload_privacy_checked", checked)
        }
    }

    /**
     * Checks consent, teacher name, lesson name, category and video in that order; the first
     * failure shows a toast and gives null.
     */
    private fun buildSubmitParam(): UploadVideoParam? {
        val techName = rootBinding.inputNameLayout.text
        // The lesson name comes from inputCourseNameLayout, or from inputCourseTitleLayout when
        // that is empty.
        val courseName = rootBinding.inputCourseNameLayout.text.ifEmpty {
            rootBinding.inputCourseTitleLayout.text
        }
        // The first failing check picks the toast, and 0 means every check passed.
        val prompt = when {
            !rootBinding.agreePrivacyButton.isChecked -> R.string.video_upload_privacy_no_agree_toast
            techName.isEmpty() -> R.string.please_input_teacher_name
            courseName.isEmpty() -> R.string.please_input_course_name
            courseType <= 0 -> R.string.please_input_course_category
            // Either a local path or a remote path is enough.
            pendingUploadVideoItem.title.isEmpty() && pendingUploadVideoItem.caption.isEmpty() ->
                R.string.please_upload_a_video
            else -> 0
        }
        if (prompt != 0) {
            ToastUtils.showShort(prompt)
            return null
        }
        return UploadVideoParam().apply {
            this.techName = techName
            teacherIntro = rootBinding.inputMyIntroLayout.text
            this.courseName = courseName
            courseIntro = rootBinding.inputCourseDescLayout.text
            // courseType is sent as a string and parsed back for the success event.
            courseType = this@TechVideoUploadActivity.courseType.toString()
            stage = this@TechVideoUploadActivity.stage
            // Text typed in the session field wins over the stored session name.
            courseSessionName = rootBinding.inputCourseSessionLayout.text.ifEmpty {
                this@TechVideoUploadActivity.courseSessionName
            }
            // url carries the remote path; it is empty while only a local file is picked.
            url = pendingUploadVideoItem.caption
            // Only a cached local file gives a length. A remote-only draft or an unfinished read
            // sends "0".
            videoTime = (videoInfoCache[pendingUploadVideoItem.title]?.duration ?: 0L).toString()
        }
    }

    private fun submitVideoProcess(submitParam: UploadVideoParam) {
        // The order matters: a subclass intercept is tried first, then background queueing. The
        // lesson is added directly only if both decline.
        if (shouldInterceptSubmit(submitParam) || onSubmitVideo(submitParam)) {
            return
        }
        VideoModel.addEducationVideo(this, submitParam, {
            ToastUtils.showShort(R.string.video_submitted_successfully)
            setResult(Activity.RESULT_OK)
            EventBusUtils.post(UserVideoUploadSuccessEvent().apply {
                // The event's courseType is set only when the string is all digits. stage is
                // copied as is.
                if (TextUtils.isDigitsOnly(submitParam.courseType)) {
                    courseType = submitParam.courseType.toInt()
                }
                stage = submitParam.stage
            })
            // Clears the helper's pending keys once the lesson is added, then closes with
            // RESULT_OK.
            uploadHelper.clearPendingKeys()
            onBackPressed()
        }, ToastUtils::showShort)
    }
}
