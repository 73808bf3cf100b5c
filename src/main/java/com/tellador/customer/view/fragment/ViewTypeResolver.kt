/*
 * Chooses the view type for an adapter position from the notification's numeric type field. It
 * reads the item through adapterGet, so it uses whichever adapter that reference holds at call
 * time.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.ixsatix.bclient.stores.adapter.ListSimpleTypesAdapter
import kotlin.jvm.internal.Ref

/**
 * 解析列表项 viewType：空数据返回 typeError，根据通知类型映射到对应的 itemViewType
 */
internal class ViewTypeResolver(
    private val adapterGet: Ref.ObjectRef<() -> ListSimpleTypesAdapter<BaseNotifyEntity>?>,
    private val typeError: Int,
    private val typeFriend: Int,
    private val typeOrder: Int,
    private val typeVideo: Int,
    private val typeOrderActShip: Int,
    private val typeEmpty: Int,
) : Function1<Int, Int> {

    override fun invoke(position: Int): Int = viewTypeFor(position)

    fun viewTypeFor(position: Int): Int {
        // This is null when adapterGet holds no function, the function returns no adapter, or
        // getItem returns null; each case gives typeError.
        val entity = this.adapterGet.element?.invoke()?.getItem(position)
        return if (entity == null) {
            typeError
        } else {
            // For example, type 2 gives typeOrder, which LayoutIdResolver turns into the order
            // layout, while type 5 gives typeError.
            when (entity.type) {
                1 -> typeFriend
                2 -> typeOrder
                3 -> typeVideo
                4 -> typeOrderActShip
                // -99 对应空布局
                -99 -> typeEmpty
                else -> typeError
            }
        }
    }
}
