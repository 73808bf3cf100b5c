/*
 * Maps a view type to its row layout. The pending type gets the pending layout, and every other
 * type, including unknown ones, falls back to the normal item layout.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R

class LayoutTypeSelector(
    private val typeNormal: Int,
    private val typePending: Int
) : (Int) -> Int {

    override fun invoke(viewType: Int): Int {
        return if (viewType == typeNormal) R.layout.recyclerview_item_same_industry else if (viewType == typePending) R.layout.recyclerview_item_same_industry_pending else R.layout.recyclerview_item_same_industry
    }
}
