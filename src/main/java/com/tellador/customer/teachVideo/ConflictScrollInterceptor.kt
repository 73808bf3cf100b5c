/*
 * Item touch listener that feeds every RecyclerView touch event to a GestureDetector, whose
 * listener makes the scroll and tap decisions.
 */
package com.tellador.customer.teachVideo

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ConflictScrollInterceptor(private val detector: GestureDetector) :
    RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // 透传手势事件到GestureListener
        detector.onTouchEvent(e)
        // Returning false means this listener never takes over the event stream, so the
        // RecyclerView and its children still handle touches as usual.
        return false
    }
}
