/*
 * Shows the user's collected products as a paged list, with pull-to-refresh, a swipe action to
 * remove an item from the collection, tap-to-open product detail and an add-to-cart button.
 * onActivityCreated builds the adapter, swipe menu, listeners and empty view, then triggers the
 * first loadCollectList. Each successful load appends one page and advances currentPage. Refresh
 * and the event handler reset currentPage to 1, so the next successful load clears the adapter
 * first. isRequesting keeps loads from overlapping, and finishRefresh stops the spinner and hides
 * the dialog after success, error or a skipped request.
 */
package com.tellador.customer.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.FragmentProductCollectLayoutBinding
import com.tellador.customer.model.CollectModel
import com.tellador.customer.model.ShoppingCartManager
import com.tellador.customer.model.entity.eventbus.FlushProductCollectListEvent
import com.tellador.customer.model.entity.res.CollectListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.share.ThirdPartyShareHelper
import com.tellador.customer.shoppingcart.ProductCartActivity
import com.tellador.customer.shoppingcart.ProductDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.MineCollectAdapter
import com.tellador.customer.view.widget.LoadingDialog2
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.isActivityAlive
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 我的收藏（商品）列表界面
 */
class ProductCollectFragment : Fragment() {
    private var shareHelper: ThirdPartyShareHelper? = null
    private var loadingDialog: LoadingDialog2? = null
    /**
     * The next page to request, starting at 1; for example, after page 1 of 20 items loads, the
     * next call asks for page 2.
     */
    private var currentPage = 1
    private val pageSize = 20
    /**
     * Set in onCreateView and never cleared, so rootBinding reuses it instead of binding again.
     */
    private var boundBinding: FragmentProductCollectLayoutBinding? = null
    /**
     * Bound to the latest view returned by onCreateView, so the first access must come after
     * onCreateView has returned one.
     */
    private val rootBinding: FragmentProductCollectLayoutBinding
        get() = boundBinding ?: FragmentProductCollectLayoutBinding.bind(
            this.requireView()
        ).also { boundBinding = it }
    private val cartRepository = ShoppingCartManager.getInstance()
    /**
     * Set before a request starts and cleared on success, on error and when the host is not alive,
     * so a later load is not blocked forever.
     */
    private val isRequesting = AtomicBoolean(false)

    private fun loadCollectList() {
        // A call made while a request is still running only logs a warning and returns; nothing is
        // queued.
        if (isRequesting.get()) {
            AppEt.logWarn("getCollectList has in action.")
            return
        }
        isRequesting.compareAndSet(false, true)
        // loadingDialog is created in onActivityCreated, so this method must not run before that.
        loadingDialog!!.show()
        // The cast relies on onActivityCreated having installed a MineCollectAdapter on the list
        // first.
        val collectAdapter = rootBinding.myRecyclerView.originAdapter as MineCollectAdapter
        // A new share helper is made on every load and handed to the adapter; the field keeps only
        // the latest one, which onDestroy releases.
        shareHelper = ThirdPartyShareHelper(requireActivity()).also {
            collectAdapter.setShareHelper(it)
        }
        val onSuccess = Consumer<PageInfoResult<CollectListResult>?> { data ->
            this.isRequesting.compareAndSet(true, false)
            // On page 1 the old rows are cleared before the new ones are added, so a refresh
            // replaces the list instead of extending it.
            if (this.currentPage == 1) {
                collectAdapter.clearData()
            }
            if (data?.list?.isNotEmpty() == true) {
                collectAdapter.addData(data.list)
            }
            // The counter advances even when the returned list is null or empty.
            this.currentPage++
            finishRefresh()
        }
        val onError = Runnable {
            this.isRequesting.compareAndSet(true, false)
            finishRefresh()
        }
        // If the host is gone, no request is sent, but the flag and the refresh UI are still
        // reset.
        if (this.isActivityAlive()) {
            CollectModel.getInstance()
                .loadCollects(
                    requireContext(), 1, currentPage, pageSize, onSuccess, onError
                )
        } else {
            this.isRequesting.compareAndSet(true, false)
            finishRefresh()
        }
    }

