/*
 * Shows product search results in a RecyclerView, lets the user rerun the search with one of
 * several sort options, and adds products to the cart. The first results arrive in the Parcelable
 * "data" extra that launch sets, and later ones come from ProductSearcher through loadPage.
 * ProductCartManager is the shared state: it holds the cart, stamps cartCount onto each
 * ProductResult, and its listener drives refreshCartBadge, which rewrites the selected-count text
 * and redraws the list. Cart changes made elsewhere arrive as UpdateShopCartListEvent on EventBus,
 * registered at the end of onCreate and unregistered in onDestroy.
 */
package com.tellador.customer.productsearch

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.SearchBundleData
import com.tellador.customer.model.entity.eventbus.UpdateShopCartListEvent
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import imageloader.ImageLoader2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductSearchResultActivity : BaseLifeCycleActivity() {

    private var searchEditText: EditText? = null
    private var searchTextView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: ListSimpleAdapter<ProductResult>
    private var searchOptionsLayout: LinearLayout? = null
    private var itemCountsView: TextView? = null
    private var nextStepView: TextView? = null
    private var backIcon: ImageView? = null
    /**
     * Sort option sent to the searcher: one plus the index of the selected child in
     * searchOptionsLayout, so the first child gives 1.
     */
    private var currentPage: Int = 1
    /**
     * Cart state for this screen; its counts are copied onto result items before they are shown.
     */
    private val cartManager = ProductCartManager()

    companion object Launcher {
        // The bundle key "data" has to match the key onCreate reads back.
        fun launch(ctx: Context, data: SearchBundleData) {
            val bundle = Bundle().also {
                it.putParcelable("data", data)
            }
            ActivityNavigator.start(ctx, ProductSearchResultActivity::class.java, bundle, false)
        }
    }

    private fun loadPage(p: Int) {
        // The query uses the search box's current text and takes its sort from currentPage.
        ProductSearcher.searchProducts(this, this.searchEditText?.text.toString(), this.currentPage) { data ->
            data.productList?.apply {
                // An empty result clears the old list. Cart counts are applied before
                // adding the items, so badges appear on the first draw.
                adapter.clearData()
                if (isNotEmpty()) {
                    cartManager.applyCartCounts(this)
                    adapter.addData(this)
                }
            }
        }
    }

    /**
     * Refreshes the count text and wires the next-step button; onCreate calls it once at its end.
     */
    private fun updateNextStep() {
        refreshCartBadge()
        this.nextStepView?.let { cartManager.bindNextStepButton(it, this) }
    }

    private fun refreshCartBadge() {
        // Formats the count into the string resource and colours the number with color_FF2B6D.
        val cartCountConsumer = Consumer<Int> { integer ->
            val text = getString(R.string.has_select_count_products, integer)
            val sb = SpannableStringBuilder()
            sb.append(text)
            val color = DensityUtils.getColor(R.color.color_FF2B6D)
            // The span starts at character 3 and covers as many characters as the count has
            // digits, so it relies on the formatted string placing the number at index 3. For a
            // count of 12 it colours characters 3 and 4.
            sb.setSpan(ForegroundColorSpan(color), 3, 3 + integer.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            this.itemCountsView?.text = sb
        }
        cartManager.loadCartList(this)
        // The callback clears itself, so each refresh updates the badge and list once. Later
        // loadCartList calls made without setting a new listener do not redraw the list.
        cartManager.setListener {
            cartCountConsumer.accept(cartManager.getCartItemCount())
            cartManager.setListener(null)
            // Counts are stamped again onto the items already shown before the redraw, so the row
            // badges follow the new cart.
            cartManager.applyCartCounts(this.adapter.dataList)
            this.adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search_result)
        this.searchEditText = findViewById<EditText>(R.id.searchEt)
        this.searchTextView = findViewById<TextView>(R.id.searchText)
        this.recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        this.searchOptionsLayout = findViewById<LinearLayout>(R.id.searchOptionsLL)
        this.itemCountsView = findViewById<TextView?>(R.id.itemCountsTv)
        this.nextStepView = findViewById<TextView?>(R.id.nextStepTv)
        this.backIcon = findViewById<ImageView?>(R.id.commonBackIv)
        this.backIcon?.setOnClickListener { onBackPressed() }
        val listData = ArrayList<ProductResult>()
        // The adapter starts on an empty list; rows come from the launch extra or from later
        // loads.
        this.adapter = ListSimpleAdapter(this, listData, R.layout.item_layout_search_result)
        this.recyclerView?.adapter = this.adapter
        this.recyclerView?.layoutManager = LinearLayoutManager(this)
        // Runs for every bound row. Holders are recycled, so each call must set every view's state
        // again.
        this.adapter.bindCallback = setBindCallback@{ holder, productRet, position ->
            if (holder == null) return@setBindCallback
            if (productRet == null) return@setBindCallback
            val imgIv = holder.getView(R.id.imgIv) as ImageView
            val productTitleTv = holder.getView(R.id.productTitleTv) as TextView
            val priceTv = holder.getView(R.id.priceTv) as TextView
            val numLabel = holder.getView(R.id.soldCountLabelV) as TextView
            val addCartCountNumCarp = holder.getView(R.id.addCartCountIv) as TextView
            // The badge shows only for a positive count. Otherwise it is set to GONE, so a
            // recycled row never keeps an old number.
            if (productRet.cartCount > 0) {
                addCartCountNumCarp.text = productRet.cartCount.toString()
                addCartCountNumCarp.visibility = View.VISIBLE
            } else {
                addCartCountNumCarp.visibility = View.GONE
            }
            val addToCartIv = holder.getView<View>(R.id.addToCartIv)
            // The previous listener is dropped, and the new one captures this row's product, so a
            // recycled view adds the product it currently shows.
            addToCartIv.setOnClickListener(null)
            addToCartIv.setOnClickListener { v ->
                cartManager.addToCart(productRet, v.context as BaseLifeCycleActivity) {
                    // After the add completes, the badge and the list refresh together through the
                    // cart listener.
                    refreshCartBadge()
                }
            }
            ImageLoader2.loadImage(imgIv, productRet.img)
            productTitleTv.text = productRet.name
            // The price is shown with a ¥ prefix.
            priceTv.text = "¥${productRet.price}"
            numLabel.text = ""
            numLabel.text = MyApplication.instance.getString(R.string.text_sold_count_format, productRet.number)
        }
        // Puts the launch keyword in the box and moves the cursor to its end, or to 0 when the
        // keyword is null. A non-empty product list replaces the adapter's data; a null or empty
        // one leaves the list empty.
        intent?.getParcelableExtra<SearchBundleData>("data")?.apply {
            this@ProductSearchResultActivity.searchEditText?.setText(keyword)
            this@ProductSearchResultActivity.searchEditText?.setSelection(keyword?.length ?: 0)
            productList?.let {
                if (it.isNotEmpty()) {
                    adapter.clearData()
                    adapter.addData(it)
                }
            }
        }
        // Each child of this layout is a sort option, and together they act as a single-choice
        // group.
        this@ProductSearchResultActivity.searchOptionsLayout?.let { group ->
            val childrenList = arrayOfNulls<View>(group.childCount)
            val groupChildrenSize = group.childCount
            for (i in 0 until groupChildrenSize) {
                val itemChild = group.getChildAt(i)
                childrenList[i] = itemChild
                itemChild.setOnClickListener {
                    // Tapping the second child, at index 1, sets currentPage to 2.
                    this@ProductSearchResultActivity.currentPage = childrenList.indexOf(it) + 1
                    // Tapping the option that is already selected does not reload; only a change
                    // of option calls loadPage.
                    val currentSelected = it.isSelected
                    it.isSelected = true
                    if (!currentSelected) {
                        loadPage(currentPage)
                    }
                    if (childrenList.isNotEmpty()) {
                        // Every other option is deselected, so only one stays selected.
                        childrenList.forEachIndexed { index, view ->
                            if (view != it) {
                                view?.isSelected = false
                            }
                        }
                    }
                }
            }
            // The first option starts selected to match currentPage 1, which marks the launch
            // results without loading again.
            currentPage = 1
            childrenList[0]?.isSelected = true
        }
        // Tapping the search text reruns the query with the current sort, so it picks up any edit
        // to the keyword.
        this.searchTextView?.setOnClickListener { loadPage(this@ProductSearchResultActivity.currentPage) }
        updateNextStep()
        // Registration comes after the adapter is assigned, since the event handler reaches it
        // through refreshCartBadge.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread. The refresh is postponed by 200 through DelayHelper before the
     * badge and list are rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlushHotClassicEvent(event: UpdateShopCartListEvent) {
        DelayHelper.runDelayed(200) {
            refreshCartBadge()
        }
    }
}
