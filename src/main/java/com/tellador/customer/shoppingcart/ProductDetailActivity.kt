/*
 * Shows one product's details and lets the user change its cart quantity, add or remove it from
 * their collection, share it, and add recommended items to the cart. The product comes from a
 * Parcelable extra and is wrapped in ProductSource, which binds the title, price, brand, unit,
 * specification and background image. Cart changes go through ShoppingCartPresenter, which reports
 * back through the CartView callbacks at the end of the class; showCartList updates the count
 * badge, the minus button and each recommended item's count. The AppBar offset listener built in
 * onCreate hides or shows three tabs and picks the selected one. Tapping a tab moves the AppBar to
 * the matching offset from scrollOffsetProvider. Click listeners, the share helper and the tab
 * drawables are set up on delays or other threads, so some of them may not exist for the first
 * moments after onCreate.
 */
package com.tellador.customer.shoppingcart

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.util.Consumer
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.tellador.customer.app.GlideApp
import com.tellador.customer.app.MyApplication
import com.ixsatix.bclient.stores.enhance.AppEt
import com.tellador.customer.model.CollectModel
import com.tellador.customer.model.ProductModel
import com.tellador.customer.model.entity.eventbus.FlushProductCollectListEvent
import com.tellador.customer.model.entity.eventbus.PayActionEvent
import com.tellador.customer.model.entity.res.CollectListResult
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.entity.res.YouLikeResult
import com.tellador.customer.share.ThirdPartyShareHelper
import com.tellador.customer.util.ListUtils
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.AdapterUtils
import com.tellador.customer.util.ScreenUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ThreadUtils
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.ActivityResultHost
import com.tellador.customer.view.activity.ConfirmProductActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.PersonItemView

import contract.CartView

import io.reactivex.disposables.Disposable

import java.text.DecimalFormat

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 商品详情界面
class ProductDetailActivity : BaseLifeCycleActivity(), CartView, ActivityResultHost {

    /**
     * Static entry points: a typed launcher and an offset handler that works on shared Ref holders
     * instead of activity fields.
     */
    companion object {

        /**
         * Puts the product under the key "ProductResult", which onCreate reads back. No
         * "YouLikeResult" extra is set here, so ProductSource falls back to this ProductResult.
         */
        @JvmStatic
        fun start(
            ctx: Context,
            bundleProductResult: ProductResult
        ) {
            val bundle = Bundle().apply {
                this.putParcelable("ProductResult", bundleProductResult)
            }
            ActivityNavigator.startActivity(ctx, ProductDetailActivity::class.java, bundle, false)
        }

        /**
         * The work of the AppBar offset listener (AppBarOffsetListener) on state kept in Ref holders:
         * once the image, title and params heights are all known, the offsets of the second and
         * third tab are computed; then the offset hides the tabs or selects the tab it falls in.
         */
        @JvmStatic
        fun handleAppBarOffset(
            hasObtainTabHeight: Ref.BooleanRef,
            nextState1: Ref.IntRef,
            productImgHeight: Ref.IntRef,
            titleHeight: Ref.IntRef,
            paramsTotalHeight: Ref.IntRef,
            touchSlop: Int,
            nextState2: Ref.IntRef,
            activity: ProductDetailActivity,
            minHeight: Int,
            appBarLayout: AppBarLayout,
            offset: Int
        ) {
            // The tab offsets are computed once, on the first call after all three measured
            // heights are non-zero. Until then every offset is ignored. Example: image 600, title
            // 200, params 400, minHeight 150 gives nextState1 = -650 and nextState2 = -1200.
            if (!hasObtainTabHeight.element && productImgHeight.element != 0 && titleHeight.element != 0 && paramsTotalHeight.element != 0) {
                nextState1.element = -(productImgHeight.element + titleHeight.element - minHeight)
                nextState2.element = -(productImgHeight.element + titleHeight.element + paramsTotalHeight.element)
                hasObtainTabHeight.element = true
            }
            // With the example heights the branches are tested in order. Offsets from -450 to 0
            // hide the tabs. Offsets from -650 to -451 select tab 0. Offsets from -1050 +
            // touchSlop to -651 select tab 1. Offsets of -1050 or lower select tab 2. Shared end
            // points go to the earlier branch, and offsets just above -1050, inside the touchSlop
            // band, change nothing.
            if (hasObtainTabHeight.element) {
                if (offset in (-productImgHeight.element + minHeight)..0) {
                    activity.showTabs(false)
                } else if (offset in nextState1.element..(-productImgHeight.element + minHeight)) {
                    activity.selectTab(0)
                    activity.showTabs(true)
                } else if (offset in (nextState2.element + minHeight + touchSlop)..nextState1.element) {
                    activity.selectTab(1)
                } else if (offset <= nextState2.element + minHeight) {
                    activity.selectTab(2)
                }
            }
        }
    }

