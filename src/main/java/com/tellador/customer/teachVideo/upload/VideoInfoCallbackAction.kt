/*
 * Binds a VideoInfo to its callback, so one zero-argument call delivers it.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.model.entity.res.VideoInfo

internal class VideoInfoCallbackAction(
  private val videoInfoGet: (VideoInfo) -> Unit,
  private val videoInfo: VideoInfo
) : () -> Unit {
  override fun invoke() {
    videoInfoGet(videoInfo)
  }
}
