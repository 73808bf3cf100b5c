/*
 * Shows an order's detail on top of the shared order detail screen, reusing its layout, presenter
 * and fill helpers while changing the title, hidden sections and the two action buttons. initView
 * trims the bound layout once, and showOrderItem maps each order it receives to status text and
 * button states. Button A dials the shop after a confirm dialog. Button B confirms receipt through
 * NewActivityHttpModel, then posts a FlushOrdersEvent and asks the presenter to load the same
 * order again.
 */
package com.tellador.customer.teachVideo.promote

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityOrderDetailBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.OrderDetailActivity
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt.getStringOf
import com.ixsatix.bclient.stores.util.AlertDialogUtil

/**
 * <pre>
 *     desp:分销订单详情
 * </pre>
 */
class PromptOrderDetailActivity : OrderDetailActivity() {
    override fun bindListeners() {
        super.bindListeners()
        ViewUtil.setTitle(this, getStringOf(R.string.activity_order_details))
    }

    override fun loadData() {
        super.loadData()
        // The presenter is switched to the new activity API only after the base loadData has run.
        presenter.setUseNewActivityApi(true)
    }

    fun postFlushOrdersEvent() {
        EventBusUtils.post(FlushOrdersEvent())
    }

    override fun initView() {
        super.initView()
        // Binds to the content root view that already exists instead of inflating a new layout, so
        // the changes below act on the views on screen; the !! throws if that root cannot be bound
        // as ActivityOrderDetailBinding.
        val bind = DataBindingUtil.bind<ActivityOrderDetailBinding>(ActivityEt.instance.getContentRootView(this))!!
        bind.discountInfoLayout.visibility = View.GONE
        bind.dialInfoLayout.visibility = View.GONE
        bind.productInfoTitle.text = getStringOf(R.string.product_information)
    }

    override fun showOrderItem(order: OrderListResult?) {
        // The refresh indicator is cleared and orderResult is stored before the null check, so a
        // null order still stops the spinner and replaces the stored order with null.
        binding.swipeRefreshLayout.isRefreshing = false
        orderResult = order
        order ?: return
        var hasButton = true
        var hasButtonA = true
        var buttonBHasOne = true
        var showSubtitle = true
        // Statuses other than 2, 3 and 5 set no title or subtitle here and leave both buttons, the
        // button row and the subtitle visible.
        when (order.status) {
            2 -> {
                setStatusTitle(getStringOf(R.string.product_pending_shipping))
                setStatusSubtitle(getStringOf(R.string.has_pay_and_ship_soon))
            }
            3 -> {
                setStatusTitle(getStringOf(R.string.product_has_shipping))
                setStatusSubtitle("物流单号：${order.deliveryNo} （${order.deliveryName}）")
            }
            5 -> {
                setStatusTitle(getStringOf(R.string.order_is_complete))
                hasButtonA = false
                buttonBHasOne = false
                showSubtitle = false
                hasButton = false
            }
        }
        // Only status 5 clears both flags, so the button row is hidden only for completed orders.
        binding.oprButtonLayout.visibility = if (hasButton || hasButtonA) View.VISIBLE else View.GONE
        setButtonAText(getStringOf(R.string.contace_customer_service))
        setButtonBText(getStringOf(R.string.confirm_receipt))
        setButtonAVisible(hasButtonA)
        setButtonBVisible(buttonBHasOne)
        setSubtitleVisible(showSubtitle)
        setButtonAAction {
            AlertDialogUtil().show(
                this,
                "确定打电话给客服吗？",
                { _ ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    // The number dialled is the shopTel of the order that was captured when this
                    // item was shown.
                    intent.data = Uri.parse("tel:${order.shopTel}")
                    // Starting the dialer is posted to the main thread because the dialog callback
                    // may not run there.
                    ThreadUtils2.runOnMain {
                        startActivity(intent)
                    }
                },
                null,
                null
            )
        }
        setButtonBAction {
            NewActivityHttpModel.confirmActivityOrder(this, order.id,
                {
                    // On success the event is posted for its subscribers, and the presenter
                    // reloads this order by its id.
                    postFlushOrdersEvent()
                    presenter.loadOrderWhenIdle(order.id)
                },
                {
                    // On failure the callback's value is shown as a short toast, and the screen is
                    // left unchanged.
                    ToastUtils.showShort(it)
                })
        }
        // Filling items and info is posted to the root view's message queue, so it runs after this
        // call returns and after the visibility changes above are applied.
        binding.root.post {
            refreshViews(order)
        }
    }

    /**
     * 刷新订单信息
     */
    private fun refreshViews(order: OrderListResult) {
        fillOrderItems(order)
        fillOrderInfo(order)
    }
}
