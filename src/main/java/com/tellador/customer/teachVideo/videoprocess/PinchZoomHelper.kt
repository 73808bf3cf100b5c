/*
 * Turns a multi-finger touch stream into zoom callbacks by comparing where each finger is now with
 * where it was when tracking began. The touch handlers record finger positions into fixed
 * three-slot arrays; a move then computes each finger's offset and treats the gesture as a zoom
 * when as many fingers moved up as moved down. On a zoom, the largest horizontal and vertical
 * offsets go to the registered listener. One-finger gestures are ignored, and at most three
 * fingers are tracked.
 */
package com.tellador.customer.teachVideo.videoprocess

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.tellador.customer.helper.AppUtils2

import kotlin.math.absoluteValue

/**
 * 辅助处理放大缩小事件
 */
class PinchZoomHelper {
    /**
     * Start positions, indexed by pointer index; they stay fixed until a new multi-finger down, so
     * every delta is measured from the start of the gesture rather than from the previous move.
     */
    private val prevX = FloatArray(3)
    private val prevY = FloatArray(3)
    private val currX = FloatArray(3)
    private val currY = FloatArray(3)
    private val deltaX = FloatArray(3)
    private val deltaY = FloatArray(3)
    /**
     * Pointer count of the latest event; it starts at 2 and is capped at the array size wherever
     * it is used.
     */
    private var pointerCount = 2

    private val touchSlop = ViewConfiguration.get(AppUtils2.getAppContext()).run {
        scaledTouchSlop
    }

    private var touchEnable = true

    /**
     * Fills deltaX/deltaY and decides whether the fingers are pinching. For example, with two
     * fingers, deltaY [+12, -8] gives sign 0 and returns true, while [+5, +3] gives sign 2 and
     * returns false.
     */
    private fun checkIsZoom(): Boolean {
        // 只跟踪数组能容纳的手指数
        val pointers = minOf(pointerCount, deltaX.size)
        if (pointers <= 1) {
            return false
        } else {
            for (index in 0 until pointers) {
                deltaX[index] = currX[index] - prevX[index]
                deltaY[index] = currY[index] - prevY[index]
            }
            var sign = 0
            // Counts fingers moving down as +1 and up as -1, so the total is 0 only when the two
            // directions are balanced.
            for (index in 0 until pointers) {
                if (deltaY[index] > 0) {
                    ++sign
                } else if (deltaY[index] < 0) {
                    --sign
                }
            }
            // The second check rejects the case where the first finger has no vertical movement,
            // such as all fingers being still.
            return sign == 0 && deltaY[0] != 0f
        }
    }

    /**
     * Passes through only if a listener is set.
     */
    private fun dispatchZoom(moveX : Int, moveY: Int) {
        println("xxxx onZoomEnlarge moveX = $moveX moveY = $moveY")
        listener?.onZoom(moveX, moveY)
    }

    /**
     * Only the first three pointers are stored, and later pointers are dropped.
     */
    private fun recordCurrentPositions(event: MotionEvent) {
        val count = minOf(event.pointerCount, currX.size)
        repeat(count) { index ->
            currX[index] = event.getX(index)
            currY[index] = event.getY(index)
        }
    }

    private fun recordPreviousPositions(event: MotionEvent) {
        val count = minOf(event.pointerCount, prevX.size)
        repeat(count) {index ->
            prevX[index] = event.getX(index)
            prevY[index] = event.getY(index)
        }
    }


    /**
     * Only updates the count, so the next move sees how many fingers remain.
     */
    fun onTouchUp(v: View, event: MotionEvent) {
        pointerCount = event.pointerCount
    }

    /**
     * A single-finger down disables tracking; with two or more fingers the current positions
     * become the start positions.
     */
    fun onTouchDown(v: View, event: MotionEvent) {
        touchEnable = event.pointerCount > 1
        if (touchEnable) {
            println("xxxx onTouchDown wasTouchEnable")
            pointerCount = event.pointerCount
            recordPreviousPositions(event)
        }
    }

    /**
     * Each move refreshes the count and stops unless at least two fingers are down.
     */
    fun onTouchMove(v: View, event: MotionEvent) {
        println("xxxx PinchZoomHelper onTouchMove")
        pointerCount = event.pointerCount
        touchEnable = event.pointerCount > 1
        if (!touchEnable) return
        //prevX 尚未赋值时，先记录起始位置
        if (prevX[0] == 0f) {
            recordPreviousPositions(event)
        }

        recordCurrentPositions(event)

        if (checkIsZoom()) {
            val pointers = minOf(pointerCount, deltaX.size)
            // Reports the largest absolute offset, truncated to an int, on each axis across the
            // tracked fingers; for example, deltaX [3.7, -9.2] gives 9.
            dispatchZoom(deltaX.take(pointers).maxOf {
                    it.absoluteValue.toInt()
            },deltaY.take(pointers).maxOf { it.absoluteValue.toInt() })
        } else {
            println("xxxx onTouchMove checkIsZoom ret = false")
        }
    }

    /**
     * Refreshes current positions when a pointer is added or removed, without dispatching a zoom.
     */
    fun onTouchPointerUpdate(v : View, event: MotionEvent) {
        pointerCount = event.pointerCount
        if (!touchEnable) return
        recordCurrentPositions(event)
    }

    fun setOnZoomListener(listener: ZoomListener?) {
        this.listener = listener
    }

    private var listener : ZoomListener? = null

    /**
     * Receives the largest horizontal and vertical finger offsets, in pixels, for a zoom move.
     */
    fun interface ZoomListener {
        fun onZoom(x : Int, y : Int)
    }
}
