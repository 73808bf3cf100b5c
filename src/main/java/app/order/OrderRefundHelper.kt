/*
 * Inspects an order group's after-sales records to report complaint and service flags, and runs
 * two async flows: fetching an order's detail to report whether its status is 6, and fetching a
 * cart item before opening the cart page. Refund records link to orders through orderInfoId, a
 * comma-separated id string that every lookup splits and matches against OrderInfoBean.id.
 * collectRefundBlocking builds a RefundGroup per order via collectRefundState, reads its
 * RefundStatus, and reports the flags through a callback while optionally filling caller-owned
 * lists. The object keeps no state; everything lives in locals and callbacks.
 */
package app.order

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tellador.customer.model.ShoppingCartManager
import com.tellador.customer.model.entity.res.OrderInfoBean
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.entity.res.RefundListBean
import com.tellador.customer.shoppingcart.ProductCartActivity
import com.tellador.customer.util.ThreadUtils2
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import java.lang.ref.WeakReference

/**
 * 订单退款/售后工具类
 */
object OrderRefundHelper {

    /** 退货退款售后类型 */
    private const val TYPE_RETURN_REFUND = 1
    /** 投诉 */
    private const val TYPE_COMPLAIN = 2
    /** 服务订单 */
    private const val TYPE_SERVICE = 3

    /* ==================== 查询操作 ==================== */

    /**
     * 校验订单状态并回调结果
     */
    private fun checkReceived(
        orderId: Int,
        hasReceiveGood: (Boolean) -> Unit,
        orderInfoBean: OrderListResult
    ) {
        // Only status 6 yields true, and the callback receives that result after it is logged.
        val isReceived = orderInfoBean.status == 6
        AppEt.logError("检查到订单 $orderId 取消 $isReceived")
        hasReceiveGood(isReceived)
    }

    /**
     * 在退款列表中查找投诉订单
     */
    @JvmStatic
    fun findComplainRefund(orderId: Int, refunds: List<RefundListBean>): RefundListBean? {
        // Matches the first record, in list order, whose type is complaint and whose orderInfoId
        // lists the id. Non-numeric segments are dropped, so "12,ab,15" matches 12 and 15. Null is
        // returned when nothing matches.
        return refunds.firstOrNull { refund ->
            val orderIds = refund.orderInfoId.split(",").mapNotNull { it.toIntOrNull() }
            refund.type == TYPE_COMPLAIN && orderId in orderIds
        }
    }

    /**
     * 在退款列表中查找服务订单
     */
    @JvmStatic
    fun findServiceRefund(orderId: Int, refunds: List<RefundListBean>): RefundListBean? {
        // Same matching as findComplainRefund, but for the service type.
        return refunds.firstOrNull { refund ->
            val orderIds = refund.orderInfoId.split(",").mapNotNull { it.toIntOrNull() }
            refund.type == TYPE_SERVICE && orderId in orderIds
        }
    }

    /**
     * 筛选与售后相关的订单列表
     * 根据售后单的 orderInfoId 字段过滤出相关订单
     */
    @JvmStatic
    fun filterOrdersByRefund(
        mOrderInfoResult: OrderListResult,
        refundBean: RefundListBean
    ): List<OrderInfoBean> {
        val allOrders = mOrderInfoResult.orderInfoList
        val result = mutableListOf<OrderInfoBean>()
        allOrders.forEach { order ->
            val orderIds = refundBean.orderInfoId.split(",").mapNotNull { it.toIntOrNull() }
            if (order.id in orderIds) {
                result.add(order)
            }
        }
        return result
    }

    /* ==================== 订单检查 ==================== */

    /**
     * 从退款列表中收集指定订单的退款状态信息
     */
    private fun collectRefundState(orderId: Int, refunds: List<RefundListBean>): RefundGroup {
        // A null or empty id string matches nothing. The comma form uses toInt, so any non-numeric
        // segment throws NumberFormatException. The single-id form compares text exactly, so "012"
        // does not match order 12.
        val matched = refunds.filter { item ->
            val hasMatch = if (item.orderInfoId.isNullOrEmpty()) {
                false
            } else {
                if (item.orderInfoId.contains(",")) {
                    val ids = item.orderInfoId.split(",").map { it.toInt() }
                    orderId in ids
                } else {
                    item.orderInfoId == orderId.toString()
                }
            }
            hasMatch
        }

        val group = RefundGroup()

        matched.forEach { refund ->
            group.refunds?.add(refund) ?: run {
                group.refunds = mutableListOf(refund)
            }
            // Each complaint or service record replaces statusInfo, so the last one in list order
            // decides the status. A return-refund record only sets its flag and leaves statusInfo
            // alone; e.g. [complaint, service] leaves the service record's statuses.
            when (refund.type) {
                TYPE_COMPLAIN -> {
                    group.hasComplainRefund = true
                    // Complaint records take their handling status from complainStatus, service
                    // records from serviceStatus.
                    group.statusInfo = RefundStatus(
                        serviceStatus = refund.complainStatus.toInt(),
                        refundStatus = refund.refundStatus.toInt()
                    )
                }
                TYPE_SERVICE -> {
                    group.hasServiceRefund = true
                    group.statusInfo = RefundStatus(
                        serviceStatus = refund.serviceStatus.toInt(),
                        refundStatus = refund.refundStatus.toInt()
                    )
                }
                TYPE_RETURN_REFUND -> {
                    group.hasReturnRefund = true
                }
            }
        }

        return group
    }

