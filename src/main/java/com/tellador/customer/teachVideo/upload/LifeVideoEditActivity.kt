/*
 * Edits an existing lesson by reusing the upload screen it extends. onCreate reads a
 * LessonContentModel from the "currentLessonModel" intent extra and stores it before
 * super.onCreate runs, so any hook the base class calls from there, such as onPendingItemBound,
 * already sees it. Without that extra the screen closes; with it, the course type, stage, name and
 * intro are copied into the base-class fields and the intro field. On submit, the lesson's id and
 * vid go into the request, which is then either sent as a direct edit or queued as a local pending
 * upload handled by ObsVideoUploadService.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityMyVideoLifeUploadLayoutBinding
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.VideoModel
import com.tellador.customer.model.entity.res.CourseType
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.db.PendingUploadVideoDao

class LifeVideoEditActivity : LifeVideoUploadActivity() {
    /**
     * Null means no lesson was passed; onCreate then closes the screen.
     */
    private var lessonModel: LessonContentModel? = null
    /**
     * Binds to the already-inflated content root, so its first use must come after the content
     * view exists; here that is bindLessonModel, which runs after super.onCreate.
     */
    private val rootBinding by lazy {
        ActivityMyVideoLifeUploadLayoutBinding.bind(
            ActivityEt.getContentRootView(this)
        )
    }

    private fun bindLessonModel(currentLessonModel: LessonContentModel) {
        // A zero type id on a course that CourseType.CREATOR.isLift accepts is filled from
        // StaticDataObtain; this changes the passed model, so lessonModel keeps the filled value
        // too.
        if (currentLessonModel.courseTypeId == 0) {
            if (CourseType.CREATOR.isLift(currentLessonModel.courseType)) {
                currentLessonModel.courseTypeId =
                    StaticDataObtain.getLiftCourseValue()
            }
        }
        courseType = currentLessonModel.courseTypeId
        stage = currentLessonModel.stageId
        courseSessionName = currentLessonModel.courseName ?: ""
        rootBinding.infoText.setText(currentLessonModel.courseIntro ?: "")
    }

    /**
     * Returns true on every path, including when lessonModel is null, in which case nothing is
     * sent.
     */
    override fun shouldInterceptSubmit(submitParam: UploadVideoParam): Boolean {
        val currentModel = lessonModel
        if (currentModel != null) {
            //判断是否更改了视频
            val videoNotChanged = currentModel.url == submitParam.url
            // Copying id and vid makes the request target the existing lesson rather than a new
            // one.
            submitParam.id = currentModel.id
            submitParam.vid = currentModel.vid
            // A direct edit is sent unless pending mode is on and the url differs; for example,
            // pending mode with a new url takes the else branch.
            if (!isPendingMode || videoNotChanged) {
                // On success: toast, RESULT_OK, close, then clear the helper's pending keys;
                // failures show their message as a toast.
                VideoModel.liftVideoEditV1(this, submitParam, {
                    ToastUtils.showShort(R.string.edit_success)
                    setResult(Activity.RESULT_OK)
                    onBackPressed()
                    this.uploadHelper.clearPendingKeys()
                }, ToastUtils::showShort)
            } else {
                // The database insert and the service start run off the main thread; the row id
                // returned by insertVideo becomes the record's id.
                ThreadUtils.runOnIo {
                    val pendingUploadVideo = LocalPendingUploadVideo.CREATOR.convert(
                        pendingUploadVideoItem.title,
                        submitParam
                    )
                    pendingUploadVideo.source = 2
                    pendingUploadVideo.id = PendingUploadVideoDao.insertVideo(pendingUploadVideo).toInt()
                    // The extras mark edit mode, carry the original lesson id and vid, and pass
                    // the helper's pending keys as JSON under "willRemoveKeys".
                    startService(
                        ObsVideoUploadService.createIntent(this@LifeVideoEditActivity, pendingUploadVideo).apply {
                            putExtra("isEditMode", true)
                            putExtra("lessonId", currentModel.id)
                            putExtra("lessonVid", currentModel.vid)
                            putExtra(
                                "willRemoveKeys",
                                GsonModel.instance
                                    .toJson(this@LifeVideoEditActivity.uploadHelper.pendingKeys)
                            )
                        })
                }
                // Runs at once on the calling thread; it does not wait for the IO block to finish.
                onBackPressed()
            }
        }
        return true
    }

    override fun onPendingItemBound(item: VideoDraft) {
        super.onPendingItemBound(item)
        if (lessonModel != null) {
            // When a lesson is being edited, the pending item's caption shows the lesson url, or
            // empty if it has none.
            item.caption = lessonModel?.url ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val currentLessonModel: LessonContentModel? =
            intent?.getParcelableExtra("currentLessonModel")
        this.lessonModel = currentLessonModel
        super.onCreate(savedInstanceState)
        // Returns before the title and the fields are set, so those never see a null lesson.
        if (currentLessonModel == null) {
            onBackPressed()
            return
        }
        ViewUtil.setTitle(this, DensityUtils.getString(R.string.edit_course))
        // Non-null here, because the null case returned above.
        bindLessonModel(this.lessonModel!!)
    }
}