    // 优先使用的商品数据
    private var youLikeResult: YouLikeResult? = null

    // 备用的商品数据
    private var productResult: ProductResult? = null

    // 推荐商品列表
    private var recommendRv: RecyclerView? = null

    // 推荐商品列表适配器
    private var recommendAdapter: ProductRecommendAdapter? = null

    /**
     * Shared ProductModel instance that loads the full product and the recommendation page.
     */
    private val productRepository = ProductModel.getInstance()
    /**
     * Presenter that reports back to this activity as its CartView: cart loads arrive in
     * showCartList.
     */
    private val cartPresenter = ShoppingCartPresenter(this)
    /**
     * Formats the price in the share text with at most two decimals, for example 3.456 becomes
     * "3.46" and 12.0 becomes "12".
     */
    private val priceFormat = DecimalFormat("#.##")
    /**
     * Single view of whichever product data is present. It is re-sourced in onCreate and in
     * bindProductInfo, and cleared in onDestroy.
     */
    private val productInfo = ProductSource()

    private var nestedScrollView: NestedScrollView? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbarContainer: ViewGroup? = null
    private var productInfoContainer: ViewGroup? = null
    private var backIv: ImageView? = null
    private var collectBtn: ImageView? = null

    // 加入购物车的加数
    private var addProductBtn: ImageView? = null

    // 加入购物车的减数
    private var minusProductBtn: ImageView? = null

    // 加入购物车后产品的数量
    private var addCartCountTv: TextView? = null
    private var productImgBg: View? = null
    /**
     * Pending default-image decode. It is disposed before each new decode and in onDestroy, so
     * only the latest decode stays tracked.
     */
    private var loadImageTask: Disposable? = null
    private var addCartBtnContainer: View? = null
    private var shareBtnContainer: View? = null
    private var addCartBtn: TextView? = null
    private var shareBtn: TextView? = null
    private var addCartTv: TextView? = null
    private var goToPayTv: TextView? = null

    // 状态栏高度
    private var statusBarHeight = 0

    /**
     * Maps a tab index to an AppBar top offset. It is set in onCreate from captured heights and
     * cleared in onDestroy, after which scrollToTab does nothing.
     */
    private var scrollOffsetProvider: ((Int) -> Int)? = null

    // 商品是否有在收藏夹数据改变
    private var hasCollectChanged: Boolean = false

    /**支持第三方分享的帮助类**/
    private var shareHelper: ThirdPartyShareHelper? = null
    /**
     * Holds the three tab TextViews in index order 0, 1, 2, matching the indexes used by selectTab
     * and scrollOffsetProvider.
     */
    private var tabViews: MutableList<TextView> = mutableListOf()
    /**
     * Slot 0 holds the back arrow shown with a white toolbar and slot 1 the one shown with a
     * transparent toolbar. Both are filled on an IO thread in onCreate and stay null until that
     * finishes.
     */
    private val tabArrowDrawables = arrayOfNulls<Drawable>(2)

    /**
     * Holds only one listener; each call to addActivityResultListener replaces it.
     */
    private var activityResultListener: ((Int, Int, Intent?) -> Unit)? = null

    /**
     * Read-only merge of the two possible product sources, where youLikeResult takes priority over
     * productResult field by field.
     */
    class ProductSource {
        private var youLikeResult: YouLikeResult? = null
        private var productResult: ProductResult? = null

        /**
         * Written only through setCartCount. showCartList passes the matching cart entry's id
         * here, and the minus button hands that value to updateCount.
         */
        var cartCount = 0
            private set

        /**
         * Falls back to productResult when youLikeResult is null, and to -1 when both are null.
         * The collect click handler checks productId for that -1.
         */
        val goodId: Int
            get() = youLikeResult?.goodId ?: productResult?.goodId ?: -1

        val productId: Int
            get() = youLikeResult?.productId ?: productResult?.productId ?: -1

        /**
         * The string getters choose the source by whether youLikeResult is non-null. So a null
         * name on a present youLikeResult becomes "" rather than falling back to productResult.
         */
        val name: String
            get() = nullToEmpty(if (youLikeResult != null) youLikeResult?.name else productResult?.name)

        private fun nullToEmpty(s: String?) = s ?: ""