    /**
     * 检查订单的售后单状态（简化版）
     */
    fun checkRefundBlocking(
        mOrderInfoResult: OrderListResult,
        blocking: (complainRefund: Boolean, serviceRefund: Boolean) -> Unit
    ) {
        // Null lists mean only the two flags are reported.
        collectRefundBlocking(mOrderInfoResult, blocking, null, null)
    }

    /**
     * 检查订单的售后单状态，并收集相关售后单（详细版）
     */
    fun collectRefundBlocking(
        mOrderInfoResult: OrderListResult,
        blocking: (complainRefund: Boolean, serviceRefund: Boolean) -> Unit,
        complainBlocking: MutableList<RefundListBean>? = null,
        serviceBlocking: MutableList<RefundListBean>? = null
    ) {
        // For any status other than 3 this returns without invoking blocking, so callers get no
        // callback at all.
        if (mOrderInfoResult.status != 3) return

        val orderIds = mOrderInfoResult.orderInfoList?.map { it.id }
        var hasComplain = false
        var hasService = false

        // With no orders the callback still fires, with both flags false.
        if (orderIds.isNullOrEmpty()) {
            blocking(hasComplain, hasService)
            return
        }

        for (orderId in orderIds) {
            val refunds = mOrderInfoResult.refundList
            // Without refund records every order is skipped, and the callback gets false, false.
            if (refunds.isNullOrEmpty()) continue

            val group = collectRefundState(orderId, refunds)
            // An order whose matched records include no complaint or service entry has no
            // statusInfo, so it is skipped without touching the flags.
            val status = group.statusInfo ?: continue

            // 取最后一个有状态信息的订单的结果
            hasComplain = group.isComplainRefund
            hasService = group.isServiceRefund

            // Together the two branches collect whenever the handling status is 1, 2, 3 or 4;
            // other values add nothing. Each adds all of the order's records of the flagged type,
            // so a record linked to several orders is appended once per order.
            when {
                status.isRefundActive() -> {
                    group.refunds?.takeIf { it.isNotEmpty() }?.let { items ->
                        if (group.isComplainRefund) {
                            complainBlocking?.addAll(items.filter {
                                it.type == TYPE_COMPLAIN
                            })
                        }
                        if (group.isServiceRefund) {
                            serviceBlocking?.addAll(items.filter {
                                it.type == TYPE_SERVICE
                            })
                        }
                    }
                }
                status.isServiceWaiting() || status.isServiceCompleted() -> {
                    group.refunds?.let { items ->
                        if (group.isComplainRefund) {
                            complainBlocking?.addAll(items.filter {
                                it.type == TYPE_COMPLAIN
                            })
                        }
                        if (group.isServiceRefund) {
                            serviceBlocking?.addAll(items.filter {
                                it.type == TYPE_SERVICE
                            })
                        }
                    }
                }
            }
        }

        blocking(hasComplain, hasService)
    }

    /**
     * 判断是否有未关联售后的订单
     * 对比退款列表中的 orderInfoId，找出未被引用的订单
     */
    fun hasOrdersWithoutRefund(mOrderInfoResult: OrderListResult): Boolean {
        val refunds = mOrderInfoResult.refundList
        // With no refund records, the answer is whether any order exists.
        if (refunds.isNullOrEmpty()) return mOrderInfoResult.orderInfoList.isNotEmpty()

        val paidOrderIds = mutableSetOf<Int>()
        for (refund in refunds) {
            if (refund.orderInfoId.isNullOrEmpty()) continue
            // A single id splits into one element, while a non-numeric segment makes toInt throw.
            val ids = refund.orderInfoId.split(",").map { it.toInt() }
            paidOrderIds.addAll(ids)
        }

        // E.g. orders 1, 2, 3 and one record "1,2" leave order 3 uncovered, so the result is true.
        val unpaidOrders = mOrderInfoResult.orderInfoList.filter {
            it.id !in paidOrderIds
        }
        return unpaidOrders.size > 0
    }

