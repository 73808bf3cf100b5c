/*
 * Callback object that ignores the failure message string it receives and shows a short
 * cover-photo-upload-failed toast.
 */
package com.tellador.customer.teachVideo.manager

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils

internal object CoverUploadFailedCallback : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.showShort(
            R.string.cover_photo_uploaded_failed
        )
    }
}