    private fun finishRefresh() {
        rootBinding.swipeRefreshLayout.isRefreshing = false
        loadingDialog!!.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = requireActivity()
        val myRecyclerView = rootBinding.myRecyclerView
        //此处仅在初始化时，准备一个空集合，后续会请求最新数据
        loadingDialog = LoadingDialog2(activity)
        val collectAdapter = MineCollectAdapter(activity, ArrayList())
        // Each row gets one right-side swipe item, 70 dp wide and full height, labelled with the
        // cancel-collect text.
        myRecyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            val swipeRightMenu = SwipeMenuItem(myRecyclerView.context).apply {
                this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                this.setWidth(DensityUtils.dp2px(70f))
                this.setTextColor(ViewGroup.LayoutParams.MATCH_PARENT)
                this.setTextSize(14)
                this.setBackgroundColor(Color.parseColor("#FFFF1860"))
                this.setText(AppEt.stringOf(R.string.cancel_collect))
            }
            rightMenu.addMenuItem(swipeRightMenu)
        }
        //侧滑菜单点击事件
        myRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // Only menu clicks whose direction is -1 are acted on. The item's id is read before
            // the asynchronous call.
            if (menuBridge.getDirection() == -1) {
                val hostActivity = this@ProductCollectFragment.activity
                if (hostActivity != null && !hostActivity.isFinishing) {
                    collectAdapter.getItem(adapterPosition)?.let {
                        val collectId = it.id
                        // Status 0 is sent for this collect id. On success the row is looked up
                        // again by id rather than by adapterPosition, because the list may have
                        // changed while the request ran. An index of -1 means the row is gone, and
                        // nothing is removed.
                        CollectModel.getInstance().setCollectStatus(activity, collectId, 0,
                            Consumer {
                                ToastUtils.showShort(R.string.del_collect_sucess)
                                it?.let {
                                    collectAdapter.dataList.indexOfFirst { item -> item.id == collectId }
                                        .takeIf { it >= 0 }?.also { index ->
                                            collectAdapter.removeItem(index)
                                        }
                                }
                            }, null)
                    }
                }
            }
        }

        //item的点击事件
        myRecyclerView.setOnItemClickListener { _, position ->
            collectAdapter.getItem(position)?.apply {
                // The detail screen is opened only while the host activity is alive.
                if (this@ProductCollectFragment.isActivityAlive()) {
                    ProductDetailActivity.start(this@ProductCollectFragment.requireContext(), this.product)
                }
            }
        }
        myRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        myRecyclerView.adapter = collectAdapter
        // The adapter's add-to-cart button shows the dialog and adds the product and good ids to
        // the cart. On success it shows a toast, opens the cart and hides the dialog; on failure
        // it only hides the dialog.
        collectAdapter.setOnItemClickListener(Consumer { productResult ->
            loadingDialog?.show()
            //加入购物车按钮的点击事件
            cartRepository.addToCartWithCallback(activity, productResult.productId,
                productResult.goodId, Consumer {
                ToastUtils.showShort(R.string.add_shop_cart_success)
                    // Navigation is posted to the main thread and checks the host activity again,
                    // because the fragment may have been detached by the time the callback runs.
                    ThreadUtils2.runOnMain {
                        if (this.activity != null && this.activity?.isFinishing == false) {
                            ActivityNavigator.startActivity(requireContext(), ProductCartActivity::class.java)
                        }
                    }
                    loadingDialog?.dismiss()
                }, Runnable {
                    loadingDialog?.dismiss()
                })
        })
        // The first load runs only after the adapter and layout manager are set, because
        // loadCollectList reads the adapter back from the list.
        loadCollectList()
        ViewUtil.setRefreshColors(rootBinding.swipeRefreshLayout)
        // Pull-to-refresh starts again from page 1.
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            currentPage = 1
            loadCollectList()
        }
        // The empty placeholder is shown whenever the adapter has zero items.
        EmptyLayoutHelper.Builder()
            .setContext(activity)
            .setEmptyIconRes(R.mipmap.ic_empty_collect)
            .setEmptyText("还没有收藏任何商品哦～")
            .inflateEmptyView(rootBinding.emptyLayout)
            .setIsEmptyFunc { collectAdapter.itemCount == 0 }
            .setAdapter(collectAdapter)
            .attachTo(rootBinding.emptyLayout)
    }

    @Subscribe
    fun onCollectChangeEvent(@Suppress("UNUSED_PARAMETER") event: FlushProductCollectListEvent) {
        // If the fragment is resumed, the list reloads from page 1 at once. Otherwise the reload
        // waits for the next resume through a lifecycle observer.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            currentPage = 1
            loadCollectList()
        } else {
            lifecycle.addObserver(OnResumeLifeObserver {
                currentPage = 1
                loadCollectList()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregistering in onDestroy.
        EventBusUtils.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_product_collect_layout, container, false).also {
            // The binding is kept so that rootBinding does not bind this view again.
            boundBinding = FragmentProductCollectLayoutBinding.bind(it)
        }

    override fun onDestroy() {
        super.onDestroy()
        shareHelper?.release()
        EventBusUtils.unregister(this)
        // This goes through the cached binding. The safe cast skips any adapter that is not a
        // MineCollectAdapter.
        ThreadUtils2.runOnMain {
            rootBinding.myRecyclerView.originAdapter.let { it as? MineCollectAdapter }
                ?.setOnItemClickListener(null)
        }
        loadingDialog?.dismiss()
    }
}
