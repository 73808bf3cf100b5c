/*
 * Edit screen that reuses its parent upload activity's form and submit flow for an existing lesson
 * passed in the intent. onCreate reads the lesson before the parent sets up, leaves if there is
 * none, then fills the form through bindLesson. Every submit is intercepted: the lesson's id and
 * vid go onto the request. An unchanged video, or background upload being off, sends the edit API
 * call directly; otherwise a pending-upload record is saved on an IO thread and handed to
 * ObsVideoUploadService in edit mode.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.db.PendingUploadVideoDao
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityUploadLessonPage3Binding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.TextDirectionHelper
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 视频编辑的界面
 */
class TechVideoEditActivity : TechVideoUploadActivity() {
    companion object
    /**
     * Lesson being edited, taken from the "currentLessonModel" extra; null means there is nothing
     * to edit.
     */
    private var currentLesson: LessonContentModel? = null

    /**
     * Deferred until first read, which happens in bindLesson after super.onCreate has run.
     */
    private val binding = lazy { ActivityUploadLessonPage3Binding.bind(ActivityEt.getContentRootView(this)) }
    private val rootBinding: ActivityUploadLessonPage3Binding
        get() = binding.value

    private fun bindLesson(lessonModel: LessonContentModel) {
        // A course type id of 0 counts as unset and is looked up from the course type label.
        if (lessonModel.courseTypeId == 0) {
            lessonModel.courseTypeId =
                StaticDataObtain.getCourseTypeValueByLabel(lessonModel.courseType)
        }
        setCourseType(lessonModel.courseTypeId)
        setStage(lessonModel.stageId)
        rootBinding.inputNameLayout.text = lessonModel.teacherName
        // The intro field is only overwritten when the lesson has a non-empty intro.
        lessonModel.teacherIntro?.takeIf { it.isNotEmpty() }
            ?.let { rootBinding.inputMyIntroLayout.text = lessonModel.teacherIntro }
        // The title is picked from the lesson title and course name by firstNonEmpty.
        val title = TextDirectionHelper.firstNonEmpty(lessonModel.title, lessonModel.courseName)
        rootBinding.inputCourseTitleLayout.text = title
        rootBinding.inputCourseNameLayout.text = lessonModel.courseName
        rootBinding.inputCourseDescLayout.text = lessonModel.courseIntro
        rootBinding.inputCourseTypeLayout.text = lessonModel.courseType
        initCourseLayouts()
    }

    override fun onPendingItemChanged(item: VideoDraft) {
        super.onPendingItemChanged(item)
        currentLesson?.let {
            // Ties the pending item's caption to the lesson's video URL, or an empty string when
            // it is null.
            item.caption = it.url.orEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so overrides the parent may call during creation can already
        // see the lesson.
        currentLesson = intent?.getParcelableExtra("currentLessonModel")
        super.onCreate(savedInstanceState)
        if (currentLesson == null) {
            onBackPressed()
            return
        }
        ViewUtil.setTitle(this, AppEt.getString(R.string.edit_video))
        currentLesson!!.let(this::bindLesson)
        // Course types are loaded only when none are cached.
        if (!StaticDataObtain.hasCourseTypes()) {
            StaticDataObtain.resetLastLoadTime()
            StaticDataObtain.load(this)
        }
    }

    override fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean {
        currentLesson?.let {
            // Same URL means the video was not replaced, so the existing cover image and duration
            // are kept.
            val isSameVideoUrl = it.url == submitParam.url
            if (isSameVideoUrl) {
                //视频资源没有修改
                submitParam.img = it.img
                submitParam.videoTime = it.videoTime.toString()
            }
            submitParam.id = it.id
            submitParam.vid = it.vid
            // Calls the edit API straight away when background upload is off or there is no new
            // video to upload.
            if (!useBackgroundUpload || isSameVideoUrl) {
                VideoModel.educationEditVideo(
                    this,
                    submitParam,
                    {
                        ToastUtils.showShort(R.string.edit_success)
                        setResult(Activity.RESULT_OK)
                        onBackPressed()
                        uploadHelper.clearPendingKeys()
                    },
                    {
                        ToastUtils.showShort(it)
                    })
            } else {
                // The database insert runs off the main thread; its returned id is set on the
                // record before it goes to the service.
                ThreadUtils.runOnIo {
                    val newVideo =
                        LocalPendingUploadVideo.CREATOR.convert(pendingUploadVideoItem.title, submitParam)
                    val newId = PendingUploadVideoDao.insertVideo(newVideo)
                    newVideo.source = it.source
                    newVideo.id = newId.toInt()
                    startService(ObsVideoUploadService.createIntent(this, newVideo).apply {
                        // These extras tell the service which lesson to update and which pending
                        // keys to remove, as JSON.
                        putExtra("isEditMode", true)
                        putExtra("lessonId", it.id)
                        putExtra("lessonVid", it.vid)
                        putExtra(
                            "willRemoveKeys",
                            GsonModel.instance.toJson(uploadHelper.pendingKeys)
                        )
                    })
                }
                // Leaves at once, without waiting for the IO work to finish.
                onBackPressed()
            }
        }
        // Always true, so the parent never runs its own submit from this screen.
        return true
    }
}
