/*
 * Shows one order status as a paged list in a RecyclerView, with pull-to-refresh and load-more.
 * Each fetch goes through OrderListPresenter, which answers through the OrdersView callbacks:
 * showOrders replaces the list with the first page, and appendOrders adds later pages. onCreate
 * must read the promote and status arguments before onViewCreated builds the presenter and asks
 * for page one. A FlushOrdersEvent, or a resume while logged in, reloads page one. Row actions
 * from the adapter open detail, evaluate, pay or similar-product screens, or ask for confirmation
 * in a dialog before calling the presenter.
 */
package com.tellador.customer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FramgentSingleTypeOrderListBinding
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.presenter.OrderListPresenter
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ListUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment
import com.tellador.customer.view.widget.SubscribeDateTimeDialog
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import contract.OrdersView
import app.order.OrderRefundHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SingleTypeOrderFragment : BaseLifeCycleFragment(R.layout.framgent_single_type_order_list),
    OrdersView, OrderListAdapter.OrderActionListener {
    /**
     * Comes from the "promote" argument. It is passed to the presenter through setUseNewModel and
     * to PayActivity as "isPromote".
     */
    private var promote: Boolean = false
    private lateinit var presenter: OrderListPresenter
    /**
     * The order status filter, taken from the "status" argument with a default of 0. It is sent
     * with every page request.
     */
    private var status: Int = 0

    /**
     * Set in each onViewCreated, so it always holds the binding of the latest view.
     */
    private lateinit var rootBinding: FramgentSingleTypeOrderListBinding
    /**
     * Keyed by RecyclerView, so each list view inflates its empty-state layout only once. Later
     * calls only rebind the stored builder to the current adapter.
     */
    private val emptyLayoutBuilders = ArrayMap<RecyclerView, EmptyLayoutHelper.Builder>()

    /**
     * A new presenter is created each time the view is created. It relies on onCreate having
     * already set promote and status.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FramgentSingleTypeOrderListBinding.bind(view)
        presenter = OrderListPresenter(this)
        presenter.setUseNewModel(promote)
        ViewUtil.setRefreshColors(rootBinding.refreshLayout)
        rootBinding.refreshLayout.setOnRefreshListener(this::onPullRefresh)
        rootBinding.recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                // Asks for the next page only when the presenter reports that more pages exist,
                // then sets the footer to status 1 while the page loads. The forced cast expects
                // the adapter that showOrders installs to be present by the time the user scrolls.
                if (presenter.hasNextPage(status)) {
                    presenter.loadNextPage("", status)
                    (rootBinding.recyclerView.adapter!! as LoadMoreBaseAdapter<*>)
                        .setLoadMoreStatus(1)
                }
            }

        })
        // The first page arrives later through showOrders, which creates the adapter on its first
        // call.
        presenter.reloadFirstPage("", status)
    }


    private fun onPullRefresh() {
        presenter.reloadFirstPage("", status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, promote falls back to false and status falls back to 0.
        promote = arguments?.getBoolean("promote") ?: false
        status = arguments?.getInt("status", 0) ?: 0
        // Registration lasts from onCreate to onDestroy, matching the unregister call below.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume by a logged-in user reloads page one, because showOrdersEmpty only calls
        // reloadFirstPage.
        if (MyApplication.getInstance().isLoggedIn) {
            showOrdersEmpty()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderListEvent(e: FlushOrdersEvent?) {
        if (e != null) {
            // A reload runs at once only while the fragment is resumed. Otherwise it is wrapped in
            // an OnResumeLifeObserver on the fragment's lifecycle.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showOrdersEmpty()
            } else {
                lifecycle.addObserver(OnResumeLifeObserver {
                    showOrdersEmpty()
                })
            }
        }
    }


    /**
     * The first call for a view builds the helper with the empty-order icon and text, inflated
     * into emptyContainer. Later calls reuse the stored builder and only swap the emptiness check
     * and adapter, then reattach it. Nothing happens when the fragment has no context.
     */
    private fun setEmptyLayout(view: RecyclerView, adapter: OrderListAdapter) {
        val emptyContainer = rootBinding.emptyContainer
        if (this.context == null) return
        if (emptyLayoutBuilders[view] == null) {
            val b = EmptyLayoutHelper.Builder()
                .setContext(requireContext())
                .setEmptyIconRes(R.mipmap.ic_empty_order)
                .setEmptyText(AppEt.getStringOf(R.string.have_no_related_orders))
                .inflateEmptyView(emptyContainer)
                .setIsEmptyFunc { adapter?.isDataEmpty() ?: true }
                .setAdapter(adapter)
                .attachTo(emptyContainer)
            emptyLayoutBuilders[view] = b
        } else {
            emptyLayoutBuilders[view]?.apply {
                setIsEmptyFunc { adapter?.isDataEmpty() ?: true }
                    .setAdapter(adapter)
                    .attachTo(emptyContainer)
                emptyLayoutBuilders[view] = this
            }
        }
    }

    /**
     * The first call creates the adapter and the layout manager. Later calls clear the adapter and
     * refill it, so a refresh after three loaded pages leaves only page one. The result must not
     * be null here.
     */
    override fun showOrders(status: Int?, result: List<OrderListResult>?, hasMore: Boolean) {
        val adapter: OrderListAdapter
        val currentAdapter = rootBinding.recyclerView.adapter
        if (currentAdapter == null) {
            adapter = OrderListAdapter(requireContext(), result!!).apply {
                this.setActionListener(this@SingleTypeOrderFragment)
                rootBinding.recyclerView.adapter = this
                rootBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
        } else {
            adapter = currentAdapter as OrderListAdapter
            adapter.clearData()
            adapter.addData(result!!)
        }
        // Footer state: 2 while more pages remain, 3 once the list is complete
        if (hasMore) {
            adapter.setLoadMoreStatus(2)
        } else {
            adapter.setLoadMoreStatus(3)
        }
        // Stops the pull-to-refresh spinner once data has arrived. The empty-state check then runs
        // against the updated adapter.
        rootBinding.refreshLayout.isRefreshing = false
        setEmptyLayout(rootBinding.recyclerView, adapter)
    }

    /**
     * Adds a page to the adapter that showOrders installed. If no OrderListAdapter is installed
     * yet, nothing happens. A null result still updates the footer and the empty state.
     */
    override fun appendOrders(status: Int?, result: List<OrderListResult>?, hasMore: Boolean) {
        val listAdapter = rootBinding.recyclerView.adapter as? OrderListAdapter
        if (listAdapter != null) {
            if (result != null) {
                listAdapter.addData(result)
            }
            if (hasMore) {
                listAdapter.setLoadMoreStatus(2)
            } else {
                listAdapter.setLoadMoreStatus(3)
            }
            setEmptyLayout(rootBinding.recyclerView, listAdapter)
            rootBinding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Only stops the refresh spinner; the count itself is not shown here.
     */
    override fun showOrderCount(status: Int?) {
        rootBinding.refreshLayout.isRefreshing = false
    }

    /**
     * Stops the spinner and then opens the login screen.
     */
    override fun dismissLoading() {
        rootBinding.refreshLayout.isRefreshing = false
        LoginActivity.launch(context)
    }

    /**
     * Reloads page one instead of drawing an empty state directly. The empty view appears through
     * EmptyLayoutHelper after showOrders runs.
     */
    override fun showOrdersEmpty() {
        presenter.reloadFirstPage("", status)
    }

    override fun onOrderClick(orderInfo: OrderListResult) {
        val intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        startActivity(intent)
    }

    override fun onEvaluate(orderInfo: OrderListResult) {
        val intent = Intent(activity, OrderEvaluateActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        startActivity(intent)
    }

    /**
     * Passes the order's id, price, creation time and shop details, plus the promote flag, to the
     * payment screen.
     */
    override fun onPayOrder(orderInfo: OrderListResult) {
        val intent = Intent(activity, PayActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        intent.putExtra("price", orderInfo.price)
        intent.putExtra("createTime", orderInfo.createTime)
        intent.putExtra("shopName", orderInfo.shopName)
        intent.putExtra("shopId", orderInfo.shopId)
        intent.putExtra("isPromote", promote)
        startActivity(intent)
    }

    override fun onSimilarProducts(orderInfo: OrderListResult) {
        val infoList = orderInfo.orderInfoList
        // Does nothing when the order has no items or the fragment is detached. One item launches
        // with its single product id. Several items launch with the ids joined by commas: ids 11,
        // 12 and 13 give "11,12,13". Both paths pass the first item's product result.
        if (ListUtils.isNotEmpty(infoList)) {
            if (context == null) {
                return
            }
            val size = infoList.size
            val orderInfoBean = infoList[0]
            val ids = orderInfoBean.productId
            if (size == 1) {
                FindYourLikeActivity.launch(
                    requireContext(),
                    ids,
                    orderInfoBean.convertToProductResult()
                )
            } else {
                val sb = StringBuilder().append(ids)
                for (i in 1 until size) {
                    sb.append(",")
                        .append(infoList[i].productId)
                }
                FindYourLikeActivity.launchWithIds(
                    requireContext(),
                    sb.toString(),
                    orderInfoBean.convertToProductResult()
                )
            }
        }
    }

    override fun onBuyAgain(orderInfo: OrderListResult) {
        OrderRefundHelper.showCartPrompt(activity, orderInfo.id)
    }

    override fun onRemindShipping(orderInfo: OrderListResult) {
        presenter.remindOrder(orderInfo.id)
    }

    override fun onDeleteOrder(orderInfo: OrderListResult) {
        presenter.deleteOrder(orderInfo.id)
    }

    /**
     * Confirm closes the dialog and then asks the presenter to cancel. Cancel and close only
     * dismiss the dialog. The result must not be null when confirm is pressed.
     */
    override fun onCancelOrder(result: OrderListResult?) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
            .setText(
                R.id.dialog_base_content,
                AppEt.getStringOf(R.string.warning_cancel_order_try_other_business)
            )
            .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_cancel)).styleConfirm()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.not_cancel)).styleCancel()
            .setOnClickListener(R.id.dialog_base_confirm) { view: View? ->
                dialog.dismiss()
                presenter.cancelOrder(result!!.id)
            }
            .setOnClickListener(R.id.dialog_base_cancel) { view: View? -> dialog.dismiss() }
            .setOnClickListener(R.id.dialog_base_close) { view: View? -> dialog.dismiss() }
            .show()
    }

    override fun onModifyTime(orderInfo: OrderListResult) {
        val dialog = SubscribeDateTimeDialog(context)
        // If no time is picked, the presenter's updatePrice gets 0. Otherwise it gets the picked
        // value's time.
        dialog.setListener {
            if (it == null) {
                presenter.updatePrice(orderInfo.id, 0)
            } else {
                presenter.updatePrice(orderInfo.id, it.time)
            }
        }
        dialog.showDatePicker()
    }

    /**
     * The dialog asks the user to confirm receipt. Only the confirm button calls
     * presenter.confirmReceipt, and the other two buttons just dismiss.
     */
    override fun onCancelShipping(orderInfo: OrderListResult) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
            .setText(
                R.id.dialog_base_content,
                AppEt.getStringOf(R.string.carfully_ensure_product_that_lose_money)
            )
            .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_receipt)).styleConfirm()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.cancel_recript)).styleCancel()
            .setOnClickListener(R.id.dialog_base_confirm) { view ->
                dialog.dismiss()
                presenter.confirmReceipt(orderInfo.id)
            }
            .setOnClickListener(R.id.dialog_base_cancel) { view -> dialog.dismiss() }
            .setOnClickListener(R.id.dialog_base_close) { view -> dialog.dismiss() }
            .show()
    }
}