        val price: Double
            get() = youLikeResult?.price ?: productResult?.price ?: 0.0

        val imageUrl: String
            get() = nullToEmpty(if (youLikeResult != null) youLikeResult?.img else productResult?.img)

        val brand: String
            get() = nullToEmpty(if (youLikeResult != null) youLikeResult?.brand else productResult?.brand)

        val unit: String
            get() = nullToEmpty(if (youLikeResult != null) youLikeResult?.unit else productResult?.unit)

        val parameter: String
            get() = nullToEmpty(if (youLikeResult != null) youLikeResult?.parameter else productResult?.parameter)

        /**
         * Writes only when the id matches the current productId; any other product id is ignored.
         */
        fun setCartCount(getProductId: Int, withProductCount: Int) {
            if (getProductId == productId) {
                this.cartCount = withProductCount
            }
        }

        fun clear() {
            youLikeResult = null
            productResult = null
        }

        /**
         * Replaces both sources at once. Either may be null, in which case the getters use the
         * other one or their defaults.
         */
        fun setSource(buyMore: YouLikeResult?, data: ProductResult?) {
            youLikeResult = buyMore
            productResult = data
        }

    }

    // 设置商品信息的数据来源并绑定到界面
    private fun bindProductInfo() {
        // Copies the activity's current youLikeResult and productResult into productInfo before
        // reading any field from it.
        productInfo.setSource(youLikeResult, productResult)

        // 设置产品主图背景
        productInfo.imageUrl.let {
            // A non-empty URL is loaded by Glide into the view's background. An empty URL, or a
            // missing view, switches to the bundled default image instead.
            if (it.isNotEmpty() && productImgBg != null) {
                val viewTarget = object :
                    CustomViewTarget<View, Drawable>(productImgBg!!) {
                    override fun onResourceCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        productImgBg?.background = resource
                    }

                    // On failure the background is left as it was; no fallback image is applied in
                    // this path.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }
                }
                GlideApp.with(this@ProductDetailActivity)
                    .asDrawable()
                    .load(it)
                    .into(viewTarget)
            } else {
                // Decodes the bundled default image off the main thread, see loadDefaultImage.
                this.loadDefaultImage()
            }
        }

        // 设置产品标题
        findViewById<TextView>(R.id.productTitleTv)!!.text = productInfo.name

        // 设置金额
        findViewById<TextView>(R.id.moneyTv)!!.text = productInfo.price.toString()

        // 设置品牌
        ViewUtil.findView(this, R.id.brandPIv) { brandView: PersonItemView ->
            brandView.subTitleString = productInfo.brand
            // The three info rows use the same 44f start margin for their subtitles.
            brandView.setSubTextMarginStart(44f)
        }

        // 设置产品最小单位
        ViewUtil.findView(this, R.id.unitPiv) { unitView: PersonItemView ->
            unitView.subTitleString = productInfo.unit
            unitView.setSubTextMarginStart(44f)
        }

        // 设置规格
        ViewUtil.findView(this, R.id.weightPiv) { weightView: PersonItemView ->
            weightView.subTitleString = productInfo.parameter
            weightView.setSubTextMarginStart(44f)
        }

