/*
 * Handles touches on a TextView that mixes link text with plain text. A touch point is mapped to a
 * character offset, and the ClickableSpan at that offset is clicked on release. Returning false
 * anywhere off a link leaves the event to the parent view.
 */
package com.ixsatix.bclient.stores.widget

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * 只处理落在 ClickableSpan 上的触摸: 点在链接上时触发点击, 点在其他文字上时不消费事件,
 * 由外层(如勾选框所在的行)处理
 */
class LinkTouchMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        // Move and cancel events are never consumed, so scrolling gestures pass through to the
        // parent.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        // Converts view coordinates into text-layout coordinates by removing the padding and
        // adding the scroll offset.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isEmpty()) {
            Selection.removeSelection(buffer)
            return false
        }
        // DOWN on a link returns true so this view also receives the matching UP; the click fires
        // only on UP. When several spans cover the offset, only the first is clicked.
        if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget)
            Selection.removeSelection(buffer)
        }
        return true
    }
}
