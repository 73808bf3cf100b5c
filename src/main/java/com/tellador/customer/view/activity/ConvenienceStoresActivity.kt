/*
 * Hosts a single ConvenienceStoresFragment in a full-screen FrameLayout built in code, under a
 * transparent status bar. Top insets reported by ViewUtil are saved on the intent as "insetTop"
 * and passed to every attached ConvenienceStoresFragment. It reads "orderId" 250 ms after creation
 * and at once on each new intent. OrderRefundHelper then checks whether the goods were received,
 * and if so the order detail screen opens.
 */
package com.tellador.customer.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.aoaojao.app.global.R
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.fragment.ConvenienceStoresFragment
import com.ixsatix.bclient.stores.widget.DensityUtils
import app.order.OrderRefundHelper

class ConvenienceStoresActivity: BaseLifeCycleActivity() {

    /**
     * Nullable so that onDestroy can drop it; inset callbacks after that invoke nothing.
     */
    private var insetTopListener:((Int)->Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = DensityUtils.createFrameLayout(this){
            it.layoutParams = DensityUtils.createLayoutParams(it,FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        }
        layout.clipChildren = false
        // This id must match the container the fragment transaction below adds into.
        layout.id = R.id.contentFrameContainer
        layout.fitsSystemWindows = true
        setContentView(layout)
        StatusBarUtil.setStatusBarTransparent(window)
        // Saving the inset on the intent keeps the last value available beyond this callback.
        insetTopListener = {
            intent?.putExtra("insetTop",it)
            supportFragmentManager.fragments.forEach { fragment->
                if(fragment is ConvenienceStoresFragment){
                    fragment.applyTopInset(it)
                }
            }
        }
        ViewUtil.listenTopInset(this){
            insetTopListener?.invoke(it)
        }
        supportFragmentManager.beginTransaction().add(R.id.contentFrameContainer,ConvenienceStoresFragment(),null).commit()
        // A missing extra becomes -1, which is passed to the helper as is.
        DelayHelper.postDelayed(250) {
            resolveOrderId(intent?.getIntExtra("orderId", -1) ?: -1)
        }
    }

    private fun resolveOrderId(orderId: Int) {
        OrderRefundHelper.queryReceivedGoods(
            ctx = this,
            orderId = orderId
        ) { received ->
            if (received) {
                OrderDetailActivity.launch(this, orderId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        insetTopListener = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Here the order id comes from the new intent parameter, not the activity's original
        // intent, and no delay is applied.
        resolveOrderId(intent?.getIntExtra("orderId", -1) ?: -1)
    }
}
