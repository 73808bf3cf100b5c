/*
 * Shows a server-loaded list of promoted products, lets the user pick quantities, and opens an
 * order confirmation screen with the chosen items. Rows without sub-products change their count in
 * place, while rows with sub-products open a floating layout where each sub-product gets its own
 * count. Counts are kept in each row's countTv tag under R.id.countTv and read back by scanning
 * the RecyclerView, so only rows that currently have an attached view holder are counted. The
 * firstOrder flag comes from a server check and switches both the selection rules and the
 * discounted pricing in getAllowedCount. floatPlayVideoHelper ties a video player to a list
 * position and is moved between rows on scroll, click and resume.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.example.videoplaymodule.ExoPlayerConfig
import com.tellador.customer.databinding.ActivityHotPromoteBinding
import com.tellador.customer.databinding.ItemProductDetailShowBinding
import com.tellador.customer.databinding.ItemShowSubProductItemLayoutBinding
import com.tellador.customer.databinding.LayoutFlaotSelectProductBinding
import com.tellador.customer.databinding.PlayerFullFloatingExternalLayoutBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.view.activity.OrderActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import imageloader.ImageLoader2
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.launch

/**
 * The layout id goes to BaseLifeCycleActivity, and rootBinding is bound later in onCreate from the
 * root view that is already inflated.
 */
class HotPromoteActivity : BaseLifeCycleActivity(R.layout.activity_hot_promote) {

    /** 根布局的视图绑定对象。 */
    internal lateinit var rootBinding: ActivityHotPromoteBinding

    /** 热门推广商品列表的适配器。 */
    private lateinit var adapter: ListSimpleAdapter<ActivityProductResult>

    /** 当前选中的推广商品。 */
    private var selectedProduct: ActivityProductResult? = null

    /** 商品选择浮层的视图绑定对象。 */
    private lateinit var floatingLayoutBind: LayoutFlaotSelectProductBinding

    /** 返回按钮的拦截回调。 */
    private var backCallback: OnBackPressedCallback? = null

    /** 商品选择浮层内展示的子商品列表适配器。 */
    private lateinit var subAdapter: ListSimpleAdapter<ActivityProductResult.ProductItem>

    /** 存储选择商品总数的变量。 */
    private var totalCount = 0

    /** 选中的总金额。 */
    private var totalPrice = 0.0

    /** 当前展示的子商品数据。 */
    private var productItems = ArrayList<ActivityProductResult.ProductItem>()

    /** 价格格式化器，最多保留两位小数。 */
    private val priceFormat = DecimalFormat("#.##")

    /** 从ui中解析出的数据集合。 */
    private val cartItems = ArrayList<SelectedProduct>()

    /** 按位置记录的子商品选择数量。 */
    private val positionCounts = ArrayMap<Int, Int>()

    /** 是否为首单用户，首单与非首单的选择规则不同。 */
    internal var firstOrder = true

    /** 是否已完成首单状态的预检查。 */
    private var preCheckDone = AtomicBoolean(false)

    /** 浮层布局是否正在异步加载中。 */
    private var loadingFlag = AtomicBoolean(false)

    /**
     * 清空商品选择浮层内所有子商品的入单数量，并恢复UI里的数量显示。
     */
    private fun resetSubProductCounts() {
        // Both the text and the tag are set to zero. confirmSelection and updateSubProductCount
        // read the tag, while refreshCartItems reads the text. Positions without an attached view
        // holder are skipped.
        val count = subAdapter.itemCount
        if (count > 0) {
            for (index in 0 until count) {
                val viewHolder =
                    floatingLayoutBind.selectProductList.findViewHolderForAdapterPosition(index) ?: continue
                // DataBindingUtil.bind returns the binding that already exists for a bound view,
                // so this reaches the row's current widgets rather than a fresh binding.
                DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(viewHolder.itemView)?.let { childBinding ->
                    with(childBinding) {
                        countTv.setText("0")
                        countTv.setTag(R.id.countTv, 0)
                    }
                }
            }
        }
    }

    /**
     * 更新浮层中显示的当前推广商品信息。
     */
    private fun updateFloatingProduct() {
        // Returns when there are no sub-products or no selected parent. The image comes from the
        // first sub-product, but the title comes from selectedProduct.
        if (productItems.isEmpty()) return
        val item = productItems.first()
        val selected = selectedProduct ?: return
        ImageLoader2.load(this.floatingLayoutBind.imageLoadIv, item.img)
        this.floatingLayoutBind.titleTv.text = selected.name ?: ""
        // The list refresh is posted, so it runs in a later main-thread pass after showFloatLayout
        // has made the layout visible.
        this.floatingLayoutBind.root.post {
            refreshSubAdapter()
        }
    }

    /**
     * 用当前子商品数据刷新浮层列表，并显示前两项的价格。
     */
    private fun refreshSubAdapter() {
        // The adapter is rebuilt from productItems. price1Tv gets the first item's finalPrice and
        // price2Tv gets the second item's price, but only when there are at least two items. With
        // one item, both labels keep their earlier text.
        subAdapter.clear()
        subAdapter.setData(productItems)
        if (subAdapter.itemCount > 1) {
            floatingLayoutBind.price1Tv.text = subAdapter.getItem(0).finalPrice.toString()
            floatingLayoutBind.price2Tv.text = subAdapter.getItem(1).price.toString()
        }
    }

    /**
     * 获取当前可见的播放器视图绑定对象。
     *
     * @return 可见的播放器绑定对象，若不存在则返回null。
     */
    private fun getVisiblePlayerBinding(): PlayerFullFloatingExternalLayoutBinding? {
        // The player layout is taken to be child 0 of the activity-level externalVideoLayout. A
        // binding is returned only when that child's root is VISIBLE, and onBackPressed and
        // onResume use this to detect the overlay.
        if (rootBinding.externalVideoLayout.childCount > 0) {
            return DataBindingUtil.bind<PlayerFullFloatingExternalLayoutBinding>(rootBinding.externalVideoLayout.getChildAt(0))
                ?.takeIf { binding ->
                    binding.root != null && binding.root.visibility == View.VISIBLE
                }
        }
        return null
    }

