/*
 * Extends ListSimpleAdapter to several item layouts. viewTypeProvider maps a position to a view
 * type, and layoutIdProvider maps that view type to the layout inflated when a holder is created.
 * The base layoutId is passed as -1 because the base onCreateViewHolder, its only user here, is
 * overridden. createCallback still receives the view type.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import android.view.ViewGroup
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder

class ListSimpleTypesAdapter<T>(
    ctx: Context,
    data: List<T>,
    private val layoutIdProvider: (vType: Int) -> Int,
    private val viewTypeProvider: (pos: Int) -> Int
) : ListSimpleAdapter<T>(ctx, data, -1) {

    override fun getItemViewType(position: Int): Int {
        return viewTypeProvider.invoke(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = layoutIdProvider.invoke(viewType)
        val viewHolder = ViewHolder(
            ViewUtil.inflateLayout(
                parent.context,
                layoutId,
                parent
            )
        )
        createCallback?.invoke(viewHolder, viewType)
        return viewHolder
    }
}
