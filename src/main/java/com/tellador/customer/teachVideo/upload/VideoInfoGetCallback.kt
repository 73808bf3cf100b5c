package com.tellador.customer.teachVideo.upload

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.VideoInfo
import com.ixsatix.bclient.stores.widget.DensityUtils

internal class VideoInfoGetCallback(
  private val activity: DamagedGoodsVideoUploadActivity,
  private val localPath: String,
  private val inputCode: Int
) : (VideoInfo) -> Unit {
  override fun invoke(videoInfo: VideoInfo) {
    // A zero or negative duration dispatches nothing.
    if (videoInfo.duration > 0) {
      if (videoInfo.duration <= 3600999L) {
        activity.onVideoPicked(
          localPath,
          videoInfo,
          inputCode
        )
      } else {
        activity.onVideoPicked(
          localPath,
          videoInfo,
          inputCode
        )
        // Longer videos are still dispatched, to be cut in the clip screen. The prompt gets
        // 3600 / 60 = 60 as its argument and is shown as a toast.
        ToastUtils.showShort(
          DensityUtils.getString(
            R.string.video_duration_max_prompt_text,
            (3600L / 60).toString()
          )
        )
      }
    }
  }
}
