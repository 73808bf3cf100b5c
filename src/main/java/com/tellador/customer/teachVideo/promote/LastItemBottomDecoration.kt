/*
 * Adds bottom spacing only under the adapter's last item: 8dp converted to pixels plus the pixel
 * value held in the shared offsetRef. The ref is read each time offsets are measured, so a new
 * value applies at the next relayout. Every other item gets a zero bottom offset.
 */
package com.tellador.customer.teachVideo.promote

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsatix.bclient.stores.enhance.AppEt
import kotlin.jvm.internal.Ref

class LastItemBottomDecoration(
    private val offsetRef: Ref.IntRef
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // The itemCount check keeps an empty list from matching NO_POSITION (-1) against itemCount
        // - 1, which is also -1.
        if (state.itemCount > 0 && position == state.itemCount - 1) {
            // 最后一个item，添加底部边距
            outRect.bottom =
                AppEt.dpToPx(8.0f) +
                        offsetRef.element

        } else {
            // 其他item正常边距
            outRect.bottom = 0
        }
    }
}
