/*
 * Lays a view out at the parent's end edge by adding ALIGN_PARENT_END and removing any START_OF
 * anchor.
 */
package com.tellador.customer.teachVideo

import android.widget.RelativeLayout

internal object LayoutToolbarEnd : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(layoutParams: RelativeLayout.LayoutParams) {
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.removeRule(RelativeLayout.START_OF)
    }

}
