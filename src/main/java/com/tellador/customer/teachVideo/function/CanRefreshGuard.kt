package com.tellador.customer.teachVideo.function

import android.view.View
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider

/**
 * Blocks pull-to-refresh while the tab fragment's app bar top is negative.
 */
class CanRefreshGuard(private val fragment: IndustryTabMainFragment) : SimpleBoundaryDecider() {
    override fun canRefresh(content: View): Boolean =
        if (fragment.getAppBarTop() < 0) {
            false
        } else {
            super.canRefresh(content)
        }
}
