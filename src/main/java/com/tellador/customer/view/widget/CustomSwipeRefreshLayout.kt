/*
 * Decides for each gesture whether the refresh layout may take it. ACTION_DOWN clears a sideways
 * latch, and the first move past the touch slop that is mostly sideways sets it. While the latch
 * is set, every move is left to the child; other moves go to SwipeRefreshLayout's own handling.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * 下拉刷新布局：横向滑动时不拦截，交给子view(如横向列表)处理
 */
class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                // The latch holds until ACTION_UP or ACTION_CANCEL, even if the finger later turns
                // vertical.
                if (horizontalDrag) return false
                // Example with a slop of 8: dx 20 and dy 5 set the latch, while dx 6 and dy 30
                // fall through to the refresh logic.
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Once a drag is mostly sideways it stays with the child until the finger lifts.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> horizontalDrag = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
