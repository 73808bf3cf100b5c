/*
 * Maps a view type to its row layout, where the pending type gets the pending layout and every
 * other type uses the slight-flows layout.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R

/**
 * The parameter order is normal then pending, the reverse of BindItemViewAction.
 */
internal class LayoutForViewTypeProvider(private val typeNormal: Int, private val typePending: Int) :
    (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return when (p1) {
            typeNormal -> R.layout.recyclerview_item_slight_flows
            typePending -> R.layout.recyclerview_item_same_industry_pending
            else -> R.layout.recyclerview_item_slight_flows
        }
    }

}
