/*
 * Attaches a gesture detector to a view's touch events so that a double tap runs the callback.
 */
package com.tellador.customer.teachVideo.common

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * 双击控件时回调; 回调返回 true 表示双击已处理, 其他触摸照常交给控件
 */
class DoubleTapTouchBinder(private val onDoubleTap: (View) -> Boolean) {

    @SuppressLint("ClickableViewAccessibility")
    fun bind(view: View) {
        val detector = GestureDetector(view.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean = onDoubleTap(view)
        })
        // Replaces any earlier touch listener. When the detector returns false, the view's own
        // touch handling runs.
        view.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }
}
