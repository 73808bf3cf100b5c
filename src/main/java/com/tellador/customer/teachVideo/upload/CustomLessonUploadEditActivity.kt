/*
 * Reuses the custom lesson upload screen to edit an existing lesson passed in the launching
 * intent. The lesson is read before the base setup. Its visibility, course name, teacher, type and
 * stage then fill the form, and each pending draft takes its caption and summary from it. On
 * submit, a changed video URL goes through the base upload path. An unchanged URL sends only the
 * edited details, with the lesson's vid, image and duration, to addCustomLessonVideo.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.aoaojao.app.global.R
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.ixsatix.bclient.stores.widget.DensityUtils

class CustomLessonUploadEditActivity : CustomLessonUploadActivity() {
    /**
     * Compared with the submitted URL to tell a details-only edit from a new upload. It stays
     * empty when no lesson was passed.
     */
    private var currentLessonUrl = ""

    /**
     * The caption takes the lesson URL and the summary its course name, each empty when null.
     * Without a lesson, the draft keeps what the base class set.
     */
    override fun onPendingItemChanged(item: VideoDraft) {
        super.onPendingItemChanged(item)
        currentLesson?.let { currentLesson ->
            item.caption = currentLesson.url ?: ""
            item.summary = currentLesson.courseName ?: ""
        }
    }

    private var currentLesson: LessonContentModel? = null

    override fun onCreate(bundle: Bundle?) {
        // Read before super.onCreate so that currentLesson is already set if the base setup calls
        // onPendingItemChanged.
        currentLesson = intent.getParcelableExtra("currentLessonModel")
        super.onCreate(bundle)
        currentLesson?.let {
            currentLessonUrl = it.url ?: ""
            // A null model counts as MODEL_NOT_FRIEND and shows the public label. Any value other
            // than the two constants leaves the label as the base class set it.
            when (it.model ?: CustomLessonUploadVideoParam.MODEL_NOT_FRIEND) {
                CustomLessonUploadVideoParam.MODEL_NOT_FRIEND -> {
                    rootBinding.whoWillSeeId.text = DensityUtils.getString(R.string.public_str)
                }

                CustomLessonUploadVideoParam.MODEL_FRIEND -> {
                    rootBinding.whoWillSeeId.text = DensityUtils.getString(R.string.part)
                }
            }
            rootBinding.inputCourseNameLayout.text = it.courseName
            rootBinding.inputNameLayout.text = it.teacherName.orEmpty()
            setCourseType(it.courseTypeId)
            setStage(it.stageId)
            initCourseLayouts()
        }
    }

    override fun onSubmitVideo(submitParam: UploadVideoParam): Boolean {
        // A URL other than the lesson's means a new video was chosen, so the base class saves and
        // uploads it. The rest of this method only edits details.
        if (submitParam.url != currentLessonUrl) {
            return super.onSubmitVideo(submitParam)
        }
        val customLessonUploadVideoParam = CustomLessonUploadVideoParam()
        currentLesson?.also {
            val model =
                if (rootBinding.whoWillSeeId.text ?: "" == DensityUtils.getString(R.string.public_str))
                    CustomLessonUploadVideoParam.MODEL_NOT_FRIEND
                else CustomLessonUploadVideoParam.MODEL_FRIEND

            customLessonUploadVideoParam.courseName = submitParam.courseName
            customLessonUploadVideoParam.courseType = submitParam.courseType
            customLessonUploadVideoParam.stage = submitParam.stage
            customLessonUploadVideoParam.techName = submitParam.techName
            customLessonUploadVideoParam.url = submitParam.url
            // The lesson's own image wins when present. videoTime is the stored duration, not a
            // new reading, because the URL is unchanged.
            customLessonUploadVideoParam.img = it.img ?: submitParam.img
            customLessonUploadVideoParam.videoTime = it.videoTime.toString()
            customLessonUploadVideoParam.model = model
            // vid is set only on this path, not on the upload path.
            customLessonUploadVideoParam.vid = it.vid
        }
        //请求编辑数据
        VideoSameIndustryModel.addCustomLessonVideo(
            this,
            customLessonUploadVideoParam,
            {
                // On success the caller gets RESULT_OK before the screen closes, and then the
                // helper's pending keys are cleared. On failure the screen stays open and shows
                // the message.
                ToastUtils.showShort(R.string.edit_success)
                setResult(Activity.RESULT_OK)
                this@CustomLessonUploadEditActivity.onBackPressed()
                uploadHelper.clearPendingKeys()
            }, {
                ToastUtils.showShort(it)
            })
        return true
    }
}
