/*
 * Rounds a gradient drawable to 5 dp corners; it is passed to the ripple factory for a friend
 * request's agree button.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.drawable.GradientDrawable
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object RequestItemBgDr : (GradientDrawable) -> Unit {
    override fun invoke(dr: GradientDrawable) {
        dr.cornerRadius = DensityUtils.dpToPx(5f).toFloat()
    }
}
