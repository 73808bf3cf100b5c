/*
 * Adds a flat divider decoration to a RecyclerView. The divider is a coloured GradientDrawable as
 * wide as its parent and dividerHeight tall, indented at start and end by paddings given in dp.
 * The symmetric variant passes the same padding to both sides.
 */
package com.ixsatix.bclient.stores.enhance

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.widget.DensityUtils

fun RecyclerView.addDivider(
    dividerHeight: Float,
    startPadding: Float,
    endPadding: Float,
    @ColorInt color: Int,
    includeLastDivider: Boolean,
) {
    val drawable = GradientDrawable().apply {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight.dpToPx())
        setColor(color)
    }.let {
        val startPadding2 = DensityUtils.dp2px(startPadding)
        val endPadding2 = DensityUtils.dp2px(endPadding)
        // From API 29 GradientDrawable can carry its own padding; older versions wrap it in an
        // InsetDrawable to get the same horizontal indent.
        if (Build.VERSION.SDK_INT >= 29) {
            it.apply {
                setPadding(startPadding2, 0, endPadding2, 0)
            }
        } else {
            InsetDrawable(it, startPadding2, 0, endPadding2, 0)
        }
    }
    addItemDecoration(
        FlexibleItemItemDecoration(context, RecyclerView.VERTICAL).apply {
            setIncludeLastDivider(includeLastDivider)
            setDrawable(drawable)
        }
    )

}

/**
 * For example, padding 16f gives a 16 dp inset at both start and end.
 */
fun RecyclerView.addSymmetricDivider(
    dividerHeight: Float,
    padding: Float,
    @ColorInt color: Int,
    includeLastDivider: Boolean,
) {
    addDivider(dividerHeight, padding, padding, color, includeLastDivider)
}