    /**
     * 判断售后列表中是否有需要处理的售后单
     */
    fun hasPendingRefund(list: List<RefundListBean>?): Boolean {
        // Only complaint and service records count; return-refund records and a null list add
        // nothing, which gives false.
        var pendingCount = 0
        list?.forEach { item ->
            when (item.type) {
                TYPE_COMPLAIN -> {
                    val status = RefundStatus(
                        serviceStatus = item.complainStatus.toInt(),
                        refundStatus = item.refundStatus.toInt()
                    )
                    if (status.isRefundActive()) {
                        pendingCount++
                    }
                }
                TYPE_SERVICE -> {
                    val status = RefundStatus(
                        serviceStatus = item.serviceStatus.toInt(),
                        refundStatus = item.refundStatus.toInt()
                    )
                    if (status.isRefundActive()) {
                        pendingCount++
                    }
                }
            }
        }
        return pendingCount > 0
    }

    /* ==================== 内部辅助类 ==================== */

    /**
     * 单条售后记录的状态封装
     */
    private class RefundStatus(
        /** 处理状态 */
        private val serviceStatus: Int,
        /** 退款状态 */
        private val refundStatus: Int
    ) {
        /** 是否有活动中的退款单 */
        fun isRefundActive(): Boolean {
            // Active for handling status 1 or 2, or for status 3 while the refund status is 1;
            // e.g. (3, 1) is active but (3, 0) is not.
            return serviceStatus == 1 || serviceStatus == 2 ||
                    (isServiceWaiting() && refundStatus == 1)
        }

        /** 处理状态是否为 3 */
        fun isServiceWaiting(): Boolean {
            return serviceStatus == 3
        }

        /** 处理状态是否为 4 */
        fun isServiceCompleted(): Boolean {
            return serviceStatus == 4
        }
    }

    /**
     * 同一订单关联的售后单合并数据
     */
    private class RefundGroup(
        /** 该订单关联的售后单列表 */
        var refunds: MutableList<RefundListBean>? = null,
        /** 是否包含服务订单 */
        var hasServiceRefund: Boolean = false,
        /** 是否包含投诉订单 */
        var hasComplainRefund: Boolean = false,
        /** 是否包含退货退款单 */
        var hasReturnRefund: Boolean = false,
        /** 售后状态 */
        var statusInfo: RefundStatus? = null
    ) {
        /**
         * Read-only views of the flags that collectRefundBlocking checks.
         */
        val isComplainRefund: Boolean get() = hasComplainRefund
        val isServiceRefund: Boolean get() = hasServiceRefund
    }

    /**
     * 查询订单详情并回调检查结果
     */
    fun queryReceivedGoods(ctx: Context, orderId: Int, hasReceiveGood: (Boolean) -> Unit) {
        // Non-positive ids skip the request, and the callback is never invoked.
        if (orderId > 0) {
            com.tellador.customer.model.OrderModel.getInstance().fetchOrderDetail(ctx, orderId) { info ->
                checkReceived(orderId, hasReceiveGood, info)
            }
        }
    }

    /**
     * 请求购物车接口，完成后若页面仍存活则打开购物车页
     */
    fun showCartPrompt(activity: FragmentActivity?, id: Int) {
        val activityRef = WeakReference(activity)
        // No request is made for a null or finishing activity.
        if (activity != null && !activity.isFinishing) {
            ShoppingCartManager.getInstance().fetchCartItem(activity, id) { rsp ->
                onCartNotice(activityRef, activity, rsp)
            }
        }
    }

    /**
     * 购物车接口结果回调
     */
    private fun onCartNotice(
        activityRef: WeakReference<FragmentActivity?>,
        activity: FragmentActivity,
        rsp: com.google.gson.JsonElement
    ) {
        // Navigation is posted to the main thread, where the page check and the start of the cart
        // page run.
        ThreadUtils2.runOnMainThread {
            openCartIfAlive(activityRef, activity)
        }
    }

    /**
     * Activity存活时打开购物车页
     */
    private fun openCartIfAlive(activityRef: WeakReference<FragmentActivity?>, activity: FragmentActivity) {
        // Liveness is checked again at callback time, since the page may have finished while the
        // request ran.
        if (activityRef.get() != null && !activityRef.get()!!.isFinishing) {
            ActivityNavigator.start(activity, ProductCartActivity::class.java)
        }
    }
}
