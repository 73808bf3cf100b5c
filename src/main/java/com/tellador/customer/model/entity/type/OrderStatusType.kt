/*
 * Defines integer codes for after-sale progress and for order status, and maps an order status
 * code to a localized label through DensityUtils string lookup.
 */
package com.tellador.customer.model.entity.type

import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.widget.DensityUtils

object OrderStatusType {

    /**
     * The after-sale codes 1 to 4 reuse the numbers of the order status codes, so passing
     * afterSaleing (2) to getOrderStatusStringByType returns the shipping label.
     */
    const val requestAfterSale = 1 // 点击申请售后（展示售前图标）
    const val afterSaleing = 2 // 售后中（展示正在售后图标）
    const val afterSaleSuccess = 3 // 售后成功（展示售后完成图标）
    const val afterSaleFailed = 4 // 售后失败（展示售后失败图标）


    const val ORDER_STATUS_PENDING_PAY = 1 // 待付款
    const val ORDER_STATUS_PENDING_DELIVERY = 2 // 已付款待发货
    const val ORDER_STATUS_PENDING_RECEIVER = 3 // 已发货待收货
    const val ORDER_STATUS_PENDING_EVALUATE = 4 // 已收货待评价
    const val ORDER_STATUS_COMPLETE = 5 //  已完成
    const val ORDER_STATUS_CANCELED = 6 //  已取消
    const val ORDER_STATUS_SUBSCRIBE = 7 //  预约中

    /**
     * Any code outside 1 to 7, such as 0 or 8, falls to the else branch and returns an empty
     * string instead of throwing.
     */
    fun getOrderStatusStringByType(status: Int): String {
        return when (status) {
            ORDER_STATUS_PENDING_PAY -> DensityUtils.getString(R.string.paying)
            ORDER_STATUS_PENDING_DELIVERY -> DensityUtils.getString(R.string.shipping)
            ORDER_STATUS_PENDING_RECEIVER -> DensityUtils.getString(R.string.in_delivery)
            ORDER_STATUS_PENDING_EVALUATE -> DensityUtils.getString(R.string.under_evaluation)
            ORDER_STATUS_COMPLETE -> DensityUtils.getString(R.string.has_completed)
            ORDER_STATUS_CANCELED -> DensityUtils.getString(R.string.has_canceled)
            ORDER_STATUS_SUBSCRIBE -> DensityUtils.getString(R.string.in_reservation)
            else -> {
                ""
            }
        }
    }

}
