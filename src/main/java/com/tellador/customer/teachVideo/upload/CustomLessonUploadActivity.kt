/*
 * Extends the teaching-video upload screen for custom lessons. It hides the course title and
 * session inputs and adds a who-can-see picker. On submit it queues the video for background
 * upload. The picker's result sets the visibility label, and submission later compares that
 * label's text with the public string to choose the lesson model. Submission saves a
 * pending-upload record, reads the local file's video info through a per-path cache, and passes
 * the record, the info and the lesson parameters to the upload service.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import app.db.PendingUploadVideoDao
import com.aoaojao.app.global.R
import com.tellador.customer.BundleParcelableHelper
import com.tellador.customer.databinding.ActivityCustomLessonUploadBinding
import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.teachVideo.ObsVideoUploadService
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.widget.DensityUtils

open class CustomLessonUploadActivity :
    TechVideoUploadActivity(R.layout.activity_custom_lesson_upload) {

    /**
     * Bound in onCreate from the layout root view, so it can only be read once onCreate has run.
     */
    protected lateinit var rootBinding: ActivityCustomLessonUploadBinding

    /**
     * Passes the video info for a local path to blocking. On a cache miss it reads the file inside
     * runOnIo, stores the result under the path (null included) and calls back from there. On a
     * hit it calls back at once on the caller's thread. Because the check uses containsKey, a path
     * whose read gave null is not read again.
     */
    fun asyncGetVideoInfo(
        localPath: String,
        blocking: (VideoInfo?) -> Unit
    ) {
        if (!videoInfoCache.containsKey(localPath)) {
            ThreadUtils.runOnIo {
                val videoInfo = AppUtils.getLocalVideoInfo(localPath)
                videoInfoCache[localPath] = videoInfo
                blocking(videoInfo)
            }
        } else {
            blocking(getCachedVideoInfo(localPath))
        }
    }

    /**
     * Returns only what asyncGetVideoInfo has stored, so null means either not read yet or read
     * with no result.
     */
    fun getCachedVideoInfo(
        localPath: String
    ): VideoInfo? {
        return videoInfoCache[localPath]
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        rootBinding = ActivityCustomLessonUploadBinding.bind(
            ActivityEt.getLayoutRootView(this)
        )
        // The who-can-see field takes no typing. It only opens the picker below, and it starts out
        // showing the public label.
        rootBinding.whoSeeInputLayout.disableEditing()
        rootBinding.rightArrowBtn.visibility = View.VISIBLE
        rootBinding.whoWillSeeId.text = DensityUtils.getString(R.string.public_str)

        rootBinding.inputCourseTitleLayout.visibility = View.GONE
        rootBinding.inputCourseSessionLayout.visibility = View.GONE

        // The picker returns a type extra: 1 shows the public label and 2 the partial label. A
        // missing type counts as 1. A result that is not OK, absent data or any other type leaves
        // the label unchanged.
        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    when (it.data?.getIntExtra("type", 1)) {
                        1 -> {
                            rootBinding.whoWillSeeId.text = this.getString(R.string.public_str)
                        }

                        2 -> {
                            rootBinding.whoWillSeeId.text = this.getString(R.string.part)
                        }

                        else -> {}
                    }
                }
            }
        rootBinding.whoSeeInputLayout.setOnClickListener {
            launcher.launch(
                SimpleFragmentActivity.createIntent(
                    this,
                    getString(R.string.who_can_see),
                    WhoCanSeeFragment::class.java
                )
            )

        }
    }

    /**
     * With background upload on, the work below runs inside runOnIo while onBackPressed closes the
     * screen without waiting for it. With it off, nothing is submitted here. Either way true is
     * returned.
     */
    override fun onSubmitVideo(submitParam: UploadVideoParam): Boolean {
        if (useBackgroundUpload) {
            ThreadUtils.runOnIo {
                //先做本地持久化
                val localPendingUploadVideo = LocalPendingUploadVideo.CREATOR.convert(
                    pendingUploadVideoItem.localPath, submitParam
                )
                localPendingUploadVideo.source = 4
                // The row id returned by the insert is copied back into the record before the
                // record goes into the service intent.
                localPendingUploadVideo.id =
                    PendingUploadVideoDao.insertVideo(localPendingUploadVideo).toInt()
                //开启一个服务
                val model =
                    if (rootBinding.whoWillSeeId.text ?: "" == DensityUtils.getString(R.string.public_str))
                        CustomLessonUploadVideoParam.MODEL_NOT_FRIEND else CustomLessonUploadVideoParam.MODEL_FRIEND
                // The model comes from the label text: only an exact match with the public string
                // gives MODEL_NOT_FRIEND, and any other text gives MODEL_FRIEND.
                val intent = ObsVideoUploadService.createIntent(this, localPendingUploadVideo)
                // This call already runs inside runOnIo, so in both cache branches the callback
                // runs there too.
                asyncGetVideoInfo(pendingUploadVideoItem.localPath,
                    { videoInfo ->
                        videoInfo?.run {
                            // The duration is written into submitParam first, so the videoTime
                            // copied below is this measured value, not the one passed in.
                            submitParam.videoTime = videoInfo.duration.toString()
                            intent.putExtra("videoInfo", videoInfo)
                            val bundle = bundleOf()
                            val customLessonUploadVideoParam = CustomLessonUploadVideoParam()
                            customLessonUploadVideoParam.courseName = submitParam.courseName
                            customLessonUploadVideoParam.courseType = submitParam.courseType
                            customLessonUploadVideoParam.stage = submitParam.stage
                            customLessonUploadVideoParam.techName = submitParam.techName
                            customLessonUploadVideoParam.url = submitParam.url
                            customLessonUploadVideoParam.img = submitParam.img
                            customLessonUploadVideoParam.videoTime = submitParam.videoTime
                            customLessonUploadVideoParam.model = model
                            BundleParcelableHelper.put(
                                bundle,
                                customLessonUploadVideoParam
                            )
                            intent.putExtras(bundle)
                        }
                        // The service starts even when no info was found. The intent then holds
                        // only the pending record, without videoInfo or lesson extras.
                        startService(intent)
                    })

            }
            onBackPressed()
        }
        return true
    }
}
