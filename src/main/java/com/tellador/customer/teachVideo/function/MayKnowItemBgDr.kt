/*
 * Rounds a gradient drawable's corners to 5 dp in pixels; it is passed to the ripple factory for
 * may-know rows.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.drawable.GradientDrawable
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object MayKnowItemBgDr : (GradientDrawable) -> Unit {
    override fun invoke(dr: GradientDrawable) {
        dr.cornerRadius = DensityUtils.dpToPx(5f).toFloat()
    }
}
