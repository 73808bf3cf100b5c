/*
 * Reads video info for localPath, caches it in videoInfoMap, then schedules
 * VideoInfoCallbackAction through ThreadUtils.runOnComputation to pass it to videoInfoGet.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.util.AppUtils
import com.tellador.customer.util.ThreadUtils

internal class UploadLocalPathAction(
  private val localPath: String,
  private val activity: DamagedGoodsVideoUploadActivity,
  private val videoInfoGet: (VideoInfo) -> Unit
) : () -> Unit {
  override fun invoke() {
    try {
      val videoInfo = AppUtils.getLocalVideoInfo(localPath)
      activity.videoInfoMap[localPath] = videoInfo
      println("xxxx localPath = $localPath mVideoInfo.duration = ${videoInfo.duration}")
      ThreadUtils.runOnComputation(
        VideoInfoCallbackAction(videoInfoGet, videoInfo)
      )
    } catch (e: Throwable) {
      // Any Throwable from reading, caching or scheduling is only printed, and the callback is
      // then never called.
      e.printStackTrace()
    }
  }
}
