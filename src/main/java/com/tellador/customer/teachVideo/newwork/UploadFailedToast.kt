/*
 * Shows the fixed "cover photo upload failed" toast for any failure; the message passed in does
 * not change what is shown.
 */
package com.tellador.customer.teachVideo.newwork

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils

/**
 * 上传失败的toast
 */
internal object UploadFailedToast : (String) -> Unit {
    override fun invoke(p1: String) {
        showUploadFailed(p1)
    }

    private fun showUploadFailed(it: String) {
        ToastUtils.showShort(R.string.cover_photo_uploaded_failed)
    }

}
