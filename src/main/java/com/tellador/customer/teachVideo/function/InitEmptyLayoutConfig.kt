/*
 * Configures an empty-layout builder by asking it to hide its empty view.
 */
package com.tellador.customer.teachVideo.function

import com.ixsatix.bclient.stores.common.EmptyLayoutHelper

internal object InitEmptyLayoutConfig :
    (EmptyLayoutHelper.Builder) -> Unit {
    override fun invoke(it: EmptyLayoutHelper.Builder) {
        it.hideEmptyView()
    }

}
