/*
 * Shows one status-filtered list of orders, loaded by an OrderListPresenter and rendered through a
 * ListSimpleAdapter whose rows can be swiped to reveal a delete button. The arguments read in
 * onCreate fix the status filter and the promote flag. onViewCreated builds the binding and the
 * presenter before it wires the refresh layout and the adapter. Reloads go through
 * mPresenter.reloadFirstPage, which can be triggered by pull-to-refresh, by resume, by a
 * FlushOrdersEvent on the EventBus, or by a successful swipe-delete. The presenter answers through
 * the OrdersView callbacks, and showOrders replaces the adapter's data with each result.
 * OrderActionListener callbacks open other screens, show confirmation dialogs, or hand the order
 * id back to the presenter.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FramgentSingleTypeOrderListPromptBinding
import com.tellador.customer.databinding.ItemOrderListPromptBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.presenter.OrderListPresenter
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ListUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment
import com.tellador.customer.view.widget.SubscribeDateTimeDialog
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.addOnResumeObserver
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import app.order.OrderRefundHelper
import contract.OrdersView
import imageloader.ImageLoader2
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Locale

class SimplePromtOrderFragment :
    BaseLifeCycleFragment(R.layout.framgent_single_type_order_list_prompt), OrdersView,
    OrderListAdapter.OrderActionListener {
    /**
     * Assigned in onViewCreated; initViewAdapter and every refresh callback read it, so none of
     * them may run before the view exists.
     */
    private lateinit var rootBinding: FramgentSingleTypeOrderListPromptBinding
    private lateinit var mPresenter: OrderListPresenter
    /**
     * Status filter passed to every reloadFirstPage call; set from the "status" argument in
     * onCreate and 0 when that argument is absent.
     */
    private var status: Int = 0
    private lateinit var viewAdapter: ListSimpleAdapter<OrderListResult>
    private var isPromote = true
    /**
     * Keeps one empty-state builder per RecyclerView, so a repeat setEmptyLayout call reuses the
     * inflated empty view instead of inflating another.
     */
    private val emptyLayoutHelpers = ArrayMap<RecyclerView, EmptyLayoutHelper.Builder>()
    /**
     * Formats each row's pay time in the device's default locale, e.g. 2024/03/05 14:07.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    @SuppressLint("SetTextI18n")
    private fun initViewAdapter() {
        // The adapter starts with an empty list; rows are filled only after showOrders hands it
        // data.
        viewAdapter = ListSimpleAdapter(requireContext(), mutableListOf(), R.layout.item_order_list_prompt)
        viewAdapter.bindCallback = setBindCallback@{ holder, item, _ ->
            if (holder != null && item != null) {
                // Row layouts nest the bound content as the first child of swipe_content, so the
                // item binding is made on that child and not on the holder's root view.
                val contentLayout = holder.itemView.findViewById<View>(R.id.swipe_content) as ViewGroup
                val contentItemView = contentLayout.getChildAt(0)
                val databind = DataBindingUtil.bind<ItemOrderListPromptBinding>(contentItemView)
                if (databind == null) return@setBindCallback
                val list = item.orderInfoList
                // Rows with no orderInfoList entries return here without setting any text, image
                // or listener.
                if (!list.isNullOrEmpty()) {
                    val firstOrder = list.first()
                    val iconUrl = firstOrder.img
                    ImageLoader2.display(databind.productImgIv, iconUrl, AppEt.dpToPx(8f))
                    // The name shown is the first product's name followed by the formatted product
                    // count, so three products show the first name plus a count of 3.
                    databind.productNameTv.text = firstOrder.name + AppEt.getFormattedString(
                        R.string.product_count_format1, list.size.toString()
                    )
                    databind.orderTimeTv.text = "${AppEt.getStringOf(R.string.orderTime)}：${dateFormat.format(item.payTime)}"
                    val orderId = item.id
                    // This local status is the row's own order status and shadows the fragment's
                    // status filter field.
                    val status = item.status
                    // Only statuses 1, 2, 3 and 5 have a label; any other value, 4 included, shows
                    // an empty status text.
                    val statusStr = when (status) {
                        1 -> AppEt.getString(R.string.pending_pay)
                        2 -> {AppEt.getString(R.string.pending_shipping)}
                        3 -> AppEt.getString(R.string.has_shipping)
                        5 -> AppEt.getString(R.string.has_completed)
                        else -> {""}
                    }
                    databind.orderStatusTv.text = statusStr
                    // The length of the price text sets where the large bold span ends; it must
                    // match the text appended below.
                    val priceStrSize = item.price.toString().length
                    // Builds the text "￥", then a space, then the price, so the digits start at
                    // index 2.
                    val priceStr = SpanUtils.with(databind.priceTv)
                        .append("￥").append(" ")
                        .append(item.price.toString())
                        .create()
                    val smallSize = AutoSizeUtils.sp2px(requireContext(), 12f)
                    val largeSize = AutoSizeUtils.sp2px(requireContext(), 16f)
                    // Worked example: price 12.5 gives "￥ 12.5" with priceStrSize 4, so index 0..1
                    // (the yen sign) is 12sp and normal, and index 2..6 (the digits) is 16sp and
                    // bold.
                    priceStr.setSpan(AbsoluteSizeSpan(smallSize,false),
                        0, 1 ,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    priceStr.setSpan(StyleSpan(Typeface.NORMAL),
                        0, 1 ,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    priceStr.setSpan(StyleSpan(Typeface.BOLD),
                        2, 2 + priceStrSize ,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    priceStr.setSpan(AbsoluteSizeSpan(largeSize,false),
                        2, 2 + priceStrSize ,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    databind.priceTv.text = priceStr
                    databind.contactServiceTv.setOnClickListener { v -> callShop(item, v) }
                    databind.root.setOnClickListener { v ->
                        openPromptDetail(orderId, v)
                    }
                }
            }
        }
        // Every row gets the same right-side menu built by createSwipeMenu, whatever its view
        // type.
        rootBinding.recyclerView.setSwipeMenuCreator {
                leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int ->
                createSwipeMenu(leftMenu, rightMenu, viewType)
        }
        //在侧滑菜单中为菜单创建点击监听事件
        rootBinding.recyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge,
                                                              adapterPosition: Int ->
            handleMenuClick(menuBridge, adapterPosition)
        }
        //将适配器绑定的RecyclerView同时添加了侧滑菜单效果
        rootBinding.recyclerView.adapter = viewAdapter
        // setEmptyLayout runs after the adapter is attached, so its empty check reads the same
        // adapter the list shows.
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        //为 RecyclerView 添加了默认的空状态布局
        setEmptyLayout(rootBinding.recyclerView, viewAdapter)
    }

    /**
     * Asks for confirmation first, then opens the dialer with the shop's number filled in;
     * ACTION_DIAL does not place the call itself.
     */
    private fun callShop(orderInfo: OrderListResult, view: View) {
        val util = AlertDialogUtil()
        val context = view.context
        util.show(context, "确定打电话给客服吗？", {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:${orderInfo.shopTel}")
            intent.data = data
            // The activity start is posted through ThreadUtils2 instead of being made directly
            // inside the dialog callback.
            ThreadUtils2.post {
                startActivity(intent)
            }
        }, null, null)
    }

    /**
     * Opens the promotion order detail screen with the order id as the "orderId" extra; the view
     * argument is not read.
     */
    private fun openPromptDetail(orderId: Int, view: View) {
        val intent = Intent(activity, PromptOrderDetailActivity::class.java)
        intent.putExtra("orderId", orderId)
        startActivity(intent)
    }

    /**
     * Adds one full-height delete button, 44dp wide, to the right menu; the left menu and the view
     * type are not used.
     */
    private fun createSwipeMenu(
        leftMenu: SwipeMenu,
        rightMenu: SwipeMenu,
        viewType: Int
    ) {
        //为侧滑菜单创建了一个右侧的删除按钮
        val deleteMenu = SwipeMenuItem(requireContext())
        deleteMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        deleteMenu.setWidth(DensityUtils.dpToPx( 44F))
        deleteMenu.setTextColor(Color.WHITE)
        deleteMenu.setTextSize(14)
        deleteMenu.setBackgroundColor(Color.parseColor ("#FFFF1860"))
        deleteMenu.setText(DensityUtils.getString(R.string.delete))
        rightMenu.addMenuItem(deleteMenu) // 添加一个按钮到右侧侧面。
    }

    /**
     * Closes the menu before doing anything else, then handles only right-side menu clicks.
     */
    private fun handleMenuClick(
        menuBridge: SwipeMenuBridge,
        adapterPosition: Int
    ) {
        menuBridge.closeMenu() // 先关闭菜单

        val direction = menuBridge.getDirection() // 菜单所在的方向
        if (direction == -1) { // 右侧菜单
            val orderResult = viewAdapter.getItem(adapterPosition)
            val status = orderResult.status
            // Only orders in status 5 can be deleted; any other status shows a toast and makes no
            // request.
            if (status == 5) {
                // On success the list reloads with the fragment's status filter (this.status), not
                // with the order's own status.
                NewActivityHttpModel.deleteActivityOrder(requireContext(), orderResult.id, success = {
                    mPresenter.reloadFirstPage("", this.status)
                }, failed = {
                    ToastUtils.showShort(it)
                })
            } else {
                ToastUtils.showShort(R.string.cannot_delete_order_current_order)
            }
        }
    }

    /**
     * Does nothing if the fragment is not attached to a context.
     */
    private fun setEmptyLayout(view: RecyclerView, adapter: ListSimpleAdapter<OrderListResult>) {
        val containerView = rootBinding.emptyContainer
        val context = context
        if (context != null) {
            // The first call builds the helper, inflates the empty icon and text into
            // emptyContainer, and treats a zero item count as empty.
            if (emptyLayoutHelpers[view] == null) {
                emptyLayoutHelpers[view] = EmptyLayoutHelper.Builder()
                    .setContext(requireContext()).setEmptyIconRes(R.mipmap.ic_empty_order)
                    .setEmptyText(AppEt.getStringOf(R.string.have_no_related_orders))
                    .inflateEmptyView(containerView)
                    .setIsEmptyFunc { adapter.itemCount <= 0 }
                    .setAdapter(adapter).attachTo(containerView)
            } else {
                // Later calls only re-point the empty check and the adapter at the values passed
                // in, then attach again to the same container.
                val builder = emptyLayoutHelpers[view]
                if (builder != null) {
                    builder.setIsEmptyFunc { adapter.itemCount <= 0 }
                        .setAdapter(adapter).attachTo(containerView)
                    emptyLayoutHelpers[view] = builder
                }
            }
        }
    }

    override fun onRemindShipping(orderInfo: OrderListResult) {
        this.mPresenter.remindOrder(orderInfo.id)
    }

    /**
     * Each result replaces the whole list; a null or empty result clears it, so the empty layout
     * can show.
     */
    override fun showOrders(status: Int?, result: List<OrderListResult>?, hasMore: Boolean) {
        if (result != null && result.isNotEmpty()) {
            this.viewAdapter.clearData()
            this.viewAdapter.addData(result)
        } else {
            this.viewAdapter.clearData()
        }
        // The refresh indicator is finished after a short delay, not at once.
        DelayHelper.postDelayed(133) {
            rootBinding.smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * Each call reloads the first page with the current status filter; onResume and the event
     * handler use it as their reload entry point.
     */
    override fun showOrdersEmpty() {
        this.mPresenter.reloadFirstPage("", status)
    }

    /**
     * Stops the refresh indicator, then starts the login screen.
     */
    override fun dismissLoading() {
        rootBinding.smartRefreshLayout.finishRefresh()
        LoginActivity.launch(context)
    }

    override fun onCancelShipping(orderInfo: OrderListResult) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true).setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
            .setText(
                R.id.dialog_base_content,
                AppEt.getStringOf(R.string.carfully_ensure_product_that_lose_money)
            )
            .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_receipt))
            .confirmDone()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.cancel_recript))
            .cancelDone()
            .setClickListener(R.id.dialog_base_confirm) {
                dialog.dismiss()
                this.mPresenter.deleteOrder(orderInfo.id)
            }
            .setClickListener(R.id.dialog_base_cancel) {
                dialog.dismiss()
            }
            .setClickListener(R.id.dialog_base_close) {
                dialog.dismiss()
            }.show()
    }

    override fun onOrderClick(orderInfo: OrderListResult) {
        val intent: Intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        startActivity(intent)
    }

    override fun onBuyAgain(orderInfo: OrderListResult) {
        OrderRefundHelper.showCartPrompt(activity, orderInfo.id)
    }

    override fun onDeleteOrder(orderInfo: OrderListResult) {
        this.mPresenter.confirmReceipt(orderInfo.id)
    }

    override fun onSimilarProducts(orderInfo: OrderListResult) {
        val orderInfoList = orderInfo.orderInfoList
        // Makes no launch if the order has no products or the fragment is detached.
        if (ListUtils.isNotEmpty(orderInfoList)) {
            if (context != null) {
                val listSize = orderInfoList.size
                val orderInfoBean = orderInfoList[0]
                val productId = orderInfoBean.productId
                // One product launches the screen with that single product id; several products
                // launch it with a comma-joined id list. Both paths pass the first product
                // converted to a product result.
                if (listSize == 1) {
                    FindYourLikeActivity.launch(requireContext(), productId, orderInfoBean.convertToProductResult())
                } else {
                    // For products with ids 7, 9 and 11 this builds "7,9,11": the first id, then a
                    // comma before each later id.
                    val sb = StringBuilder()
                    sb.append(productId)
                    for (i in 1 until listSize) {
                        sb.append(",")
                        val orderInfo1 = orderInfoList[i]
                        sb.append(orderInfo1.productId)
                    }
                    FindYourLikeActivity.launchWithIds(requireContext(), sb.toString(), orderInfoBean.convertToProductResult())
                }
            }
        }
    }

    /**
     * Passes the order's id, price, creation time and shop details to the payment screen, together
     * with the promote flag from the fragment arguments.
     */
    override fun onPayOrder(orderInfo: OrderListResult) {
        val intent: Intent = Intent(activity, PayActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        intent.putExtra("price", orderInfo.price)
        intent.putExtra("createTime", orderInfo.createTime)
        intent.putExtra("shopName", orderInfo.shopName)
        intent.putExtra("shopId", orderInfo.shopId)
        intent.putExtra("isPromote", isPromote)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "promote" argument yields false, which replaces the field's initial value of
        // true.
        this.isPromote = this.arguments?.getBoolean("promote") ?: false
        this.status = this.arguments?.getInt("status", 0) ?: 0
        // Registration here and unregistration in onDestroy cover the fragment's whole life,
        // including times when it has no view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderListEvent(event: FlushOrdersEvent?) {
        // When the fragment is resumed the list reloads at once; otherwise the reload waits for
        // the next resume through a lifecycle observer.
        if (event != null) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showOrdersEmpty()
            } else {
                lifecycle.addObserver(OnResumeLifeObserver {
                    showOrdersEmpty()
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The reload on resume happens only for a logged-in user.
        if (MyApplication.instance.isLoggedIn) {
            showOrdersEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is inflated by the base class constructor, so the binding is attached to that
        // existing view; the non-null assertion assumes the layout uses data binding.
        this.rootBinding = DataBindingUtil.bind(view)!!
        this.mPresenter = OrderListPresenter(this)
        // The presenter's model choice is set from isPromote before any reload can run, so the
        // flag must already be read in onCreate.
        this.mPresenter.setUseNewModel(isPromote)
        rootBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(view.context))
        rootBinding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(view.context))
        // Load-more is turned off, so only pull-to-refresh, which reloads the first page, is
        // offered.
        rootBinding.smartRefreshLayout.setEnableLoadMore(false)
        rootBinding.smartRefreshLayout.setOnRefreshListener {
            this.mPresenter.reloadFirstPage("", status)
        }
        // initViewAdapter needs rootBinding, so it must run after the binding is assigned above.
        this.initViewAdapter()
        addOnResumeObserver {
            mPresenter.reloadFirstPage("", status)
        }
    }

    override fun appendOrders(status: Int?, result: List<OrderListResult>?, hasMore: Boolean) {

    }

    override fun showOrderCount(status: Int?) {
        // Only stops the refresh indicator; the count passed in is not read.
        rootBinding.smartRefreshLayout.finishRefresh()
    }

    override fun onCancelOrder(orderInfo: OrderListResult?) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true).setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, AppEt.getStringOf(R.string.prompt))
            .setText(
                R.id.dialog_base_content,
                AppEt.getStringOf(R.string.warning_cancel_order_try_other_business)
            )
            .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.confirm_cancel))
            .confirmDone()
            .setText(R.id.dialog_base_cancel, AppEt.getStringOf(R.string.not_cancel))
            .cancelDone()
            .setClickListener(R.id.dialog_base_confirm) {
                dialog.dismiss()
                // The non-null assertion is on the nullable parameter, so a null order reaches
                // this point only when the confirm button is pressed.
                this.mPresenter.cancelOrder(orderInfo!!.id)
            }
            .setClickListener(R.id.dialog_base_cancel) {
                dialog.dismiss()
            }
            .setClickListener(R.id.dialog_base_close) {
                dialog.dismiss()
            }.show()
    }

    override fun onModifyTime(orderInfo: OrderListResult) {
        val dialog = SubscribeDateTimeDialog(context)
        // A null date from the dialog is sent to the presenter as 0L; otherwise the date's epoch
        // milliseconds are sent.
        dialog.setListener { date ->
            if (date == null) {
                mPresenter.updatePrice(orderInfo.id, 0L)
            } else {
                mPresenter.updatePrice(orderInfo.id, date.time)
            }
        }
        dialog.showDatePicker()
    }

    override fun onEvaluate(orderInfo: OrderListResult) {
        val intent = Intent(activity, OrderEvaluateActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        startActivity(intent)
    }
}
