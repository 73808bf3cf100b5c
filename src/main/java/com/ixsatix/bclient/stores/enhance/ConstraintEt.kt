/*
 * Rewires ConstraintLayout children into a horizontal chain by editing their LayoutParams
 * directly. createHorizontalChain first clears each view's horizontal links and chain style, then
 * links each view to its neighbours or to the parent edges.
 */
package com.ixsatix.bclient.stores.enhance

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * @Description：批量设置约束条件
 *
 */

object ConstraintEt {

    fun resetConstraints(v: View): ConstraintLayout.LayoutParams? {
        val params = getConstraintParams(v) ?: return null
        // -1 is ConstraintLayout.LayoutParams.UNSET, which removes the link.
        params.startToEnd = -1
        params.startToStart = -1
        params.endToEnd = -1
        params.endToStart = -1
        params.horizontalChainStyle = -1
        return params
    }

    fun getConstraintParams(v: View): ConstraintLayout.LayoutParams? {
        return v.layoutParams as? ConstraintLayout.LayoutParams
    }

    fun createHorizontalChain(views: Array<out View>, horizontalChainStyle: Int) {
        views.forEach {
            resetConstraints(it)
        }
        views.forEachIndexed { index, view ->
            view.layoutParams = view.layoutParams?.apply {
                // This cast throws for views whose params are not ConstraintLayout.LayoutParams,
                // even though resetConstraints skipped them.
                val params = this as ConstraintLayout.LayoutParams
                // For views A, B and C: A starts at the parent start, B sits between A and C, and
                // C ends at the parent end. A single view is linked to both parent edges. Each
                // neighbour needs an id for the links to resolve.
                if (index == 0) {
                    params.startToStart = ConstraintSet.PARENT_ID
                } else
                    params.startToEnd = views[index - 1].id
                if (index + 1 == views.size) {
                    params.endToEnd = ConstraintSet.PARENT_ID
                } else
                    params.endToStart = views[index + 1].id
                params.horizontalChainStyle = horizontalChainStyle
            }
        }
    }
}
