/*
 * Maps a list item's view type to the layout resource it is inflated from, as a plain Int-to-Int
 * function that can be passed wherever such a mapping is expected.
 */
package com.tellador.customer.teachVideo

import com.aoaojao.app.global.R

internal class LifeLayoutMapper(private val typeNormal: Int,
                                                                         private val typePending: Int
) : Function1<Int, Int> {
    /**
     * Every type other than typeNormal, not only typePending, gets the pending-upload item layout.
     */
    override fun invoke(type: Int): Int =
        when(type) {
            // When typeNormal and typePending hold the same value, this first branch wins and that
            // type gets the normal layout.
            typeNormal -> R.layout.item_video_layout_lift
            else -> R.layout.layout_life_video_list_item_pending
        }

}
