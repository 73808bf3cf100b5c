/*
 * Binds one common-friend entry into a grid cell by setting the nickname and filling the avatar
 * with rounded top corners of 8dp. When the avatar URL is null or empty, a gray GradientDrawable
 * stands in for the picture. Otherwise the URL goes to ViewDataBinder with the same top-corner
 * radii.
 */
package com.tellador.customer.teachVideo.newwork

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ItemLayoutFriendContentBetweenBinding
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.widget.DensityUtils

object BindFriendItem : (ViewHolder, MineFriendListResult.FriendContent) -> Unit {
    override fun invoke(holder: ViewHolder, item: MineFriendListResult.FriendContent) {
        val itemView = holder.itemView
        val viewBinding = ItemLayoutFriendContentBetweenBinding.bind(itemView)
        viewBinding.nameTv.text = item.nickname
        val params = viewBinding
        val radius = DensityUtils.dpToPx(8f).toFloat()
        if (item.avatarUrl.isNullOrEmpty()) {
            val drawable = GradientDrawable()
            drawable.setColor(
                ColorStateList.valueOf(
                    DensityUtils.getColor(R.color.gray_DC)
                )
            )
            // GradientDrawable takes x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so the first four values round only the top two corners,
            // matching the image branch below.
            drawable.cornerRadii = floatArrayOf(
                radius,
                radius,
                radius,
                radius,
                0f,
                0f,
                0f,
                0f
            )
            params.imgIv.setImageDrawable(drawable)
        } else {
            //加载带圆角的头像
            val param1 = ViewDataBinder.obtainRoundExtTag(
                item.avatarUrl,
                radius,
                radius,
                0f,
                0f,
            )
            ViewDataBinder.bind(params.imgIv, param1)
        }
    }
}
