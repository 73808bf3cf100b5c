/*
 * Queues a local video for upload. It saves a pending-upload record and builds the upload service
 * intent from that record. It starts the service only after the async video info lookup returns.
 * The record's id comes from insertVideo and is set before the intent is built from the record.
 */
package com.tellador.customer.teachVideo.upload

import android.content.Intent
import app.db.PendingUploadVideoDao
import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.LocalPendingUploadVideo
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.teachVideo.ObsVideoUploadService

internal class SubmitProcessAction(
    private val localPath: String,
    private val submitParam: UploadVideoParam,
    private val activity: IndustryVideoUploadActivity,
    private val param: AddIndustryVideoParam
) : () -> Unit {
    override fun invoke() {
        val localPendingUploadVideo = LocalPendingUploadVideo.CREATOR.convert(localPath, submitParam)
        localPendingUploadVideo.source = 3
        // The row id returned by insertVideo is narrowed to Int and stored on the record.
        localPendingUploadVideo.id = PendingUploadVideoDao.insertVideo(localPendingUploadVideo).toInt()
        val serviceIntent: Intent = ObsVideoUploadService.createIntent(activity, localPendingUploadVideo)
        // The upload target extra is copied from the launching intent only when that intent has
        // it.
        if (activity.intent.hasExtra("uploadPostTarget")) {
            serviceIntent.putExtra("uploadPostTarget", activity.intent.getStringExtra("uploadPostTarget"))
        }
        activity.asyncGetVideoInfo(localPath) { videoInfo: VideoInfo? ->
            if (videoInfo != null) {
                // The duration is stored twice: as a string on submitParam and in its own type on
                // param.
                submitParam.videoTime = videoInfo.duration.toString() + ""
                param.videoTime = videoInfo.duration
                serviceIntent.putExtra("videoInfo", videoInfo)
                serviceIntent.putExtra("AddIndustryVideoParam", param)
            }
            // The service starts whether or not video info was found; without it, the intent lacks
            // the videoInfo and AddIndustryVideoParam extras.
            activity.startService(serviceIntent)
        }
    }
}