    /**
     * 异步初始化商品选择浮层的视图与相关交互。
     */
    private fun initFloatProductLayout() {
        // The first guard covers an inflation already in flight and the second covers one that has
        // finished. loadingFlag is set before inflation starts and cleared at the end of the
        // callback.
        if (loadingFlag.get()) return
        if (this::floatingLayoutBind.isInitialized) return
        val rootView = this.rootBinding.root as ViewGroup
        loadingFlag.compareAndSet(false, true)
        // AsyncLayoutInflater inflates away from the main thread and calls back on the main
        // thread. The root is used only to build layout params, and the view is attached by hand
        // below.
        AsyncLayoutInflater(this).inflate(
            R.layout.layout_flaot_select_product,
            rootView
        ) { view: View, _: Int, _: ViewGroup? ->
            view.visibility = View.GONE
            // The !! means the layout must be a data-binding layout. Otherwise bind returns null
            // and this throws.
            this.floatingLayoutBind =
                DataBindingUtil.bind<LayoutFlaotSelectProductBinding>(view)!!
            // Full width, wrapped height, pinned to the parent's bottom and start, so the layout
            // sits along the bottom edge of the root ConstraintLayout.
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            (rootView as ConstraintLayout).addView(view, layoutParams)
            // Tapping emptyLayout hides the layout. confirmSelection also clicks it
            // programmatically to close after a valid selection.
            this.floatingLayoutBind.emptyLayout.setOnClickListener(this::hideFloatLayout)
            // The callback is created enabled. If the layout is hidden, the callback disables
            // itself and dispatches back again so the activity's default handling runs. If the
            // layout is shown, the callback only hides it. showFloatLayout re-enables the callback
            // each time the layout is shown.
            this.backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (floatingLayoutBind.root.visibility != View.VISIBLE) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        floatingLayoutBind.root.visibility = View.GONE
                        isEnabled = false
                    }
                }
            }
            // Starts the summary at zero items and zero price, which renders as 共0个 followed by
            // ￥0.
            updateTotalText(0, 0.0)
            // Registered with this activity as the lifecycle owner, so the dispatcher removes the
            // callback when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this@HotPromoteActivity, backCallback!!)
            // subAdapter is created only here, inside the inflation callback. Code that reads
            // subAdapter without an isInitialized check must run after inflation has finished.
            subAdapter = ListSimpleAdapter(
                this,
                ArrayList(),
                R.layout.item_show_sub_product_item_layout
            )
            this.floatingLayoutBind.selectProductList.adapter = subAdapter
            this.floatingLayoutBind.selectProductList.layoutManager = LinearLayoutManager(this)
            // SubProductItemBinder fills the row first, and then the count listeners are attached
            // to the same row binding.
            subAdapter.bindCallback = setBindCallback@{ holder, item, position ->
                SubProductItemBinder(this@HotPromoteActivity).invoke(holder, item, position)
                holder?.let {
                    DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(holder.itemView)
                        ?.takeIf { e -> item != null && e.root != null }?.also { childBinding ->
                            val decreaseClick = {
                                updateSubProductCount(holder, childBinding, false)
                            }
                            val increaseClick = {
                                updateSubProductCount(holder, childBinding, true)
                            }
                            // The watcher reads only the text: empty or non-digit text counts as
                            // 0. Outside a first order, a value below originalCount switches the
                            // row to normalOrderView. For example, with originalCount 3, typing 2
                            // shows normalOrderView.
                            childBinding.countTv.addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    val text = s.toString().run {
                                        if (this.isEmpty() || !TextUtils.isDigitsOnly(this)) {
                                            0
                                        } else this.toInt()
                                    }
                                    setCursorAtEnd(childBinding, s.toString())
                                    // bindingAdapterPosition is negative when the holder is not
                                    // bound to an adapter position. The return prevents getItem
                                    // from being called with that value.
                                    val position = holder.bindingAdapterPosition
                                    if (position < 0) return
                                    val maxCount = subAdapter.getItem(position)
                                    if (!this@HotPromoteActivity.firstOrder && (text < maxCount.originalCount)) {
                                        childBinding.firstOrderView.visibility = View.INVISIBLE
                                        childBinding.normalOrderView.visibility = View.VISIBLE
                                    }
                                }

                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                }

                            })
                            // Both buttons route to updateSubProductCount, which applies the
                            // first-order or minimum-count step rules and then recomputes the
                            // totals.
                            childBinding.increaseButton.setOnClickListener {
                                increaseClick()
                            }
                            childBinding.decreaseButton.setOnClickListener {
                                decreaseClick()
                            }
                        }
                }
            }
            // Adds a ripple to the floating submit button through the ViewUtilKt extension.
            // Tapping the button runs confirmSelection.
            ViewUtilKt.run { floatingLayoutBind.submitButton.addRippleForView(Color.BLACK, 0f) }
            this.floatingLayoutBind.submitButton.setOnClickListener(this::confirmSelection)
            // Clears the in-flight flag last. Later calls to this method then return on the
            // isInitialized check instead of inflating again.
            loadingFlag.compareAndSet(true, false)
        }
    }

    /**
     * Hiding also disables backCallback, so the next back press goes straight to normal handling.
     */
    private fun hideFloatLayout(view: View) {
        this.floatingLayoutBind.root.visibility = View.GONE
        this.backCallback?.isEnabled = false
    }

    /**
     * Validates the sub-product counts from the row tags, copies the computed totals to list row
     * 0, and closes the layout. Outside a first order, each row is checked against its minimum
     * (originalCount) and maximum (restrictCount). Only the first message found is kept.
     */
    private fun confirmSelection(view: View) {
        if (!firstOrder) {
            val subProductList = floatingLayoutBind.selectProductList
            val count = subAdapter.itemCount
            var localSum = 0
            var tip = ""
            var isRestrict = false
            if (count > 0) {
                for (i in 0 until count) {
                    val viewHolder =
                        subProductList.findViewHolderForAdapterPosition(i) ?: continue
                    DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(viewHolder.itemView)
                        ?.takeIf { !firstOrder }
                        ?.let { childBinding ->
                            val productItem = subAdapter.getItem(i)
                            val selectCount =
                                childBinding.countTv.getTag(R.id.countTv) as? Int ?: 0
                            if (selectCount < productItem.originalCount) {
                                if (tip.isEmpty()) {
                                    tip =
                                        productItem.name + "最少购买${productItem.originalCount}个"
                                }
                            } else if (productItem.restrictCount in 1 until selectCount) {
                                if (tip.isEmpty()) {
                                    tip =
                                        productItem.name + "最多购买${productItem.restrictCount}个"
                                }
                                isRestrict = true
                            }
                            localSum += selectCount
                        }
                }
            }
            // With nothing selected, the first tip is shown if there is one, otherwise the generic
            // no-selection text. A minimum tip alone does not block a non-zero selection, but a
            // maximum violation does.
            if (localSum <= 0) {
                if (tip.isNotEmpty()) {
                    ToastUtils.showShort(tip)
                } else {
                    ToastUtils.showShort(R.string.no_select_product)
                }
                return
            } else if (isRestrict) {
                ToastUtils.showShort(tip)
                return
            }
        } else {
            // For a first order, at most one sub-product may have a non-zero count. Selecting none
            // passes through to the copy step below.
            val subProductList = floatingLayoutBind.selectProductList
            val count = subAdapter.itemCount
            var selectSum = 0
            var hasCount = false
            val builder = SpannableStringBuilder()
            if (count > 0) {
                for (i in 0 until count) {
                    val viewHolder =
                        subProductList.findViewHolderForAdapterPosition(i) ?: continue
                    DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(viewHolder.itemView)
                        ?.takeIf { firstOrder }
                        ?.let { childBinding ->
                            val productItem = subAdapter.getItem(i)
                            val selectCount =
                                childBinding.countTv.getTag(R.id.countTv) as? Int ?: 0
                            hasCount = selectCount > 0
                            if (hasCount) {
                                selectSum++
                                if (builder.isNotEmpty()) builder.append(",")
                                builder.append(productItem.name)
                            }
                        }
                }
            }
            // For example, if two rows named A and B both have counts, the toast reads "A,B"
            // followed by the can_only_buy_one string, and the layout stays open.
            if (selectSum > 1) {
                builder.append(AppEt.getString(R.string.can_only_buy_one))
                ToastUtils.showShort(builder.toString())
                return
            }
        }
        // totalCount and totalPrice were set by refreshCartItems. They are written into adapter
        // position 0, which is updated only when that row has an attached view holder.
        val firstHolder =
            rootBinding.recyclerView.findViewHolderForAdapterPosition(0)
        if (firstHolder != null) {
            DataBindingUtil.bind<ItemProductDetailShowBinding>(firstHolder.itemView)!!.also { itemBinding ->
                with(itemBinding) {
                    countTv.setText(totalCount.toString())
                    countTv.setTag(R.id.countTv, totalCount)
                    priceTv.text = priceFormat.format(totalPrice)
                    // The decrease button stays INVISIBLE in both branches, and only the count
                    // label's visibility follows the total.
                    if (totalCount <= 0) {
                        countTv.visibility = View.INVISIBLE
                        decreaseButton.visibility = View.INVISIBLE
                    } else {
                        decreaseButton.visibility = View.INVISIBLE
                        countTv.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Closes the layout through emptyLayout's click listener, hideFloatLayout, which also
        // disables backCallback.
        floatingLayoutBind.emptyLayout.performClick()
    }

    /**
     * 判断商品浮层播放器是否处于可见状态。
     *
     * @return true表示浮层播放器可见，false表示不可见。
     */
    private fun isFloatPlayerVisible(): Boolean {
        // Uses the same check as getVisiblePlayerBinding, so this is true only when a player child
        // is present and its root is VISIBLE.
        return getVisiblePlayerBinding()
            ?.let { binding -> binding.root.visibility == View.VISIBLE } == true
    }

    /**
     * 从服务器加载推广商品列表，并刷新UI及播放资源。
     */
    private fun loadHttpData() {
        // On success, the adapter data is replaced. selectedProduct is then re-pointed to the item
        // with the same id in the new list, so the == comparison in submitOrder matches the new
        // instance. The failure callback does nothing.
        NewActivityHttpModel.fetchActivityProductList(this@HotPromoteActivity, { it: ArrayList<ActivityProductResult> ->
            val adapterNonNull = adapter
            adapterNonNull.clear()
            adapterNonNull.setData(it)
            if (selectedProduct != null) {
                for (index in 0 until it.size) {
                    val item = it.getOrNull(index) ?: continue
                    if (item.id == selectedProduct!!.id) {
                        selectedProduct = item
                        break
                    }
                }
            }
            // Collects video URLs in list order and skips items whose url is null. The list is
            // then passed to floatPlayVideoHelper.
            val urls = ArrayList<String>()
            for (item in it) {
                item.url?.let { url -> urls.add(url) }
            }
            floatPlayVideoHelper.setUrls(urls)
        }) {
        }
    }

    /**
     * 根据刘海屏信息调整返回按钮的顶部间距，并加载背景图。
     */
    private fun applyTopInset(
        layoutRootView: View,
        activity: HotPromoteActivity
    ) {
        // Called from a post in onCreate so that rootWindowInsets is available after the view is
        // attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var top: Int
            // On API 29 and above, the margin is the height of the top cutout rect, falling back
            // to ExoPlayerConfig.radius when that height is 0. Without a cutout the margin is
            // left unchanged. Older versions always use the radius.
            layoutRootView.rootWindowInsets?.displayCutout?.let { cutout ->
                if (!cutout.boundingRects.isNullOrEmpty()) {
                    top = cutout.boundingRectTop.height()
                    if (top <= 0) top = ExoPlayerConfig.radius
                    ViewUtil.setTopMargin(activity.rootBinding.leftExitLayout, top)
                }
            }
        } else {
            ViewUtil.setTopMargin(activity.rootBinding.leftExitLayout, ExoPlayerConfig.radius)
        }
        // The background image is loaded on every API level, whether or not a cutout was found.
        ExtSourceLoadHelper.loadNewOrderBigPicture(activity.rootBinding.backgroundImage)
    }

    /**
     * 测量底部操作区域的高度，供列表布局计算偏移。
     */
    private fun measureBottomLayoutHeight(
        bottomLayoutHeight: IntRef,
        activity: HotPromoteActivity
    ) {
        // Read inside a post after layout, so measuredHeight is set. The IntRef is shared with the
        // bottom-offset decoration, which adds nothing until this value is positive.
        bottomLayoutHeight.element = activity.rootBinding.bottomLayout
            .measuredHeight
    }

    /**
     * 收集列表中选中的商品信息，生成订单参数并跳转到下单页面。
     */
    private fun submitOrder(view: View) {
        // Builds one FullOrderInfo per selected item, scanning only adapter positions that have an
        // attached view holder. The row matching selectedProduct contributes its sub-products from
        // cartItems, and every other row contributes its own tag count. An empty selection shows a
        // toast and does not navigate.
        val recyclerView = rootBinding.recyclerView
        val arrayList =
            ArrayList<CreateOrderParam.FullOrderInfo>()
        var count = 0
        if (recyclerView.childCount > 0) {
            for (index in 0 until adapter.itemCount) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) ?: continue
                DataBindingUtil.bind<ItemProductDetailShowBinding>(viewHolder.itemView)
                    ?.let {
                        val item = CreateOrderParam.FullOrderInfo()
                        val product = adapter.getItem(index)
                        // This compares with ==, so it relies on equality of
                        // ActivityProductResult. loadHttpData keeps selectedProduct pointing at
                        // the current list's instance.
                        if (product == this@HotPromoteActivity.selectedProduct) {
                            // Returns without navigating when the floating total exceeds this
                            // product's stock. For example, number 5 with totalCount 6 shows
                            // product_exceed_count.
                            if (totalCount > product.number) {
                                ToastUtils.showShort(R.string.product_exceed_count)
                                return
                            }
                            count += totalCount
                            this@HotPromoteActivity.cartItems.forEach { selected ->
                                val orderItem = CreateOrderParam.FullOrderInfo()
                                orderItem.productId = selected.productId
                                orderItem.price = selected.finalPrice
                                orderItem.originPrice = selected.price
                                orderItem.finalPrice = selected.finalPrice
                                orderItem.number = selected.count
                                orderItem.img = selected.img
                                orderItem.title = selected.name
                                // Every sub-product entry carries the parent product's id.
                                // productId and prices come from the sub-product.
                                orderItem.id = product.id
                                orderItem.disCountNumber = selected.restrictCount
                                // Sub-products with a zero count add nothing to the order list,
                                // although totalCount was already added to count above.
                                if (selected.count > 0) {
                                    arrayList.add(orderItem)
                                }
                            }
                        } else {
                            // Rows without sub-products keep their chosen count in the countTv
                            // tag, as written by updateProductCount.
                            val intValue = it.countTv.getTag(R.id.countTv) as? Int ?: 0
                            count += intValue
                            item.productId = product.productId
                            item.number = intValue
                            item.originPrice = product.price
                            item.price = product.finalPrice
                            item.finalPrice = product.finalPrice
                            item.img = product.img ?: ""
                            item.title = product.name ?: ""
                            item.id = product.id
                            // disCountNumber takes the product's count field, just as
                            // refreshCartItems copies a sub-product's count into restrictCount.
                            item.disCountNumber = product.count
                            if (intValue > 0) {
                                arrayList.add(item)
                            }
                        }
                    }
            }
        }
        // count sums the tag counts and totalCount for the selected row, so an all-zero selection
        // stops here with a toast.
        if (count <= 0) {
            ToastUtils.showShort(R.string.please_select_product)
            return
        }
        // The order list goes to the confirmation screen under orderInfos, along with the current
        // firstOrder flag.
        val bundle =
            bundleOf("orderInfos" to arrayList, "isFirstActivityOrder" to firstOrder)
        ThreadUtils2.runOnUiThread {
            ActivityNavigator.startActivity(
                this,
                ConfirmProductActivityEt::class.java,
                bundle,
                true,
                null
            )
        }
        // About 133 ms after navigation starts, refreshSelectedPrices clears the totals and the
        // shown counts.
        DelayHelper.postDelayed(133L) {
            refreshPricesAfterOrder(this)
        }
    }

    /**
     * Indirection used by the delayed reset after submitOrder.
     */
    private fun refreshPricesAfterOrder(activity: HotPromoteActivity) {
        activity.refreshSelectedPrices()
    }

    private fun openOrderPage(view: View) {
        OrderActivity.startPromote(view.context)
    }

    /**
     * Called from a post in onCreate, so inflation starts after the first layout pass of the list.
     */
    private fun initFloatProductLayoutDeferred(activity: HotPromoteActivity) {
        activity.initFloatProductLayout()
    }

    /**
     * Goes through this activity's onBackPressed, so a visible video overlay is closed before the
     * screen itself.
     */
    private fun onBackClick(view: View) {
        this.onBackPressed()
    }

    /**
     * Runs 500 ms after each resume. It applies the same cutout margin as applyTopInset, but reads
     * insets from ActivityEt.getLayoutRootView and does not load the background.
     */
    private fun applyDelayedTopInset(activity: HotPromoteActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            var i: Int
            val view = ActivityEt.getLayoutRootView(activity)
            view.rootWindowInsets?.displayCutout?.let { cutout ->
                if (!cutout.boundingRects.isNullOrEmpty()) {
                    i = cutout.boundingRectTop.height()
                    if (i <= 0) i = ExoPlayerConfig.radius
                    ViewUtil.setTopMargin(activity.rootBinding.leftExitLayout, i)
                }
            }
        } else {
            // Below API 29, the radius is filled from BarUtils.getStatusBarHeight() when it is not yet positive, and
            // then used as the margin.
            if (ExoPlayerConfig.radius <= 0) {
                ExoPlayerConfig.radius = BarUtils.getStatusBarHeight()
            }
            ViewUtil.setTopMargin(activity.rootBinding.leftExitLayout, ExoPlayerConfig.radius)
        }
    }

    /**
     * Called from a post in showExternalVideoAt, after the row's video container has been made
     * visible.
     */
    private fun attachExternalVideo(
        activity: HotPromoteActivity,
        bind: ItemProductDetailShowBinding
    ) {
        activity.floatPlayVideoHelper.showFloatingPlayer(activity, bind.externalVideoLayout)
    }

    /** 记录浮层内单个子商品选择数量与价格的内部类。 */
    class SelectedProduct {

        /** 选中的商品数量。 */
        var count = 0

        /** 商品的售价。 */
        var price = 0.0

        /** 最终的商品售价。 */
        var finalPrice = 0.0

        /** 商品对应的ID。 */
        var productId = 0

        /** 可按最终售价购买的数量。 */
        var restrictCount = 0

        /** 图片资源地址 */
        var img = ""

        /** 商品的名称。 */
        var name = ""
    }

    /**
     * 刷新商品选择浮层中显示的总数量与总金额。
     *
     * @param total 选中的商品总数量。
     * @param price 选中的商品总金额。
     */
    private fun updateTotalText(total: Int, price: Double) {
        // Renders 共{total}个, two tabs, then ￥{price}, with both numbers in 16sp, bold, in the
        // highlight red. For example, total 3 and price 12.5 give 共3个 and ￥12.5.
        // floatingLayoutBind must already be initialized.
        val size =
            ConvertUtils.sp2px(16.0f)
        val builder = SpannableStringBuilder()
        builder.append("共")
        val totalStart = builder.length
        builder.append(total.toString())
        val primary = AppEt.getColor(R.color.color_highlight_red)
        // Span ranges are taken from the lengths actually appended, so multi-digit numbers are
        // fully covered.
        val totalEnd = totalStart + total.toString().length
        builder.setSpan(
            AbsoluteSizeSpan(size, false),
            totalStart,
            totalEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(primary),
            totalStart,
            totalEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            totalStart,
            totalEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append("个\t\t￥")
        val priceStart = builder.length
        // "#.##" keeps at most two decimals and drops trailing zeros. For example, 10.0 renders as
        // 10 and 3.456 as 3.46.
        val priceText = priceFormat.format(price)
        builder.append(priceText)
        val priceEnd = priceStart + priceText.length
        builder.setSpan(
            AbsoluteSizeSpan(size, false),
            priceStart,
            priceEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(primary),
            priceStart,
            priceEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            priceStart,
            priceEnd,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this.floatingLayoutBind.productTotalInfoLayout.text = builder
    }

    /**
     * 增减列表商品数量并同步到视图绑定对象。
     *
     * @param position 商品所在的列表位置。
     * @param bind 当前商品项的视图绑定对象。
     * @param isIncrease 是否执行增加角标数量的操作。
     */
    private fun updateProductCount(
        position: Int,
        bind: ItemProductDetailShowBinding,
        isIncrease: Boolean
    ) {
        // The count lives in the tag and is clamped to [0, data.number]. For example, with number
        // 2 and a current count of 2, an increase stays at 2. Products with zero stock ignore
        // clicks.
        var count = bind.countTv.getTag(R.id.countTv) as? Int ?: 0
        val data = this.adapter.getItem(position)
        if (data.number <= 0) return
        count += if (isIncrease) {
            1
        } else {
            -1
        }
        if (count < 0) count = 0
        if (count > data.number) count = data.number
        bind.countTv.setText(count.toString())
        bind.countTv.setTag(R.id.countTv, count)
        // At zero, both the count and the decrease button are hidden. Above zero, the decrease
        // button is shown only for products without sub-products.
        if (count <= 0) {
            bind.decreaseButton.visibility = View.INVISIBLE
            bind.countTv.visibility = View.INVISIBLE
        } else {
            if (data.productList.isNullOrEmpty()) {
                bind.decreaseButton.visibility = View.VISIBLE
            } else {
                bind.decreaseButton.visibility = View.INVISIBLE
            }
            bind.countTv.visibility = View.VISIBLE
        }
        // The row price becomes count times finalPrice, formatted, but only for positions after
        // the first and only for products without sub-products. For example, 3 × 9.9 renders as
        // 29.7.
        if (position > 0 && data.productList.isNullOrEmpty()) {
            bind.priceTv.text = priceFormat.format(count * data.finalPrice)
        }
    }

    /**
     * 根据下单限制调整浮层内单个子商品的入单数量。
     *
     * @param holder 当前子商品项的视图 ViewHolder。
     * @param bind 当前子商品项的视图绑定对象。
     * @param increment true 表示增加数量，false 表示减少数量。
     */
    internal fun updateSubProductCount(
        holder: ViewHolder,
        bind: ItemShowSubProductItemLayoutBinding,
        increment: Boolean
    ) {
        // The step is normally 1. Outside a first order, counts below originalCount jump straight
        // to the minimum or to 0. For example, with originalCount 3: 0 increases to 3, 3 increases
        // to 4, and 3 decreases to 2, which is then forced to 0. There is no upper limit here,
        // because confirmSelection checks restrictCount.
        var currentCount = bind.countTv.getTag(R.id.countTv) as? Int ?: 0
        val productItem = subAdapter.getItem(holder.bindingAdapterPosition)
        val defaultCount = 1
        var deltaCount = defaultCount
        if (!firstOrder) if (currentCount < productItem.originalCount) deltaCount =
            if (increment) productItem.originalCount - currentCount else currentCount
        currentCount += if (increment) {
            deltaCount
        } else {
            -deltaCount
        }
        // After the step, a non-first-order count that is still under the minimum becomes the
        // minimum when increasing or 0 when decreasing.
        if (!firstOrder) if (currentCount < productItem.originalCount) currentCount =
            if (!increment) 0 else productItem.originalCount
        if (currentCount < 0) currentCount = 0
        val text = currentCount.toString()
        // setText fires the row's TextWatcher. The tag is written afterwards, so the watcher only
        // sees the text.
        bind.countTv.setText(text)
        ThreadUtils2.runOnUiThread {
            setCursorAtEnd(bind, text)
        }
        bind.countTv.setTag(R.id.countTv, currentCount)
        if (!firstOrder) {
            bind.firstOrderView.visibility = View.INVISIBLE
            bind.normalOrderView.visibility = View.VISIBLE
        }
        // Recomputes cartItems, totalCount and totalPrice, and refreshes the summary text from the
        // rows' current counts.
        refreshCartItems()
    }

    /**
     * setSelection to the text length places the cursor after the last character of countTv.
     */
    internal fun setCursorAtEnd(bind: ItemShowSubProductItemLayoutBinding, text: String) {
        bind.countTv.setSelection(text.length)
    }

    /**
     * 显示商品选择浮层，必要时重新初始化布局。
     */
    private fun showFloatLayout() {
        // The first call only starts inflation and returns, and the inflated layout starts as
        // GONE. Only a call after inflation has finished makes it visible, enables the back
        // callback and fills in the product.
        if (!this::floatingLayoutBind.isInitialized) {
            initFloatProductLayout()
            return
        } else {
            floatingLayoutBind.root.visibility = View.VISIBLE
            backCallback?.isEnabled = true
        }
        updateFloatingProduct()
    }

    /**
     * 根据当前选择的商品信息刷新浮层内的数量与价格。
     */
    @SuppressLint("SetTextI18n")
    private fun refreshCartItems() {
        // Until the first-order check has succeeded, this only starts that check and returns
        // without computing totals. The summary therefore stays at its last value until the check
        // has completed.
        if (!preCheckDone.get()) {
            checkPreIsAddOrder()
            return
        }
        val subProductList = floatingLayoutBind.selectProductList
        val manager = subProductList.layoutManager as LinearLayoutManager
        cartItems.clear()
        val itemCount = manager.itemCount
        if (itemCount > 0) {
            for (i in 0 until itemCount) {
                val view = subProductList.findViewHolderForAdapterPosition(i) ?: continue
                DataBindingUtil.bind<ItemShowSubProductItemLayoutBinding>(view.itemView)!!
                    .also {
                        // The count is parsed from the row text rather than the tag, with empty or
                        // non-digit text counting as 0.
                        val numberText = it.countTv.text
                            .toString()
                        val count = if (numberText.isEmpty() || !TextUtils.isDigitsOnly(
                                numberText
                            )
                        ) 0 else numberText.toInt()
                        val source = subAdapter.getItem(i)
                        val selected =
                            SelectedProduct()
                        selected.count = count
                        selected.price = source.price
                        selected.finalPrice = source.finalPrice
                        selected.productId = source.productId
                        selected.img = source.img
                        selected.restrictCount = source.count
                        selected.name = source.name
                        cartItems.add(selected)
                    }
            }
        }
        // positionCounts is keyed by index within cartItems, and getAllowedCount reads it with the
        // same index.
        positionCounts.clear()
        cartItems.forEachIndexed { index, item ->
            positionCounts[index] = item.count
        }
        var priceSum = 0.0
        var countSum = 0
        // Up to the allowed count is charged at finalPrice and the rest at price. For example, in
        // a first order with restrictCount 2, count 3, finalPrice 5 and price 8, the total is 2×5
        // + 1×8 = 18. Outside a first order, the allowed count is 0, so the total is 3×8 = 24.
        cartItems.forEachIndexed { key, item ->
            val finalCount = getAllowedCount(key, item.restrictCount)
            val remainCount = (item.count - finalCount).run {
                if (this < 0) 0 else this
            }
            priceSum += finalCount * item.finalPrice + 0.0 + remainCount * item.price
            countSum += item.count
        }
        // totalCount counts every selected unit, including those charged at the normal price.
        totalCount = countSum
        totalPrice = priceSum
        val finalCount = countSum
        val finalTotal = priceSum
        updateTotalText(finalCount, finalTotal)
    }

    /**
     * 预检用户是否能参与活动首单，并同步UI提示。
     */
    private fun checkPreIsAddOrder() {
        // Any successful response marks the check as done, even one without the firstOrder key. A
        // value of 1 means first order. The failure callback does nothing, so preCheckDone stays
        // false and refreshCartItems keeps re-running the check. Called from onCreate, onResume
        // and refreshCartItems.
        NewActivityHttpModel.checkActivityFirstOrder(this@HotPromoteActivity, {
            preCheckDone.compareAndSet(false, true)
            if (it.isJsonObject && it.asJsonObject.has("firstOrder")) {
                val result = it.asJsonObject["firstOrder"].asInt
                firstOrder = result == 1
                // Rebinds the floating rows so that their binder and listeners see the new
                // firstOrder value.
                if (this::subAdapter.isInitialized && this.subAdapter.itemCount > 0) {
                    this.subAdapter.notifyDataSetChanged()
                }
            }
        }) {

        }
    }

    /**
     * 清空已选数量与总价，并重置列表首项及浮层中的数量显示。
     */
    private fun refreshSelectedPrices() {
        // Returns if the activity's binding is not set yet. It clears both totals and resets row
        // 0's count text and tag. The floating rows are reset only when row 0 is attached and the
        // activity is not finishing.
        if (!this::rootBinding.isInitialized) return
        this.totalCount = 0
        this.totalPrice = 0.0
        val listView = rootBinding.recyclerView
        val viewHolder = listView.findViewHolderForAdapterPosition(0)
        if (viewHolder != null) {
            val itemBind =
                DataBindingUtil.bind<ItemProductDetailShowBinding>(viewHolder.itemView)
            itemBind?.countTv?.setText(totalCount.toString())
            itemBind?.countTv?.setTag(R.id.countTv, totalCount)
            if (this::floatingLayoutBind.isInitialized && !this.isFinishing) {
                this.floatingLayoutBind.selectProductList.post {
                    this.resetSubProductCounts()
                }
            }
        }
    }

    /**
     * A visible video overlay is closed through its closeIv click. Otherwise the base handling
     * runs, which gives the enabled backCallback the first chance to hide the floating layout.
     */
    override fun onBackPressed() {
        if (isFloatPlayerVisible()) {
            getVisiblePlayerBinding()?.closeIv?.performClick()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 根据限制数量计算当前可下单的数量。
     *
     * @param key 商品位置索引，用于读取已选数量。
     * @param count 最大可下单限制。
     * @return 实际可用于下单的数量。
     */
    fun getAllowedCount(key: Int, count: Int): Int {
        // Returns min(selected, limit), floored at 0, where the limit is count in a first order
        // and 0 otherwise. For example, with selected 3 and count 2 the result is 2, and with
        // selected 1 and count 2 it is 1. Outside a first order, it is always 0.
        val selectedCount = this.positionCounts[key] ?: 0
        val maxCount = if (firstOrder) {
            count
        } else {
            0
        }
        if (maxCount > selectedCount) return selectedCount
        if (selectedCount <= 0) return 0
        return if (maxCount >= 0) maxCount else 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cutout mode is set before super.onCreate so the window can draw into the short-edge
        // cutout. applyTopInset then pushes leftExitLayout below the cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.also {
                it.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarLightMode(window, false)
        val view = ActivityEt.getLayoutRootView(this)
        this.rootBinding = DataBindingUtil.bind<ActivityHotPromoteBinding>(view)!!
        // Posted so the root view is attached and rootWindowInsets can be read.
        view.post { applyTopInset(view, this) }

        this.adapter = ListSimpleAdapter(
            this,
            ArrayList<ActivityProductResult>(),
            R.layout.item_product_detail_show
        )
        // Each row gets its cover image, a remaining-stock line with the number enlarged and
        // colored, its name and its price. Its buttons, cover tap and video-container tap are also
        // wired here. When no overlay is visible and this row is the helper's current position,
        // the player is started and placed in this row.
        adapter.bindCallback = setBindCallback@{ viewHolder, productDetailEntity, index ->
            if (viewHolder == null || productDetailEntity == null) return@setBindCallback
            val itemBinding = DataBindingUtil.bind<ItemProductDetailShowBinding>(
                viewHolder.itemView
            ) ?: return@setBindCallback
            ImageLoader2.load(itemBinding.coverImage, productDetailEntity.img)
            itemBinding.remainTv.text = SpannableStringBuilder().apply {
                append(AppEt.getString(R.string.remain)).append(" ")
                val start = length
                append(productDetailEntity.number.toString())
                val end = length
                setSpan(AbsoluteSizeSpan(ConvertUtils.sp2px(16f)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(AppEt.getColor(R.color.main_text_color)),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                append(" ").append(AppEt.getString(R.string.pieces))
            }
            itemBinding.nameTv.text = productDetailEntity.name
            itemBinding.priceTv.text = productDetailEntity.finalPrice.toString()
            val showCount = itemBinding.countTv.text.toString()
            // For products without sub-products, the decrease button shows only when countTv
            // already has text. Products with sub-products never show it, because their counts are
            // changed in the floating layout.
            if (productDetailEntity.productList.isNullOrEmpty()) {
                itemBinding.decreaseButton.visibility = if (showCount.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            } else {
                itemBinding.decreaseButton.visibility = View.INVISIBLE
            }
            itemBinding.decreaseButton.setOnClickListener {
                onDecrease(itemBinding, index, it)
            }
            itemBinding.increaseButton.setOnClickListener {
                onIncrease(productDetailEntity, itemBinding, index, it)
            }
            if (!isFloatPlayerVisible() && index == this.floatPlayVideoHelper.getCurrentPosition()) {
                this.floatPlayVideoHelper.playAt(index)
                this.floatPlayVideoHelper.showFloatingPlayer(
                    this,
                    itemBinding.externalVideoLayout
                )
            }
            itemBinding.coverImage.setOnClickListener {
                onVideoClick(itemBinding, it)
            }
            itemBinding.externalVideoLayout.setOnClickListener {
                onExternalVideoClick(index, itemBinding, it)
            }
        }
        rootBinding.recyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rootBinding.recyclerView.adapter = adapter
        val layoutManager = rootBinding.recyclerView
            .layoutManager as LinearLayoutManager
        // 分割线
        val divider = ViewUtil.createDividerDrawable(
            0f,
            0f,
            12f,
            Color.TRANSPARENT
        )
        // Adds 12 units of transparent spacing between rows and none after the last row.
        rootBinding.recyclerView.addItemDecoration(
            FlexibleItemItemDecoration(this, RecyclerView.VERTICAL)
                .apply {
                    setDrawable(divider)
                    setIncludeLastDivider(false)
                    setExcludeLastDivider(true)
                }
        )
        // Filled after layout by measureBottomLayoutHeight and read by the decoration below, which
        // captures this same IntRef.
        val bottomLayoutHeight = IntRef()
        this.rootBinding.bottomLayout.post {
            measureBottomLayoutHeight(
                bottomLayoutHeight,
                this
            )
        }
        // Adds bottomLayout's height below the last item, so the last row can scroll clear of the
        // bottom bar once the height is known.
        this.rootBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (bottomLayoutHeight.element > 0) {
                    if (parent.getChildAdapterPosition(view) >= (state.itemCount - 1)) {
                        outRect.bottom += bottomLayoutHeight.element
                    }
                }
            }
        })
        // When scrolling stops at the end of the list and no overlay is visible, the last visible
        // position is played and its row's video container is shown.
        this.rootBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !this@HotPromoteActivity.isFloatPlayerVisible()) {
                    this@HotPromoteActivity.floatPlayVideoHelper.playAt(
                        layoutManager.findLastVisibleItemPosition()
                    )
                    this@HotPromoteActivity.showExternalVideoAt()
                }
            }
        })
        ViewUtilKt.run { rootBinding.submitText.addRippleForView(Color.BLACK, 0f) }
        this.rootBinding.submitText.setOnClickListener(this::submitOrder)
        this.rootBinding.seeOrderDetailText.setOnClickListener(this::openOrderPage)
        // Starts the first-order check early. onResume runs it again on every resume.
        checkPreIsAddOrder()
        // Floating-layout inflation is deferred until after the list's first layout pass.
        this.rootBinding.recyclerView.post { initFloatProductLayoutDeferred(this) }
        this.rootBinding.leftExitLayout.setOnClickListener(this::onBackClick)
        // The helper is created last in onCreate. The row bind callback and loadHttpData's
        // response use it later, and the lifecycle overrides check isInitialized before touching
        // it.
        this.floatPlayVideoHelper = FloatPlayVideoHelper()
        this.floatPlayVideoHelper.setRecyclerView(this.rootBinding.recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::floatPlayVideoHelper.isInitialized) {
            this.floatPlayVideoHelper.release()
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::floatPlayVideoHelper.isInitialized) {
            floatPlayVideoHelper.pausePlayer()
        }
    }

    /**
     * Each resume reloads the product list and rechecks first-order status. If the overlay is
     * showing, the player is reattached to it, otherwise the current item resumes. The top margin
     * is re-applied 500 ms later.
     */
    override fun onResume() {
        super.onResume()
        loadHttpData()
        checkPreIsAddOrder()
        if (this::floatPlayVideoHelper.isInitialized) {
            val visible = getVisiblePlayerBinding()
            if (visible != null) {
                this.floatPlayVideoHelper.attachPlayer(visible.playerView)
            } else {
                this.floatPlayVideoHelper.resumeCurrent()
            }
        }
        DelayHelper.postDelayed(500L) {
            this@HotPromoteActivity.applyDelayedTopInset(
                this@HotPromoteActivity
            )
        }
    }

    /** 列表视频浮窗播放的辅助类。 */
    internal lateinit var floatPlayVideoHelper: FloatPlayVideoHelper

    private fun onDecrease(
        rootBinding: ItemProductDetailShowBinding,
        index: Int,
        it: View
    ) {
        updateProductCount(index, rootBinding, false)
    }

    /**
     * Products without sub-products change their count directly. Otherwise, the sub-products are
     * copied into productItems and the product becomes selectedProduct before the floating layout
     * opens.
     */
    private fun onIncrease(
        productDetailEntity: ActivityProductResult,
        rootBinding: ItemProductDetailShowBinding,
        index: Int,
        it: View
    ) {
        if (productDetailEntity.productList.isNullOrEmpty()) {
            updateProductCount(index, rootBinding, true)
        } else {
            this.productItems.clear()
            this.productItems.addAll(
                productDetailEntity.productList!!
            )
            this.selectedProduct = productDetailEntity
            showFloatLayout()
        }
    }

    /**
     * A tap on the cover shows the hidden video container and forwards the tap to its click
     * listener, onExternalVideoClick.
     */
    private fun onVideoClick(
        rootBinding: ItemProductDetailShowBinding,
        it: View
    ) {
        if (rootBinding.externalVideoLayout.visibility != View.VISIBLE) {
            rootBinding.externalVideoLayout.visibility = View.VISIBLE
            rootBinding.externalVideoLayout.performClick()
        }
    }

    /**
     * Tapping the row that is already current hands its player to the activity-level
     * externalVideoLayout through showFullScreenMask, which is the container
     * getVisiblePlayerBinding checks. Any other row starts that position in a lifecycleScope
     * coroutine and shows the player in the tapped row.
     */
    private fun onExternalVideoClick(
        index: Int,
        rootBinding: ItemProductDetailShowBinding,
        it: View
    ) {
        if (index == this.floatPlayVideoHelper.getCurrentPosition()) {
            if (rootBinding.externalVideoLayout.childCount > 0) {
                this.floatPlayVideoHelper.releaseGroupPlayer(rootBinding.externalVideoLayout)
                this.floatPlayVideoHelper.showFullScreenMask(this, this.rootBinding.externalVideoLayout)
            }
        } else {
            this.lifecycleScope.launch {
                this@HotPromoteActivity.floatPlayVideoHelper.playAt(index)
                this@HotPromoteActivity.floatPlayVideoHelper.showFloatingPlayer(
                    this@HotPromoteActivity,
                    rootBinding.externalVideoLayout
                )
            }
        }
    }

    /**
     * 在当前播放位置的列表项中显示视频容器，并将播放器挂载上去。
     */
    fun showExternalVideoAt() {
        // Returns silently when the current position has no attached view holder. Attaching is
        // posted so the container is visible before the player is placed.
        val position = floatPlayVideoHelper.getCurrentPosition()
        val viewHolder = rootBinding.recyclerView.findViewHolderForAdapterPosition(
            position
        ) ?: return
        val binding = DataBindingUtil.bind<ItemProductDetailShowBinding>(viewHolder.itemView) ?: return
        binding.externalVideoLayout.visibility = View.VISIBLE
        binding.root.post { attachExternalVideo(this, binding) }
    }
}
