/*
 * Gives a list item's root view a rounded background through RoundedShadowDrawer, with an 8dp
 * radius in pixels, a single white fill and a second parsed color; the view type is ignored.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import com.tellador.customer.index.RoundedShadowDrawer
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.widget.DensityUtils

object ApplyItemBackground : (ViewHolder, Int) -> Unit {
    override fun invoke(holder: ViewHolder, viewType: Int) {
        val itemView = holder.itemView
        RoundedShadowDrawer.applyRoundedBackground(
            itemView,
            DensityUtils.dpToPx(8f).toFloat(),
            intArrayOf(Color.WHITE),
            Color.parseColor("#baC9CCD1")
        )
    }
}
