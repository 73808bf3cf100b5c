/*
 * Reads local video info for outPath and caches it in the activity's videoInfoMap under that path,
 * overwriting any earlier entry.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.VideoInfo
import com.tellador.customer.util.AppUtils

internal class SaveLocalVideoInfoAction(
  private val outPath: String,
  private val activity: DamagedGoodsVideoUploadActivity
) : () -> Unit {
  override fun invoke() {
    val videoInfo = AppUtils.getLocalVideoInfo(outPath)
    activity.videoInfoMap[outPath] = videoInfo
  }
}
