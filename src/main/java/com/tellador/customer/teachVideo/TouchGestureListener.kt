/*
 * Gesture listener that forwards comment-list touches to another view and decides whether the
 * RecyclerView or its parent handles vertical scrolling. A down event is forwarded and claims the
 * gesture for the list. A scroll event returns control to the parent when the motion is mostly
 * horizontal or the list cannot scroll further. A tap inside the anchor view's bounds is
 * forwarded, and any other tap clicks the player view.
 */
package com.tellador.customer.teachVideo

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.databinding.FloatingCommentListLayoutBinding

class TouchGestureListener(
    private val binding: FloatingCommentListLayoutBinding,
    private val anchorView: View,
    private val touchTargetView: View?,
    private val style: VideoFullFullPageFragmentNewStyle,
    private val recyclerView: RecyclerView,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Vertical distance in pixels that a single scroll callback must exceed before the intercept
     * decision is revisited.
     */
    private val scrollThreshold = 10

    override fun onDown(e: MotionEvent): Boolean {
        val x = e.getX(0)
        val y = e.getY(0)
        // The copy is shifted down by the binding root's top, so y 40 with a root top of 600 is
        // dispatched at 640.
        val event = MotionEvent.obtain(e)
        event.setLocation(x, binding.root.top + y)
        touchTargetView?.dispatchTouchEvent(event)
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        return super.onDown(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Vertical motion between -10 and 10 changes nothing. For example, with distanceY 15 at
        // the end of the list, canScrollVertically(15) is false, so the parent may intercept.
        if (kotlin.math.abs(distanceX) > kotlin.math.abs(distanceY)) {
            // 水平滚动 不拦截
            recyclerView.parent.requestDisallowInterceptTouchEvent(false)
        } else if (kotlin.math.abs(distanceY) > scrollThreshold) {
            if (recyclerView.canScrollVertically(distanceY.toInt())) {
                recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onSingleTapUp(e1: MotionEvent): Boolean {
        val rootTop = binding.root.top
        val focusPosition = anchorView.left
        var touched = false
        val x = e1.getX(0)
        val y = e1.getY(0)
        // The hit test spans the anchor's measured width from its left edge and its measured
        // height from 0.
        if (x >= focusPosition && x <= focusPosition + anchorView.measuredWidth && y >= 0 && y <= anchorView.measuredHeight) {
            val ev = MotionEvent.obtain(e1)
            ev.setLocation(x, rootTop + y)
            touchTargetView?.dispatchTouchEvent(ev)
            touched = true
        }
        // Taps outside the anchor click the player view instead.
        if (!touched) {
            style.getPlayerView().performClick()
        }
        return super.onSingleTapUp(e1)
    }
}
