/*
 * Shows one product passed in through the intent as a single-row list, with a two-column grid of
 * products fetched by an id string below it. Tapping a row or a grid cell opens that product's
 * details, and the grid's add button adds the product to the cart. onCreate reads the extras and
 * then runs initTopRv, initRecommendRv and loadData in that order, because loadData casts the top
 * adapter and fills recommendAdapter. After an add, the cart list is reloaded and the cart counts
 * are applied to the grid.
 */
package com.tellador.customer.shoppingcart

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan

import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.aoaojao.app.global.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivityFindYourLikeBinding
import com.tellador.customer.model.ProductModel
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.productsearch.ProductCartManager
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils

class FindYourLikeActivity : BaseLifeCycleActivity() {

    companion object {
        /**
         * 通过[productId]显示搜索 相似的产品
         */
        fun launch(ctx: Context, productId: Int, productREt: ProductResult) {
            // Both launchers use the same "productId" key, so one id and an id list are read the
            // same way in onCreate.
            val bundle = Bundle()
            bundle.putString("productId", productId.toString())
            bundle.putParcelable("productResult", productREt)
            ActivityNavigator.start(ctx, FindYourLikeActivity::class.java, bundle, true)
        }

        /**
         * 通过[productIds]搜索你可能喜欢的产品
         */
        fun launchWithIds(ctx: Context, productIds: String, productREt: ProductResult) {
            val bundle = Bundle()
            bundle.putString("productId", productIds)
            bundle.putParcelable("productResult", productREt)
            ActivityNavigator.start(ctx, FindYourLikeActivity::class.java, bundle, true)
        }
    }

    /**
     * 传入的商品，显示在顶部列表
     */
    private var productResult: ProductResult? = null
    /**
     * Stays null until initRecommendRv runs, so every use goes through a safe call.
     */
    var recommendAdapter: ProductRecommendAdapter? = null
        private set
    private val rootBinding: ActivityFindYourLikeBinding by lazy {
        ActivityFindYourLikeBinding.bind(ActivityEt.getContentRootView(this))
    }
    /**
     * When this is empty, loadData makes no request and the grid stays empty.
     */
    private var productId = ""

    private val loader = ProductCartManager()

    private fun addToCart(productModel: ProductResult) {
        // Runs only after the add succeeds, then reloads the cart list.
        loader.addToCart(productModel, this) {
            loader.loadCartList(this@FindYourLikeActivity)
            loader.setListener {
                // The listener removes itself on its first call, so each add applies the counts
                // and refreshes the grid at most once.
                loader.setListener(null)
                recommendAdapter?.data?.also {
                    loader.applyCartCounts(it)
                }
                recommendAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initTopRv() {
        val dataList = arrayListOf<ProductResult>()
        val topAdapter = ListSimpleAdapter(this, dataList,
            R.layout.item_layout_find_your_like_product)
        // Rows whose data is null get no binding and no click handler.
        topAdapter.bindCallback = { holder, data, pos ->
            if (data != null) {
                ViewDataBinder.bindHolder(holder, R.id.imgIv,
                    data.img ?: "")
                ViewDataBinder.bindHolder(holder, R.id.titleTv,
                    data.name)
                ViewDataBinder.bindHolder(holder, R.id.countTv,
                    "数量： ${data.number}")
                ViewDataBinder.bindHolder(holder, R.id.priceTv,
                    "￥${data.price}")
                ViewDataBinder.bindHolder(holder, R.id.oldPriceTv, SpannableStringBuilder("原价 ${data.originalPrice}").apply {
                    // The span starts at index 3 to skip the "原价 " label, for example "原价 99" has
                    // length 5, so only "99" is underlined.
                    setSpan(UnderlineSpan(), 3, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                holder!!.itemView.setOnClickListener {
                    ProductDetailActivity.start(it.context, data)
                }
            }
        }
        rootBinding.productRv.layoutManager = LinearLayoutManager(this)
        rootBinding.productRv.adapter = topAdapter
    }

    private fun initRecommendRv() {
        rootBinding.recommendRv.let {
            val dataList = arrayListOf<ProductResult>()
            val layoutManager = GridLayoutManager(this, 2)
            recommendAdapter = ProductRecommendAdapter(this, dataList)
            val horizontalMargin = DensityUtils.dp2px(5f)
            val spanWidth =
                ScreenUtils.getScreenWidth(this@FindYourLikeActivity) - DensityUtils.dp2px(this@FindYourLikeActivity,
                    15f).times(2);
            // Worked example: a 1080px screen at 3x density gives spanWidth 1080-90=990 and a
            // margin of 15, so itemWidth=(990-15)/2=487 after integer division and
            // restPadding=990-974=16.
            val itemWidth = (spanWidth - ((layoutManager.spanCount - 1) * horizontalMargin)) / layoutManager.spanCount
            val restPadding = spanWidth - itemWidth * layoutManager.spanCount
            recommendAdapter?.itemWidth = itemWidth
            // The leftover width from restPadding, which includes the rounding remainder, is used
            // for both spacing values.
            val decoration = GridDividerItemDecoration(this@FindYourLikeActivity, restPadding,
                restPadding, false, true)
            // The bottom space is set only once the bottom add-card view has been measured, and
            // invalidateItemDecorations makes the list recompute the offsets it has already
            // applied.
            ViewUtil.measureViewHeight(this@FindYourLikeActivity, R.id.bottomAddCardView) { viewHeight ->
                decoration.setBottomSpace(viewHeight)
                rootBinding.recommendRv.invalidateItemDecorations()
            }
            it.addItemDecoration(decoration)
            it.layoutManager = layoutManager
            it.adapter = recommendAdapter
            recommendAdapter?.itemClickListener = Consumer { pos ->
                if (dataList.isNotEmpty() && pos < dataList.size) {
                    ProductDetailActivity.start(this@FindYourLikeActivity, dataList[pos])
                }
            }
            recommendAdapter?.addToCartListener = Consumer { pos ->
                if (!MyApplication.getInstance().isLoggedIn()) {
                    ActivityEt.startLoginActivity(this@FindYourLikeActivity)
                }else
                    addToCart(dataList[pos])
            }
        }
    }

    private fun loadData() {
        // Throws if initTopRv has not set a ListSimpleAdapter of ProductResult on productRv first.
        val topDataList = (rootBinding.productRv.adapter as ListSimpleAdapter<ProductResult>).dataList
        // The top list holds the passed-in product only, or nothing when the extra is missing.
        productResult?.also {
            topDataList.add(it)
        }
        if (productId.isNotEmpty()) {
            ProductModel.getInstance()
                .loadProductsByIds(this, productId) { result ->
                    recommendAdapter?.addData(result.list)
                    AdapterUtils.applyToAdapter(rootBinding.recommendRv, null)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_your_like)
        ViewUtil.setTitle(
            this,
            DensityUtils.getString(R.string.similar_products)
        )
        // A missing extra becomes an empty string, which makes loadData skip the request.
        productId = intent?.getStringExtra("productId").orEmpty()
        productResult = intent?.getParcelableExtra("productResult")
        initTopRv()
        initRecommendRv()
        loadData()
        // The empty check counts only the grid items, so the empty view appears even while the top
        // list holds a product.
        EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_collect)
            .setEmptyText(DensityUtils.getString(R.string.no_similar_products))
            .inflateEmptyView(rootBinding.emptyLayoutContainer)
            .setIsEmptyFunc {
                (rootBinding.recommendRv.adapter?.itemCount ?: 0) == 0
            }.setAdapter(rootBinding.recommendRv.adapter)
            .attachTo(rootBinding.emptyLayoutContainer)
    }
}
