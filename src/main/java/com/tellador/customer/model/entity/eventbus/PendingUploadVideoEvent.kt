/*
 * Wraps a pending local video with lesson ids, which are -1 when unset, and an upload type: 1
 * counts as normal and 2 as industry. Any other value matches neither helper.
 */
package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.model.entity.res.LocalPendingUploadVideo

//收到待上传的视频
class PendingUploadVideoEvent(var localPendingUploadVideo: LocalPendingUploadVideo) {
  var lessonId = -1
  var lessonVid = -1

  /**
   * 1，普通
   *
   * 2，行业
   *
   * */
  var uploadType = 1

  fun uploadContentIsIndustry() = uploadType == 2

  fun uploadContentIsNormal() = uploadType == 1
}
