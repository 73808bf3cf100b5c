/*
 * Runs when the background image upload succeeds. It shows a success toast and reloads the
 * activity's head background from the stored info.
 */
package com.tellador.customer.teachVideo.newwork

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.ixsatix.bclient.stores.enhance.AppEt
import imageloader.ImageLoader2

// 用户上传背景成功的回调，需要刷新背景图
internal class UploadSuccessUpdateBackground(
    private val activity: ClickSeeUserVideoDetailActivity,
    private val info: UpdateIndustryInfo
) : (EmptyResult) -> Unit {
    override fun invoke(p1: EmptyResult) {
        onUploadSucceeded(p1)
    }

    private fun onUploadSucceeded(it: EmptyResult) {
        ToastUtils.showShort(R.string.cover_photo_uploaded_successfully)
        // The first two radius arguments are 9dp and the last two are 0, so only two corners of
        // the image are rounded.
        val dp9 = AppEt.dpToPx(9.0f)
        ImageLoader2.loadRounded(
            activity.rootBinding.headBgView,
            info.backgroundImg.orEmpty(),
            dp9,
            dp9,
            0.0f,
            0.0f
        )
    }

}
