/*
 * Maps a view type to the layout to inflate. typeEmpty and typeOrder each get their own layout,
 * and any other value falls back to the general notification layout.
 */
package com.tellador.customer.view.fragment

import com.aoaojao.app.global.R

/**
 * layout id 解析：空布局 layout_empty，订单项 item_layout_notify_for_order，其余 item_layout_notify_all
 */
internal class LayoutIdResolver(
    val typeEmpty: Int,
    val typeOrder: Int,
) : Function1<Int, Int> {
    override fun invoke(p1: Int): Int = layoutIdFor(p1)

    fun layoutIdFor(viewType: Int): Int {
        // typeEmpty is checked first, so it wins if both constants are equal.
        return when (viewType) {
            typeEmpty -> R.layout.layout_empty
            typeOrder -> R.layout.item_layout_notify_for_order
            else -> R.layout.item_layout_notify_all
        }
    }
}
