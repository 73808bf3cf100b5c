/*
 * Wraps a horizontally scrolling child and steers which view gets a gesture by calling
 * requestDisallowInterceptTouchEvent on its own parent. It never intercepts by itself and returns
 * whatever FrameLayout does.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * 包住一个横向滑动的子view(横向列表)，子view还能横向滑动时不让外层的翻页容器抢走手势
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Only the first child is checked; with no child the host does nothing special.
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    // Blocks the parent from the start, so the parent cannot take the gesture
                    // before its direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    // Until the finger passes the touch slop, the parent stays blocked.
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        // 竖向滑动或子view已滑到头时交还给外层
                        val keep = abs(dx) > abs(dy) && child.canScrollHorizontally(if (dx > 0) -1 else 1)
                        // A positive dx means the finger moved right, so the child is asked
                        // whether it can still scroll toward its start (-1). Example: dx 30 and dy
                        // 10 with the child already at its start gives false, so the outer
                        // container may take over.
                        parent.requestDisallowInterceptTouchEvent(keep)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
