/*
 * Wraps an already created notification list adapter as a no-argument function, so every call
 * returns that same adapter instance.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter

/**
 * 返回已创建的通知列表适配器
 */
internal class AdapterProvider(
    private val adapter: ListSimpleTypesAdapter<BaseNotifyEntity>,
) : Function0<ListSimpleTypesAdapter<BaseNotifyEntity>> {
    override fun invoke(): ListSimpleTypesAdapter<BaseNotifyEntity> = adapter
}
