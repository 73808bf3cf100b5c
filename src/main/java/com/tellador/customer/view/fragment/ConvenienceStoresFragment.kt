/*
 * Pages through a list of shops from ShopModel into a RecyclerView and opens a shop's page when
 * one is tapped. The first page loads in onViewCreated. Scrolling to the end asks for the next
 * page while hasNextPage is true and no request is running. Responses update pageNo, the next-page
 * flag, the adapter's load-more footer state and an empty-list label. The top padding follows a
 * status bar inset given through applyTopInset or stored in the activity intent.
 */
package com.tellador.customer.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.ShopModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.ShopPriceListResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.view.activity.ShopDetailsH5Activity
import com.tellador.customer.view.adapter.ShopPriceListAdapter
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment

/**
 * 便利店列表：分页加载附近的店铺（/shop/shop/getShopPrice），点击进入店铺页
 */
class ConvenienceStoresFragment : BaseLifeCycleFragment(R.layout.fragment_convenience_stores) {

    private val stores = ArrayList<ShopPriceListResult>()
    private var adapter: ShopPriceListAdapter? = null
    private var emptyView: TextView? = null
    /**
     * The last page that loaded successfully; it advances only in onSuccess.
     */
    private var pageNo = 1
    private val pageSize = 20
    private var hasNextPage = false
    /**
     * True from the start of a request until any of its three callbacks runs, so scroll events
     * can't start a second request.
     */
    private var loading = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity keeps the last top inset in its intent, so an inset that arrived before
        // this view existed still applies.
        applyTopInset(activity?.intent?.getIntExtra("insetTop", 0) ?: 0)
        emptyView = view.findViewById(R.id.storesEmptyTv)
        val listAdapter = ShopPriceListAdapter(view.context, stores)
        listAdapter.setOnItemClickListener { store ->
            ShopDetailsH5Activity.start(view.context, store.id, store.name)
        }
        adapter = listAdapter
        val storeListRv = view.findViewById<RecyclerView>(R.id.storeListRv)!!
        storeListRv.layoutManager = LinearLayoutManager(view.context)
        storeListRv.adapter = listAdapter
        storeListRv.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                // E.g. after page 2 with more to come, the next load asks for page 3; a failed
                // page 3 leaves pageNo at 2, so the next scroll asks for page 3 again.
                if (hasNextPage && !loading) {
                    loadStores(pageNo + 1)
                }
            }
        })
        loadStores(1)
    }

    /**
     * 状态栏高度：内容整体下移，不被透明状态栏遮住
     */
    fun applyTopInset(top: Int) {
        // When called before the view exists it does nothing, and onViewCreated then applies the
        // stored value.
        val root = view ?: return
        root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
    }

    /**
     * Page 1 replaces the list; later pages are appended.
     */
    private fun loadStores(page: Int) {
        loading = true
        adapter?.setLoadState(LoadMoreBaseAdapter.LOADING)
        ShopModel.getInstance().loadPriceList(page, pageSize, null, null,
            object : HttpResultObserver<PageInfoResult<ShopPriceListResult>>() {
                override fun onSuccess(msg: String?, data: PageInfoResult<ShopPriceListResult>?) {
                    loading = false
                    pageNo = page
                    hasNextPage = data?.isHasNextPage == true
                    // A reload of page 1 clears the earlier items before the new ones are added.
                    if (page == 1) {
                        stores.clear()
                    }
                    data?.list?.let { stores.addAll(it) }
                    adapter?.notifyDataSetChanged()
                    // The footer shows LOADING_END once the server reports no next page.
                    adapter?.setLoadState(
                        if (hasNextPage) LoadMoreBaseAdapter.LOADING_COMPLETE else LoadMoreBaseAdapter.LOADING_END
                    )
                    emptyView?.isVisible = stores.isEmpty()
                }

                override fun onFailure(statusCode: Int?, msg: String?) {
                    loading = false
                    // Loaded items stay, and the footer goes back to LOADING_COMPLETE so the next
                    // scroll can try again.
                    adapter?.setLoadState(LoadMoreBaseAdapter.LOADING_COMPLETE)
                    emptyView?.isVisible = stores.isEmpty()
                    ToastUtils.showShort(msg)
                }

                override fun onTokenInvalid(statusCode: Int?, msg: String?) {
                    loading = false
                    adapter?.setLoadState(LoadMoreBaseAdapter.LOADING_COMPLETE)
                }
            }, getLifeCycleSubject()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        emptyView = null
    }
}
