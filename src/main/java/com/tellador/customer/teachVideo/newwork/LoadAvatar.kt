/*
 * Binds one avatar row by requesting the avatar URL sized for a 44dp width and handing it to
 * ViewDataBinder as a circle tag on imgIv.
 */
package com.tellador.customer.teachVideo.newwork

import com.aoaojao.app.global.R
import com.tellador.customer.helper.ImageUrlHelper
import com.tellador.customer.model.entity.res.UserAvatarUrl
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.AppEt

object LoadAvatar : Function2<ViewHolder, UserAvatarUrl?, Unit>{
    override fun invoke(hod: ViewHolder, e: UserAvatarUrl?) {
        val size = AppEt.dpToPx(44f)
        // A null item passes a null URL to buildWidthUrl.
        val filePath = ImageUrlHelper.buildWidthUrl(e?.avatarUrl, size)
        ViewDataBinder.bind(hod.getView(R.id.imgIv), ViewDataBinder.obtainCircleTag(filePath))
    }
}
