/*
 * Lists the user's coupons page by page in a RecyclerView. onCreate builds the adapter with one
 * callback that styles rows and one that fills them. It attaches an empty-state view that appears
 * whenever the adapter has no items, then requests the first page. loadCoupons asks WealthModel
 * for the current page. On page 1 it replaces the list, on later pages it appends, and in both
 * cases it advances the page counter. In this class loadCoupons is called only from onCreate.
 */
package com.tellador.customer.withdraw

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.xselector.XSelector
import com.aoaojao.app.global.R
import com.github.zackratos.ultimatebar.UltimateBar
import com.tellador.customer.databinding.ActivityAllCouponsBinding
import com.tellador.customer.databinding.ItemLayoutMineCouponsBinding
import com.tellador.customer.model.WealthModel
import com.tellador.customer.model.entity.res.CouponListResult
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt

class AllCouponsActivity : BaseLifeCycleActivity() {
    /**
     * Binds to the existing content root. The first access must come after setContentView, which
     * onCreate calls before touching rootBinding.
     */
    private val rootBindingLazy by lazy {
        ActivityAllCouponsBinding.bind(ActivityEt.instance.getContentRootView(this))
    }
    private val rootBinding get() = rootBindingLazy
    lateinit var adapter: ListSimpleAdapter<CouponListResult>
    /**
     * The next page number to request. It starts at 1 and goes up by one after each response is
     * added.
     */
    var page = 1
    private val pageSize = 20

    private fun loadCoupons() {
        WealthModel.getInstance().loadCoupons(this,0,page,pageSize){
            // A first-page response replaces the current rows instead of adding to them.
            if (page==1){
                adapter.clear()
            }
            adapter.addData(it)
            page++
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_coupons)
        if (ViewUtil.isBelowMarshmallow()) {
            UltimateBar(this).setColorStatusBar(Color.WHITE, 127)
        }
        ViewUtil.setTitle(this, AppEt.stringOf(R.string.coupons))
        val list = ArrayList<CouponListResult>()
        adapter = ListSimpleAdapter(this, list, R.layout.item_layout_mine_coupons)
        // Fills each row from a coupon. A null item leaves the row unchanged.
        adapter.bindCallback = setBindCallback@{ holder, item, _ ->
            if (item == null) return@setBindCallback
            val binding = ItemLayoutMineCouponsBinding.bind(holder!!.itemView)
            binding.titleTv.text = AppEt.getFormattedString(
                R.string.full_discount_coupon_money_format,
                item.reduceMoney.toString()
            )
            // The divisor is the number of milliseconds in a day, 86,400,000. A span of
            // 604,800,000 between startTime and endTime therefore shows 7.
            val days = (item.endTime - item.startTime)/(1000*3600*24)
            binding.valideDayCountTv.text =
                AppEt.getFormattedString(R.string.valid_for_some_day, days)
            binding.useTipsTv.text =
                AppEt.getFormattedString(R.string.use_at_least_count_format, item.userdMoney.toString());
            binding.descTv.text = AppEt.stringOf(R.string.coupon_usered_desc)
        }
        // Gives the row a white background with radius 2 and its button a white background with
        // radius 13. None of this depends on the item.
        adapter.createCallback = { holder, _ ->
            val binding = ItemLayoutMineCouponsBinding.bind(holder!!.itemView)
            XSelector.shapeSelector()
                .defaultBgColor(R.color.white)
                .radius(2f)
                .setShape(0)
                .into(holder.itemView)
            XSelector.shapeSelector()
                .defaultBgColor(R.color.white)
                .radius(13f)
                .setShape(0)
                .into(binding.userButton)
        }
        rootBinding.myRecyclerView.layoutManager = LinearLayoutManager(this);
        rootBinding.myRecyclerView.adapter = adapter
        // The emptiness check reads the recycler adapter's item count whenever it runs. A null
        // adapter counts as empty.
        val emptyLayoutHelper = EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_coupnons)
            .setEmptyText("还没有领取卡券哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc {
                (rootBinding.myRecyclerView.adapter?.itemCount ?: 0) == 0
            }
            .setAdapter(rootBinding.myRecyclerView.adapter)

        emptyLayoutHelper.attachTo(rootBinding.contentFrameContainer)
        // Runs last because the response callback uses the lateinit adapter, which has to be
        // assigned before any data arrives.
        loadCoupons()
    }
}
