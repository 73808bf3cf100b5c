/*
 * Binds one comment row, reusing the row's existing data binding or creating it on first use, then
 * setting the background, avatar and comment model.
 */
package com.tellador.customer.teachVideo

import android.graphics.Color
import androidx.databinding.DataBindingUtil
import com.tellador.customer.databinding.FloatingCommentListLayoutItemBinding
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.DrawableFactory
import imageloader.ImageLoader2

fun bindCommentItem(holder: ViewHolder?, bean: VideoCommentResult?, position: Int) {
    // A null holder or null comment leaves the row untouched.
    holder ?: return
    bean ?: return
    with(DataBindingUtil.getBinding<FloatingCommentListLayoutItemBinding>(holder.itemView)
        ?: DataBindingUtil.bind<FloatingCommentListLayoutItemBinding>(holder.itemView)) {
        // A new rounded background drawable is created on every bind rather than shared between
        // rows.
        val bg = DrawableFactory.createRoundedShape(Color.parseColor("#30FFFFFF"), 12f)
        // The safe calls cover DataBindingUtil.bind returning null when the view has no matching
        // binding.
        this?.roundBgView?.background = bg
        this?.headImgIv?.let {
            ImageLoader2.load(it, bean.avatarUrl)
        }
        this?.setVideoCommentResult(bean)
    }
}
