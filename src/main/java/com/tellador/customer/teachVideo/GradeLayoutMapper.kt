/*
 * Turns a row view type into the layout resource the adapter inflates, so the two kinds of grade
 * row get different layouts.
 */
package com.tellador.customer.teachVideo

import com.aoaojao.app.global.R

internal class GradeLayoutMapper(private val viewTypeAddOnTop: Int, private val viewTypeNormal: Int) : Function1<Int, Int> {
    /**
     * Any type other than viewTypeAddOnTop, not only viewTypeNormal, falls back to the grade item
     * layout.
     */
    override fun invoke(viewType: Int): Int =
        when(viewType) {
            viewTypeAddOnTop -> R.layout.adapter_layout_item_grade_add_on_top
            else -> R.layout.adapter_layout_item_select_grade
        }

}
