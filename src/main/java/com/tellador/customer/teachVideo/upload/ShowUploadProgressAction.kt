/*
 * Makes both the progress view and the close icon on the activity's root binding visible, the
 * counterpart to the hide action.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View

internal class ShowUploadProgressAction(private val activity: DamagedGoodsVideoUploadActivity) :
  () -> Unit {
  override fun invoke() {
    activity.rootBinding.arvProgressView.visibility = View.VISIBLE
    activity.rootBinding.uploadCloseIv.visibility = View.VISIBLE
  }
}
