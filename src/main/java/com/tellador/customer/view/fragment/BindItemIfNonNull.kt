/*
 * Wraps a (holder, item) binder as a nullable three-argument callback that calls it only when both
 * holder and item are non-null, and drops the position.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 绑定数据，holder 或数据为空时跳过
 */
internal class BindItemIfNonNull(
    private val itemBindFunc: Function2<ViewHolder, Any, Unit>
) : Function3<ViewHolder?, Any?, Int, Unit> {
    override fun invoke(holder: ViewHolder?, item: Any?, position: Int) {
        if (holder == null) return
        if (item == null) return
        itemBindFunc(holder, item)
    }
}
