/*
 * Success callback for a cover upload. If the owning activity is still alive, it hides the header
 * hint and loads the info's background image into the header view, using two 9dp corner values and
 * two zero ones; then it shows a success toast.
 */
package com.tellador.customer.teachVideo.manager

import android.view.View
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.ixsatix.bclient.stores.enhance.dpToPx
import imageloader.ImageLoader2

/*加载线上图的回调*/
internal class CoverUploadedCallback(
    private val activity: MineAllVideoManagerActivity,
    private val info: UpdateIndustryInfo
) : (EmptyResult) -> Unit {
    override fun invoke(it: EmptyResult) {
        if (activity.isActivityAlive()) {
            activity.rvHeadBind.headBgHint.visibility = View.INVISIBLE
            val cornerX = 9f.dpToPx
            val cornerY = 9f.dpToPx
            // A null background URL is passed on as an empty string, so the load is still
            // attempted rather than skipped.
            ImageLoader2.loadInto(
                activity.rvHeadBind.headBgView,
                info.backgroundImg ?: "",
                cornerX,
                cornerY,
                0f,
                0f
            )
        }
        // The toast is shown even when the activity is no longer alive, since only the view
        // updates are guarded.
        ToastUtils.showShort(
            R.string.cover_photo_uploaded_successfully
        )
    }
}
