/*
 * Moves a view to the parent's start edge: it removes the START_OF and ALIGN_PARENT_END rules,
 * then sets ALIGN_PARENT_START to TRUE.
 */
package com.tellador.customer.teachVideo

import android.widget.RelativeLayout

internal object LayoutToolbarStart : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        params.removeRule(RelativeLayout.START_OF)
        params.removeRule(RelativeLayout.ALIGN_PARENT_END)
        params.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
    }
}
