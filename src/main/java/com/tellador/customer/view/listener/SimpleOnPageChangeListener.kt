/*
 * Forwards only ViewPager page selections, as the new position, to an optional callback; scroll
 * and scroll-state events are ignored, and a null callback makes every event a no-op.
 */
package com.tellador.customer.view.listener

import androidx.core.util.Consumer
import androidx.viewpager.widget.ViewPager

/**
 * viewPager切换监听，简单实现
 */
class SimpleOnPageChangeListener @JvmOverloads constructor(
    /**
     * positon改变回调
     */
    private var pageCallback: Consumer<Int>? = null
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        pageCallback?.accept(position)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }
}
