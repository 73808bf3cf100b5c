/*
 * Switches the scroll-driven vertical offset on or off for an AppBarLayout and for the scrolling
 * content below it. Each view's behavior is toggled with the inverted flag, and its layout params
 * are then set back on the view.
 */
package com.ixsatix.bclient.stores.enhance

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

object AppBarOffsetHelper {
    fun applyVerticalOffset(
        appBarLayout: AppBarLayout,
        listContentView: View,
        offsetDisabled: Boolean,
    ) {
        // The cast throws if the view is not a direct child of a CoordinatorLayout.
        val appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val appBarLayoutParamsBehavior =
            appBarLayoutParams.behavior as? AppBarLayout.Behavior
        // If the behavior is not an AppBarLayout.Behavior, the safe cast yields null and the
        // toggle is skipped.
        appBarLayoutParamsBehavior?.setVerticalOffsetEnabled(!offsetDisabled)
        appBarLayoutParams.behavior = appBarLayoutParamsBehavior
        appBarLayout.layoutParams = appBarLayoutParams

        val contentLayoutParams = listContentView.layoutParams as CoordinatorLayout.LayoutParams
        (contentLayoutParams.behavior as? AppBarLayout.ScrollingViewBehavior)
            ?.apply {
                setVerticalOffsetEnabled(!offsetDisabled)
                contentLayoutParams.behavior = this
            }
        listContentView.layoutParams = contentLayoutParams
    }
}
