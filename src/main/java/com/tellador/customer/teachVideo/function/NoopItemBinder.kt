/*
 * Item binder that ignores both the view holder and the position.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.view.adapter.base.ViewHolder

internal object NoopItemBinder : (ViewHolder, Int) -> Unit {
    override fun invoke(p1: ViewHolder, p2: Int) {}
}
