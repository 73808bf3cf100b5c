/*
 * Hides the activity's progress view entirely (GONE, freeing its space) while the close icon stays
 * visible.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

//隐藏上传进度
internal class HideUploadProgressAction(private val activity: DamagedGoodsVideoUploadActivity) :
  () -> Unit {
  override fun invoke() {
    activity.rootBinding.arvProgressView.visibility = View.GONE
    activity.rootBinding.uploadCloseIv.visibility = View.VISIBLE
  }
}
