/*
 * Turns raw touch events into press-to-talk callbacks on a TouchDispatcher. Each ACTION_DOWN
 * resets two flags and posts a long-press timer. Leaving the view, or a cancel, reports onMoveOut
 * once and silences the release. ACTION_UP inside the view reports onTap only if the timer had not
 * fired. The timer is removed on every ending and on detach.
 */
package com.tellador.customer.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * 把按下、抬起、长按、点击和移出这几种触摸动作交给 [TouchDispatcher] 处理(按住说话)
 */
class TouchEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface TouchDispatcher {
        /** 手指按下 */
        fun onPressDown()

        /** 手指在view内抬起 */
        fun onPressUp()

        /** 按住超过长按时间 */
        fun onLongPress()

        /** 没到长按时间就抬起 */
        fun onTap()

        /** 手指移出view，之后的抬起不再回报 */
        fun onMoveOut()
    }

    private var dispatcher: TouchDispatcher? = null
    /**
     * Set only by longPressAction, which runs on the main thread after the system long-press
     * timeout.
     */
    private var longPressed = false
    /**
     * Latches for the rest of the gesture; moving back inside does not clear it.
     */
    private var movedOut = false
    private val longPressAction = Runnable {
        longPressed = true
        dispatcher?.onLongPress()
    }

    fun setTouchDispatcher(dispatcher: TouchDispatcher?) {
        this.dispatcher = dispatcher
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                longPressed = false
                movedOut = false
                dispatcher?.onPressDown()
                postDelayed(longPressAction, ViewConfiguration.getLongPressTimeout().toLong())
            }
            MotionEvent.ACTION_MOVE -> {
                // Coordinates are relative to this view, and the edges count as inside.
                val inside = event.x >= 0 && event.y >= 0 && event.x <= width && event.y <= height
                if (!inside && !movedOut) {
                    movedOut = true
                    removeCallbacks(longPressAction)
                    dispatcher?.onMoveOut()
                }
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPressAction)
                if (!movedOut) {
                    // Trace: a quick release gives onPressDown, onTap, onPressUp. Holding past the
                    // timeout gives onPressDown, onLongPress, onPressUp. Dragging out gives
                    // onPressDown, onMoveOut, and nothing on release.
                    if (!longPressed) dispatcher?.onTap()
                    dispatcher?.onPressUp()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressAction)
                if (!movedOut) {
                    movedOut = true
                    dispatcher?.onMoveOut()
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the rest of the gesture
        // coming to this view.
        return true
    }

    override fun onDetachedFromWindow() {
        // Without this, the posted runnable could report a long press after the view has left the
        // window.
        removeCallbacks(longPressAction)
        super.onDetachedFromWindow()
    }
}
