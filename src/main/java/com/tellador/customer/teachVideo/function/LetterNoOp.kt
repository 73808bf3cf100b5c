/*
 * An item callback for letter cells that does nothing with the holder or the item.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.view.adapter.base.ViewHolder

internal object LetterNoOp : (ViewHolder, String) -> Unit {
    override fun invoke(holder: ViewHolder, item: String) {
    }
}
