/*
 * Lists the orders that match a search keyword, with pull-to-refresh and load-more paging. search
 * stores the keyword and adds it to history, and once the view exists loadPage asks SearchModel
 * for a page. Page 1 replaces the list through showOrders, and later pages extend it through
 * appendOrders. page and hasNextPage are the paging state shared by those callbacks and the scroll
 * listener. Row actions either open other screens or go to OrderListPresenter, and cancelling or
 * confirming receipt happens only after a dialog.
 */
package com.tellador.customer.order.orderSearch

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.order.OrderRefundHelper
import com.aoaojao.app.global.R
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.AppEt
import com.tellador.customer.databinding.FramgentSingleTypeOrderListBinding
import com.tellador.customer.model.SearchModel
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.presenter.OrderListPresenter
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment
import com.tellador.customer.view.widget.SubscribeDateTimeDialog
import contract.OrdersView

/**
 * 订单搜索结果：按店铺名或订单号分页搜索订单（SearchModel.loadOrders），每次搜索的关键字记入搜索历史。
 * 订单操作（取消、删除、确认收货等）交给 OrderListPresenter，完成后重新搜索第一页。
 */
class OrderSearchResultFragment(private var keyword: String = "") :
    BaseLifeCycleFragment(R.layout.framgent_single_type_order_list),
    OrdersView, OrderListAdapter.OrderActionListener {
    /**
     * Assigned in onViewCreated, before the adapter that forwards row actions to it is created.
     */
    private lateinit var presenter: OrderListPresenter
    /**
     * Called from showOrders only, not from appendOrders.
     */
    private var showResultCallback: (() -> Unit)? = null
    /**
     * Built by the first bindEmptyLayout call and reused afterwards, so the empty view is inflated
     * only once.
     */
    private var emptyLayoutBuilder: EmptyLayoutHelper.Builder? = null
    /**
     * The last page delivered by SearchModel; it changes only inside the load callback.
     */
    private var page = 1
    /**
     * Starts false, so scrolling before the first result arrives requests nothing.
     */
    private var hasNextPage = false
    private lateinit var rootBinding: FramgentSingleTypeOrderListBinding

    fun setShowResultCallback(callback: () -> Unit) {
        showResultCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FramgentSingleTypeOrderListBinding.bind(view)
        presenter = OrderListPresenter(this)
        ViewUtil.setRefreshColors(rootBinding.refreshLayout)
        rootBinding.refreshLayout.setOnRefreshListener { loadPage(1) }
        rootBinding.recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                if (hasNextPage) {
                    // Cleared before the request, so repeated onLoadMore calls during one scroll
                    // send only one request; the response sets it again.
                    hasNextPage = false
                    (rootBinding.recyclerView.adapter as? OrderListAdapter)?.setLoadMoreStatus(1)
                    loadPage(page + 1)
                }
            }
        })
        // The view is already set at this point, so this loads page 1 right away.
        search(keyword)
    }

    /**
     * Before onViewCreated runs, only the keyword and the history change; onViewCreated later
     * searches the stored keyword and saves it to history again.
     */
    fun search(text: String) {
        keyword = text
        OrderSearchHistoryCache.saveUserHistory(text)
        if (view != null) {
            loadPage(1)
        }
    }

    private fun loadPage(pageIndex: Int) {
        // Without an AppCompatActivity host, for example after the fragment detaches, nothing is
        // requested.
        val act = activity as? AppCompatActivity ?: return
        SearchModel.getInstance().loadOrders(act, keyword, pageIndex, PAGE_SIZE) { result ->
            if (view == null) return@loadOrders
            page = pageIndex
            hasNextPage = result.isHasNextPage
            if (pageIndex == 1) {
                showOrders(ALL_STATUS, result.list, hasNextPage)
            } else {
                appendOrders(ALL_STATUS, result.list, hasNextPage)
            }
        }
    }

    /**
     * The first call creates the adapter and the layout manager, and later calls clear and refill
     * that same adapter. A null list shows as empty, and next picks footer status 2 when true and
     * 3 when false.
     */
    override fun showOrders(orderStatus: Int?, orders: List<OrderListResult>?, next: Boolean) {
        var adapter = rootBinding.recyclerView.adapter as? OrderListAdapter
        if (adapter == null) {
            // ArrayList copies the response, so the adapter works on its own mutable list.
            adapter = OrderListAdapter(requireContext(), ArrayList(orders.orEmpty()))
            adapter.setActionListener(this)
            rootBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            rootBinding.recyclerView.adapter = adapter
        } else {
            adapter.clearData()
            adapter.addData(orders.orEmpty())
        }
        adapter.setLoadMoreStatus(if (next) 2 else 3)
        rootBinding.refreshLayout.isRefreshing = false
        bindEmptyLayout(adapter)
        showResultCallback?.invoke()
    }

    /**
     * Returns without any change if no adapter exists yet. A null list adds nothing but still
     * updates the footer, the refresh indicator and the empty state.
     */
    override fun appendOrders(orderStatus: Int?, orders: List<OrderListResult>?, next: Boolean) {
        val adapter = rootBinding.recyclerView.adapter as? OrderListAdapter ?: return
        if (orders != null) {
            adapter.addData(orders)
        }
        adapter.setLoadMoreStatus(if (next) 2 else 3)
        rootBinding.refreshLayout.isRefreshing = false
        bindEmptyLayout(adapter)
    }

    private fun bindEmptyLayout(adapter: OrderListAdapter) {
        val container = rootBinding.emptyContainer
        // The setup chain runs only while emptyLayoutBuilder is null; later calls reuse the stored
        // builder and only rebind the emptiness check and the adapter.
        val builder = emptyLayoutBuilder ?: EmptyLayoutHelper.Builder()
            .setContext(requireContext())
            .setEmptyIconRes(R.mipmap.ic_empty_order)
            .setEmptyText(AppEt.getStringOf(R.string.have_no_related_orders))
            .inflateEmptyView(container)
            .also { emptyLayoutBuilder = it }
        builder.setIsEmptyFunc { adapter.isDataEmpty() }.setAdapter(adapter).attachTo(container)
    }

    /**
     * Reloads page 1 of the current keyword instead of showing a fixed empty state.
     */
    override fun showOrdersEmpty() {
        loadPage(1)
    }

    /**
     * The count is not shown; only the refresh indicator stops.
     */
    override fun showOrderCount(count: Int?) {
        rootBinding.refreshLayout.isRefreshing = false
    }

    override fun dismissLoading() {
        rootBinding.refreshLayout.isRefreshing = false
        LoginActivity.launch(context)
    }

    override fun onOrderClick(result: OrderListResult) {
        OrderDetailActivity.launch(requireContext(), result.id)
    }

    override fun onEvaluate(result: OrderListResult) {
        startActivity(Intent(activity, OrderEvaluateActivity::class.java).putExtra("orderId", result.id))
    }

    override fun onPayOrder(result: OrderListResult) {
        // The extra keys are plain strings and must match the keys the receiving activity reads.
        val intent = Intent(activity, PayActivity::class.java)
        intent.putExtra("orderId", result.id)
        intent.putExtra("price", result.price)
        intent.putExtra("createTime", result.createTime)
        intent.putExtra("shopName", result.shopName)
        intent.putExtra("shopId", result.shopId)
        startActivity(intent)
    }

    override fun onSimilarProducts(result: OrderListResult) {
        val infoList = result.orderInfoList
        // An order with no line items does nothing.
        if (infoList.isNullOrEmpty()) return
        val first = infoList[0]
        // One item passes its own product id. Several items have their ids joined, so ids 12 and
        // 34 become "12,34", while the first item still supplies the product shown.
        if (infoList.size == 1) {
            FindYourLikeActivity.launch(requireContext(), first.productId, first.convertToProductResult())
        } else {
            FindYourLikeActivity.launchWithIds(
                requireContext(),
                infoList.joinToString(",") { it.productId.toString() },
                first.convertToProductResult()
            )
        }
    }

    override fun onBuyAgain(result: OrderListResult) {
        OrderRefundHelper.showCartPrompt(activity, result.id)
    }

    override fun onRemindShipping(result: OrderListResult) {
        presenter.remindOrder(result.id)
    }

    override fun onDeleteOrder(result: OrderListResult) {
        presenter.deleteOrder(result.id)
    }

    override fun onCancelOrder(result: OrderListResult) {
        // Only the confirm button calls the presenter; the cancel and close buttons just dismiss
        // the dialog.
        showConfirmDialog(R.string.warning_cancel_order_try_other_business, R.string.confirm_cancel, R.string.not_cancel) {
            presenter.cancelOrder(result.id)
        }
    }

    override fun onCancelShipping(result: OrderListResult) {
        showConfirmDialog(R.string.carfully_ensure_product_that_lose_money, R.string.confirm_receipt, R.string.cancel_recript) {
            presenter.confirmReceipt(result.id)
        }
    }

    override fun onModifyTime(result: OrderListResult) {
        val dialog = SubscribeDateTimeDialog(context)
        // A null date sends 0L instead of skipping the call.
        dialog.setListener { presenter.updatePrice(result.id, it?.time ?: 0L) }
        dialog.showDatePicker()
    }

    /**
     * The three Int arguments are string resource ids resolved through AppEt. The dialog is
     * cancelable, every button dismisses it, and the confirm button runs onConfirm after
     * dismissing.
     */
    private fun showConfirmDialog(content: Int, confirm: Int, cancel: Int, onConfirm: () -> Unit) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
            .setText(R.id.dialog_base_content, AppEt.getStringOf(content))
            .setText(R.id.dialog_base_confirm, AppEt.getStringOf(confirm)).styleConfirm()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(cancel)).styleCancel()
            .setOnClickListener(R.id.dialog_base_confirm) {
                dialog.dismiss()
                onConfirm()
            }
            .setOnClickListener(R.id.dialog_base_cancel) { dialog.dismiss() }
            .setOnClickListener(R.id.dialog_base_close) { dialog.dismiss() }
            .show()
    }

    companion object {
        /** 0：全部状态 */
        private const val ALL_STATUS = 0
        private const val PAGE_SIZE = 20
    }
}
