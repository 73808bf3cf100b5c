/*
 * Sets the corner radius of a given GradientDrawable to DensityUtils.dpToPx(5F), and is passed as
 * the drawable callback in BindFriendItem.
 */
package com.tellador.customer.view.fragment

import android.graphics.drawable.GradientDrawable
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 圆角处理
 */
internal object BgDrawableCornerRadius :
    Function1<GradientDrawable, Unit> {
    override fun invoke(dr: GradientDrawable) {
        dr.cornerRadius = DensityUtils.dpToPx(5F).toFloat()
    }
}
