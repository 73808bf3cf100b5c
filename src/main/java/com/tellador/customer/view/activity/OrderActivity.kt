/*
 * Opens one of three order screens in fragmentContainer, chosen from the launching intent's
 * extras. The choices are an OrderFragment list without the toolbar, a SimplePromtOrderFragment
 * under the order-centre title, or a SingleTypeOrderFragment titled by its status. Callers set
 * those extras through the companion start helpers, and each branch copies status into the chosen
 * fragment's arguments.
 */
package com.tellador.customer.view.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.ActivityOrderBinding
import com.tellador.customer.teachVideo.promote.SimplePromtOrderFragment
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.fragment.OrderFragment
import com.tellador.customer.view.fragment.SingleTypeOrderFragment
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 订单
 */
class OrderActivity : BaseLifeCycleActivity(R.layout.activity_order) {
    companion object {
        /**
         * status defaults to 0 here, and the title mapping shows 0 as the all-orders title.
         */
        fun start(context: Context, status: Int = 0) {
            ActivityNavigator.start(context, OrderActivity::class.java, bundleOf("status" to status))
        }

        fun startPromote(context: Context) {
            ActivityNavigator.start(context, OrderActivity::class.java, bundleOf("status" to 1, "promote" to true))
        }

        //订单列表
        fun startOrderList(context: Context, status: Int) {
            ActivityNavigator.start(
                context,
                OrderActivity::class.java,
                bundleOf("status" to status, "orderList" to true)
            )
        }
    }

    private val rootBinding by lazy { ActivityOrderBinding.bind(ActivityEt.getContentRootView(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is -1 when the extra is absent. In the single-status branch, -1 falls to the else
        // arm and shows the plain order title.
        val status = intent.getIntExtra("status", -1)
        // Only the presence of orderList matters, not its value. It is checked before promote, so
        // an intent carrying both opens the order list.
        val order = intent.hasExtra("orderList")
        val promote = intent.getBooleanExtra("promote", false)
        if (order) {
            rootBinding.toolbar.root.visibility = View.GONE
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragmentContainer,
                    OrderFragment().apply {
                        this.arguments = bundleOf("status" to status)
                    }, null)
                commit()
            }
        } else if (promote) {
            ViewUtil.setTitle(this, getString(R.string.order_center))
            supportFragmentManager.beginTransaction().apply {
                // For example, startPromote passes status 1 and promote true, and both are copied
                // into this fragment's arguments.
                replace(R.id.fragmentContainer, SimplePromtOrderFragment().apply {
                    arguments = bundleOf("status" to status, "promote" to true)
                }, null)
                commit()
            }
        } else {
            ViewUtil.setTitle(
                this, DensityUtils.getString(
                    when (status) {
                        0 -> R.string.all
                        1 -> R.string.pending_pay
                        2 -> R.string.pending_shipping
                        3 -> R.string.pending_receipt
                        4 -> R.string.pending_evaluation
                        5 -> R.string.has_completed
                        else -> R.string.order
                    }
                )
            )
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragmentContainer, SingleTypeOrderFragment().apply {
                    arguments = bundleOf("status" to status)
                }, null)
                commit()
            }
        }
    }

}