        // The RecyclerView must be assigned before setupRecommendList, which reads it with a
        // non-null assertion.
        recommendRv = findViewById(R.id.recommandRv)
        setupRecommendList()
        //没登录
        if (!MyApplication.instance().isLoggedIn()) {
            ToastUtils.showShort(R.string.no_login)
            return
        }
        // The callback replaces the adapter's list: it clears it, refreshes, then adds the page's
        // items and refreshes again only when the page has items. An empty or null page leaves the
        // grid empty.
        productRepository.loadProductsByIds(
            this,
            productInfo.productId.toString()
        ) { pageInfo ->
            this.recommendAdapter?.dataList?.apply {
                this.clear()
                AdapterUtils.applyToAdapter(this@ProductDetailActivity.recommendRv, null)
                val resultList = pageInfo.list
                if (!resultList.isNullOrEmpty()) {
                    this.addAll(resultList)
                    AdapterUtils.applyToAdapter(this@ProductDetailActivity.recommendRv, null)
                }
            }
        }
        bindClickListeners()
    }

    /**
     * 设置建议购买的列表
     */
    private fun setupRecommendList() {
        // Must run after recommendRv is assigned; a null RecyclerView throws here.
        val recommandRv = this.recommendRv!!
        val recommendList = ArrayList<ProductResult>()
        ProductRecommendAdapter(this, recommendList).apply {
            val adapter = this
            val layoutManager = GridLayoutManager(this@ProductDetailActivity, 2, RecyclerView.VERTICAL, false)
            val padding = DensityUtils.dp2px(this@ProductDetailActivity, 5f)
            // Example with density 3 on a 1080 px screen: totalWidth = 1080 - 45 × 2 = 990, and
            // padding is 15. Then itemWidth = (990 - 15) / 2 = 487, and remainWidth = 990 - 974 =
            // 16, which the decoration uses as its spacing.
            val totalWidth = ScreenUtils.getScreenWidth(this@ProductDetailActivity) - DensityUtils.dp2px(
                this@ProductDetailActivity,
                15f
            ) * 2
            val spanCount = layoutManager.spanCount
            val itemWidth = (totalWidth - (spanCount - 1) * padding) / spanCount
            // 均分列宽后剩余的宽度
            val remainWidth = totalWidth - spanCount * itemWidth
            val res =
                GridDividerItemDecoration(
                    this@ProductDetailActivity,
                    remainWidth,
                    remainWidth,
                    false,
                    true,
                    0xFFF6F6F8.toInt()
                )
            adapter.itemWidth = itemWidth
            res.setItemWidth(itemWidth)
            // The decoration's bottom space is set to the measured height of goToPayTv once it is
            // known. The decorations are then invalidated so the new spacing is applied to items
            // already laid out.
            ViewUtil.measureViewHeight(this@ProductDetailActivity, R.id.goToPayTv) {
                res.setBottomSpace(it!!)
                recommandRv.invalidateItemDecorations()
            }
            recommandRv.layoutManager = layoutManager
            recommandRv.adapter = adapter
            recommandRv.addItemDecoration(res)
            // Logged-out users are sent to login instead of adding to the cart. A null position
            // falls back to index 0 of the list given to the adapter's constructor.
            adapter.itemClickListener = Consumer { selectPos ->
                if (!MyApplication.instance().isLoggedIn()) {
                    LoginActivity.launch(this@ProductDetailActivity)
                } else {
                    val product = recommendList[selectPos ?: 0]
                    cartPresenter.addToCart(product.id, product.goodId)
                }
            }
        }.also {
            this.recommendAdapter = it
        }
    }

    private fun refreshCart() {
        cartPresenter.loadCartList()
    }

    private fun dismissOnBack(view: View) {
        this.onBackPressed()
    }

    /**
     * One shared listener dispatches on the view id. Views that were not found are null and simply
     * get no listener.
     */
    private fun bindClickListeners() {
        val activity = this
        val clickListener = View.OnClickListener { clickView ->
            when (clickView.id) {
                //我的购物车
                R.id.addCartBtnFl -> ThreadUtils2.execute {
                    ActivityNavigator.startActivity(
                        activity,
                        ProductCartActivity::class.java,
                        null,
                        true,
                        null
                    )
                }
                //加入购物车
                R.id.addCartTv -> cartPresenter.addToCart(
                    productInfo.productId,
                    productInfo.goodId
                )
                //去结算
                R.id.goToPayTv -> {
                    // The confirm screen opens only when the presenter's cached cart list is
                    // non-empty; otherwise a toast asks the user to add products.
                    if (ListUtils.isNotEmpty(cartPresenter.getCartList())) {
                        ThreadUtils2.execute {
                            ActivityNavigator.startActivity(
                                activity,
                                ConfirmProductActivity::class.java,
                                null,
                                true,
                                null
                            )
                        }
                    } else {
                        ToastUtils.showShort(R.string.please_add_product)
                    }
                }
                //添加商品
                R.id.mainProductAddIv -> {
                    cartPresenter.addToCart(
                        productInfo.productId,
                        productInfo.goodId
                    )
                }
                //减少商品
                R.id.mainProductMinusIv -> {
                    // The current quantity comes from the presenter's cart cache, so nothing is
                    // sent when it is 0. The first argument is the cart entry id that showCartList
                    // stored in cartCount.
                    val count = cartPresenter.getProductCount(productInfo.productId)
                    if (count > 0) {
                        cartPresenter.updateCount(
                            productInfo.cartCount,
                            count - 1
                        )
                    }
                }
            }
        }
        addCartTv?.setOnClickListener(clickListener)
        addProductBtn?.setOnClickListener(clickListener)
        minusProductBtn?.setOnClickListener(clickListener)
        addCartBtnContainer?.setOnClickListener(clickListener)
        goToPayTv?.setOnClickListener(clickListener)
    }

    private fun loadDefaultImage() {
        val activity = this
        // Cancels any decode still running so that two decodes cannot race to set the background.
        RxDisposeHelper.dispose(loadImageTask)
        // 图片在子线程解码，设置背景需post回主线程
        fun setFailImage(bitmap: Bitmap) {
            val value = BitmapDrawable(activity.resources, bitmap)
            activity.productImgBg?.background = value
        }
        // ImageDecoder is used on API 28 and above, and BitmapFactory below that. Both paths
        // decode the same mipmap resource.
        loadImageTask = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ThreadUtils.runOnIo {
                val drawable =
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(
                            resources,
                            R.mipmap.default_image_load
                        )
                    )
                // If productImgBg is null by then, nothing is posted and the decoded bitmap is
                // dropped.
                activity.productImgBg?.post {
                    setFailImage(
                        drawable
                    )
                }
            }
        } else {
            ThreadUtils.runOnIo {
                val drawable =
                    BitmapFactory.decodeResource(resources, R.mipmap.default_image_load)
                productImgBg?.post {
                    setFailImage(
                        drawable
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail_coord)
        // Registered before the missing-data check below, so onDestroy's unregister is balanced
        // even when onCreate returns early.
        EventBus.getDefault().register(this)
        toolbarContainer = findViewById(R.id.toolbarCl)
        collectBtn = findViewById(R.id.collectBtn)
        productInfoContainer = findViewById(R.id.productInfoLL)
        backIv = findViewById(R.id.backIv)
        backIv?.setOnClickListener { this.dismissOnBack(it) }
        val buyMore = intent.getParcelableExtra<YouLikeResult?>("YouLikeResult")
        val data = intent.getParcelableExtra<ProductResult?>("ProductResult")
        this.youLikeResult = buyMore
        this.productResult = data
        // With no product in either extra, the screen stays on its bare layout and nothing else is
        // bound.
        if (buyMore == null && data == null) {
            ToastUtils.showShort(R.string.no_produce_information)
            return
        }
        StatusBarUtils.transparentStatusBar(this.window)
        val activity = this
        // The top inset height is stored for scrollOffsetProvider's tab-0 offset and also sizes
        // the statusSpace view.
        ViewUtil.listenTopInset(this) {
            activity.statusBarHeight = it
            ViewUtil.acceptView(activity, R.id.statusSpace) {
                val layoutParams = it.layoutParams
                layoutParams.height = activity.statusBarHeight
                it.layoutParams = layoutParams
            }
        }
        nestedScrollView = findViewById(R.id.nestedScrollView)
        appBarLayout = findViewById(R.id.appbarLayout)
        addCartTv = findViewById(R.id.addCartTv)
        addCartBtnContainer = findViewById(R.id.addCartBtnFl)
        shareBtnContainer = findViewById(R.id.shareBtnFl)
        addCartBtn = findViewById(R.id.addCartBtn)
        shareBtn = findViewById(R.id.shareBtn)
        addProductBtn = findViewById(R.id.mainProductAddIv)
        minusProductBtn = findViewById(R.id.mainProductMinusIv)
        goToPayTv = findViewById(R.id.goToPayTv)
        addCartCountTv = findViewById(R.id.addCartCountIv)
        // 产品详情 大图片 高度
        var productImgHeight = 0
        // 产品标题 高度
        var titleHeight = 0
        // 产品参数 高度
        var paramsTotalHeight = 0
        productImgBg = findViewById<View>(R.id.productImgBgV)!!.also {
            val layoutParams = it.layoutParams
            // The image area is 56% of the app screen width, for example 1080 × 0.56 = 604 px.
            // This value is set synchronously, so it is non-zero before any offset event.
            val imageHeight = (ScreenUtils.getAppScreenWidth(AppEt.getAppContext()) * 0.56f).toInt()
            layoutParams.height = imageHeight
            productImgHeight = layoutParams.height
            it.layoutParams = layoutParams
        }

        var hasGetProductInfo = false
        // Sets the source early so productId is available for the request below; bindProductInfo
        // sets it again.
        productInfo.setSource(youLikeResult, productResult)
        // The callback replaces the activity's productResult, which the collect handler reads, and
        // sets the collect icon. productInfo is re-sourced only by bindProductInfo.
        productRepository.loadProduct(
            this,
            productInfo.productId.toString()
        ) { product ->
            productResult = product
            hasGetProductInfo = true
            if (product.hasCollect()) {
                collectBtn?.setImageResource(R.mipmap.product_has_collect)
            } else {
                collectBtn?.setImageResource(R.mipmap.ic_collect_un)
            }
        }
        bindProductInfo()
        collectBtn?.setOnClickListener {
            val productId = productInfo.productId
            // Clicks do nothing while the product id is unknown (-1) or before loadProduct has
            // returned.
            if (productId == -1) {
                return@setOnClickListener
            }
            if (!hasGetProductInfo) {
                return@setOnClickListener
            }
            // The button stays disabled until the success or failure callback calls enableClick,
            // which blocks double requests.
            collectBtn?.isEnabled = false
            val productRet = productResult!!
            val collectModel = CollectModel.getInstance()
            val enableClick = {
                collectBtn?.isEnabled = true
            }
            // An already-collected product goes through setCollectStatus with the stored collect
            // id (0 if there is none) and status 0. On success, the stored id is set to -1.
            if (productRet.hasCollect()) {
                collectModel.setCollectStatus(
                    this@ProductDetailActivity,
                    productRet.collectBean?.id ?: 0,
                    0,
                    {
                        ToastUtils.showShort(R.string.del_collect_sucess)
                        collectBtn?.setImageResource(R.mipmap.ic_collect_un)
                        productRet.collectBean?.id = -1
                        enableClick()
                        hasCollectChanged = true
                    },
                    {
                        enableClick()
                    }
                )
            } else {
                // Otherwise removeCollect is called with the product id and status 1. On success,
                // the new collect id is read from the response's "id" field.
                collectModel.removeCollect(
                    this@ProductDetailActivity,
                    productId,
                    1,
                    { jsonObject ->
                        ToastUtils.showShort(R.string.collect_success)
                        collectBtn?.setImageResource(R.mipmap.product_has_collect)
                        // This flag makes onPause post a FlushProductCollectListEvent once.
                        hasCollectChanged = true
                        // The "id" field may be an array, in which case its first element is used,
                        // or a single primitive. A collectBean is created first if the product has
                        // none.
                        if (jsonObject.isJsonObject) {
                            val jsonObjectId = jsonObject.asJsonObject["id"]
                            ThreadUtils2.execute {
                                if (productRet.collectBean == null) {
                                    productRet.collectBean = CollectListResult()
                                }
                                if (jsonObjectId.isJsonArray) {
                                    productRet.collectBean?.id =
                                        jsonObjectId.asJsonArray[0].asInt
                                } else if (jsonObjectId.isJsonPrimitive) {
                                    productRet.collectBean?.id =
                                        jsonObjectId.asJsonPrimitive.asInt
                                }
                            }
                        }
                        enableClick()
                    },
                    {
                        enableClick()
                    }
                )
            }
        }

        // 获取 产品标题 尺寸数据相关
        ViewUtil.acceptView(this, R.id.product_detail_title_cl) {
            // Measured in a posted runnable so the value is read after layout. Until it runs the
            // height stays 0 and the offset listener does not compute tab offsets.
            it.post { titleHeight = it.measuredHeight }
        }
        // 获取 产品参数 尺寸数据相关
        ViewUtil.acceptView(this, R.id.productParamsCL) {
            it.post { paramsTotalHeight = it.measuredHeight }
        }

        // These three values are written only by the offset listener. scrollOffsetProvider returns
        // 0 for tab 1, and minHeight for tab 2, until the first computation.
        var hasObtainTabHeight = false
        // 第二个tab对应的AppBar偏移
        var nextState1 = 0
        // 第三个tab对应的AppBar偏移（未加最小高度）
        var nextState2 = 0
        // The order here fixes the tab indexes used everywhere else. A missing view throws here
        // because of the non-null assertion.
        tabViews.add(findViewById<TextView>(R.id.text1)!!)
        tabViews.add(findViewById<TextView>(io.rong.imkit.R.id.text2)!!)
        tabViews.add(findViewById<TextView>(R.id.text3)!!)
        // Loads the arrow drawables off the main thread. showTabs may run before they arrive and
        // then sets a null image.
        ThreadUtils.runOnIo {
            val context = AppEt.getAppContext()
            tabArrowDrawables[0] = ContextCompat.getDrawable(
                context,
                R.mipmap.product_info_arrow_down_black
            )
            tabArrowDrawables[1] = ContextCompat.getDrawable(
                context,
                R.mipmap.common_arrow_down_white_round
            )
        }

        //一个TouchSlop代表两个点放在一起感觉一样显示
        val touchSlop = ViewConfiguration.get(AppEt.getAppContext()).scaledTouchSlop * 1
        // info层竖向布局的最小高度
        val minHeight = ViewCompat.getMinimumHeight(productInfoContainer!!)

        // Repeats the logic of handleAppBarOffset on this method's local variables; see its worked
        // example. Each offset change also writes an error-level log line.
        appBarLayout?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, offset ->
                if (!hasObtainTabHeight && productImgHeight != 0 && titleHeight != 0 && paramsTotalHeight != 0) {
                    nextState1 = -(productImgHeight + titleHeight - minHeight)
                    nextState2 = -(productImgHeight + titleHeight + paramsTotalHeight)
                    hasObtainTabHeight = true
                }
                Log.e(
                    "ProductDetail",
                    "hello offset = $offset oneHeight = $nextState1 twoHeight = $nextState2"
                )
                if (hasObtainTabHeight) {
                    if (offset in (-productImgHeight + minHeight)..0) {
                        showTabs(false)
                    } else if (offset in nextState1..(-productImgHeight + minHeight)) {
                        selectTab(0)
                        showTabs(true)
                    } else if (offset in (nextState2 + minHeight + touchSlop)..nextState1) {
                        selectTab(1)
                    } else if (offset <= nextState2 + minHeight) {
                        selectTab(2)
                    }
                }
            }
        )
        // Example with image 600, minHeight 150 and status bar 60: tab 0 scrolls to -510, tab 1 to
        // nextState1 (-650), and tab 2 to -1200 + 150 = -1050. Any other index gives 0.
        scrollOffsetProvider = {
            when (it) {
                0 -> {
                    -productImgHeight + minHeight - statusBarHeight
                }
                1 -> nextState1
                2 -> nextState2 + minHeight
                else -> 0
            }
        }
        // Cart loading, the share helper and the button icons wait 200 ms. Until then the share
        // button has no click listener.
        DelayHelper.postDelayed(200) {
            activity.refreshCart()
            // 初始化分享帮助类
            activity.initShareHelper()
            val shareIconWidth = DensityUtils.dp2px(20f)
            val shareIconHeight = DensityUtils.dp2px(20f)
            ViewUtil.setTopDrawable(
                activity.shareBtn,
                R.mipmap.ic_btn_share_black,
                shareIconWidth,
                shareIconHeight
            )
            val addBtnDrawableSize = ViewUtil.getDrawableSize(
                activity,
                R.mipmap.ic_add_shop_cart
            )
            // The add-to-cart icon is 24 dp wide, and its height keeps the image's aspect ratio:
            // size[1] × width / size[0]. For example, 48 × 40 at 72 px wide gives 60.
            val giveSize = DensityUtils.dp2px(24f)
            val sizeY = (addBtnDrawableSize[1] * giveSize)
                .toFloat() / addBtnDrawableSize[0]
            ViewUtil.setTopDrawable(
                activity.addCartBtn,
                R.mipmap.ic_add_shop_cart,
                giveSize,
                sizeY.toInt()
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the product data, the pending decode, the tab-offset closure, the EventBus
        // registration, the share helper and the adapter's click callback.
        productInfo.clear()
        RxDisposeHelper.dispose(loadImageTask)
        scrollOffsetProvider = null
        EventBus.getDefault().unregister(this)
        shareHelper?.release()
        recommendAdapter?.itemClickListener = null
    }

    override fun onPause() {
        super.onPause()
        // Posts at most one refresh event per pause, and only after a successful collect change;
        // the flag is then reset.
        if (hasCollectChanged) {
            EventBusUtils.post(FlushProductCollectListEvent())
            hasCollectChanged = false
        }
    }

    /**
     * Runs on the main thread. It is ignored for null events or when the user is logged out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayActionSuccess(event: PayActionEvent?) {
        if (event == null || !MyApplication.instance().isLoggedIn()) {
            return
        }
        val lifecycle = this.lifecycle
        // When the screen is resumed, the cart reloads after 50 ms. Otherwise a one-shot observer
        // reloads it on the next resume and removes itself.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            DelayHelper.postDelayed(50) {
                this.cartPresenter.loadCartList()
            }
        } else {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    this@ProductDetailActivity.cartPresenter.loadCartList()
                    lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * Tapping the already selected tab does nothing. The method also does nothing without the
     * AppBar or after onDestroy has cleared the provider.
     */
    private fun scrollToTab(
        tabType: Int,
        tabTV: TextView
    ) {
        if (tabTV.isSelected) {
            return
        }
        val appBarLayout = this.appBarLayout ?: return
        val provider = this.scrollOffsetProvider ?: return
        val offset = provider(tabType) ?: 0
        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Assumes the AppBar uses AppBarLayout.Behavior and moves it by setting the offset
        // directly, without animation.
        val behavior = layoutParams.behavior as AppBarLayout.Behavior
        behavior.setTopAndBottomOffset(offset)
        this.selectTab(tabType)
    }

    /**
     * 显示或隐藏tab，并切换标题栏样式
     */
    private fun showTabs(show: Boolean) {
        // The tabs become INVISIBLE rather than GONE, so they keep their space. Click listeners
        // are set again on every call.
        tabViews.forEachIndexed { index, tab ->
            tab.visibility = if (show) View.VISIBLE else View.INVISIBLE
            tab.setOnClickListener { scrollToTab(index, tab) }
        }
        // A visible tab row goes with a white toolbar and arrow slot 0; hidden tabs go with a
        // transparent toolbar and slot 1.
        if (show) {
            backIv?.setImageDrawable(tabArrowDrawables[0])
            toolbarContainer?.setBackgroundColor(Color.WHITE)
        } else {
            backIv?.setImageDrawable(tabArrowDrawables[1])
            toolbarContainer?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * 选中某个tab
     * @param state 0 tab1 1 tab2 2 tab3
     */
    private fun selectTab(state: Int) {
        // Only the tab at index state becomes selected and bold. A state outside 0..2 clears every
        // tab.
        var index = 0
        tabViews.forEach {
            val setSelectState = state == index
            it.isSelected = setSelectState
            if (setSelectState) {
                it.typeface = Typeface.DEFAULT_BOLD
            } else {
                it.typeface = Typeface.DEFAULT
            }
            index++
        }
    }

    private fun initShareHelper() {
        this.shareHelper = ThirdPartyShareHelper(this)
        // The share text is the name, three spaces, then the formatted price, for example "Tea
        // 3.46". The product id is passed as a string.
        shareBtnContainer?.setOnClickListener(View.OnClickListener {
            val price = productInfo.price
            val needShowPrice = priceFormat.format(price)
            shareHelper?.showDialog(
                productInfo.imageUrl,
                productInfo.name,
                "${productInfo.name}   $needShowPrice",
                productInfo.productId.toString()
            )
        })
    }

    /**
     * For this CartView callback, this screen opens the login screen.
     */
    override fun dismissLoading() {
        LoginActivity.launch(this)
    }

    override fun showCartList(list: MutableList<ShoppingCartResult>?) {
        // An empty or null cart hides the count badge and the minus button, and sets every
        // recommended item's count to 0.
        if (list == null || list.isEmpty()) {
            addCartCountTv?.visibility = View.GONE
            minusProductBtn?.visibility = View.GONE
            recommendAdapter?.dataList?.forEach { it.cartCount = 0 }
            AdapterUtils.applyToAdapter(this.recommendRv, null)
            return
        }
        var findResult = false
        list.forEach {
            if (it.productId == productInfo.productId) {
                findResult = true
                // Stores the cart entry's id, not its quantity, in productInfo.cartCount. The
                // quantity decides whether the badge and minus button show.
                productInfo.setCartCount(productInfo.productId, it.id)
                val withProductCount = it.number
                addCartCountTv?.text = withProductCount.toString()
                addCartCountTv?.visibility = if (withProductCount > 0) View.VISIBLE else View.GONE
                minusProductBtn?.visibility = if (withProductCount > 0) View.VISIBLE else View.GONE
            }
        }
        // The badge text is reset to 0 when the cart has no entry for this product.
        if (!findResult) {
            addCartCountTv?.text = 0.toString()
            addCartCountTv?.visibility = View.GONE
            minusProductBtn?.visibility = View.GONE
        }

        // Each recommended item is reset to 0, then given the quantity of the cart entry whose
        // productId equals the item's id. Items not in the cart keep 0.
        recommendAdapter?.dataList?.takeIf {
            it.isNotEmpty()
        }?.let { dataList ->
            dataList.forEach {
                it.cartCount = 0
                list.forEach { data ->
                    if (!findResult && it.id == productInfo.productId) {
                        it.cartCount = 0
                    }
                    if (data.productId == it.id) {
                        it.cartCount = data.number
                    }
                }
            }
            AdapterUtils.applyToAdapter(this.recommendRv, null)
        }
    }

    /**
     * This callback triggers a fresh cart load instead of hiding a loader.
     */
    override fun hideCartLoading() {
        this.refreshCart()
    }

    override fun addActivityResultListener(q: ((Int, Int, Intent?) -> Unit)?) {
        this.activityResultListener = q
    }

    /**
     * Forwards every result to the single registered listener, if any, after the base class has
     * handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.activityResultListener?.invoke(requestCode, resultCode, data)
    }

}
