/*
 * Binds one may-know friend row by hiding its delete-request button and, on newer devices, giving
 * the agree button a ripple foreground.
 */
package com.tellador.customer.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 绑定成员数据
 */
internal object BindFriendItem :
    Function2<ViewHolder, Int, Unit> {
    override fun invoke(holder: ViewHolder, position: Int) {
        // The binding is rebuilt from the holder's itemView on each call, and position is not
        // used.
        val bindItem = RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView)
        bindItem.knDeleteReqBtn.visibility = View.GONE
        // The View foreground setter exists only from Android API 23, so older devices skip the
        // ripple.
        if (ViewUtil.isMarshmallowOrLater()) {
            // Ripple colour gray_33 over a transparent content drawable, with
            // BgDrawableCornerRadius passed in as the GradientDrawable callback.
            bindItem.knAgreeBtn.foreground = DrawableFactory.createRipple(
                DensityUtils.getColor(
                    R.color.gray_33
                ), ColorDrawable(Color.TRANSPARENT),
                BgDrawableCornerRadius
            )
        }
    }
}
