/*
 * Shows the order-confirmation screen for promotional products: the items arrive in the
 * "orderInfos" intent extra and are listed with a per-row amount that mixes discounted and full
 * prices, while popups let the user pick a delivery address and a time slot. Each row bind writes
 * its amount into priceMap, the shipping request for the selected address sets shippingFee, and
 * updateTotalPrice shows the total only once both are in. Address data reaches the screen through
 * CartPresenter view callbacks and a one-shot observer on AddressModel. Confirming checks the
 * address and items, then creates the order on the server and opens PayActivity with the new order
 * id and total.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.addressrelated.AddressEditActivity
import com.tellador.customer.databinding.ActivityConfirmProductPromptBinding
import com.tellador.customer.databinding.ItemProductConfirmActivityLayoutBinding
import com.tellador.customer.model.AddressModel
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.res.AddressListResult
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.entity.table.ConfirmProductDate
import com.tellador.customer.presenter.CartPresenter
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ListUtils
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.util.ViewUtilKt
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.activity.ShopPriceActivity
import com.tellador.customer.view.activity.base.BaseActivity
import com.tellador.customer.view.adapter.ConfirmProductAddressAdapter
import com.tellador.customer.view.adapter.ConfirmProductDateAdapter
import com.tellador.customer.view.adapter.ConfirmProductTimeAdapter
import com.tellador.customer.view.adapter.ShoppingCartAdapter
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import com.ixsatix.bclient.stores.widget.DensityUtils
import contract.ShoppingCartView
import io.reactivex.disposables.Disposable
import imageloader.ImageLoader2
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Observable
import java.util.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the view for CartPresenter and as the listener for the address, date and time adapters;
 * several ShoppingCartView callbacks below do address or navigation work, so go by each body.
 */
@Suppress("DuplicatedCode", "LocalVariableName")
class ConfirmProductActivityEt : BaseActivity(), ShoppingCartView,
    ShoppingCartAdapter.CartCountListener, ConfirmProductAddressAdapter.OnAddressActionListener,
    ConfirmProductDateAdapter.OnDateSelectedListener, ConfirmProductTimeAdapter.OnTimeSelectedListener {

    private var presenter: CartPresenter? = null
    /**
     * Address highlighted in the address popup (set by onSelected); the shipping lookup uses its
     * id, and showEmptyCart copies it into orderAddress.
     */
    private var currentAddress: AddressListResult? = null

    /**
     * Address shown in the summary and sent as addressId; while it is null, onConfirmClick stops
     * with a dialog.
     */
    private var orderAddress: AddressListResult? = null
    /**
     * Copy of selectedDate taken in hideLoading.
     */
    private var confirmedDate: Date? = null
    /**
     * Shipping request in flight; it is disposed before each new request so that a slower, older
     * response cannot overwrite the fee.
     */
    private var disposable: Disposable? = null
    private val preCheckDone = AtomicBoolean(false)

    //最后新增的订单对象集合
    private val productList = arrayListOf<CreateOrderParam.FullOrderInfo>()
    /**
     * Prints at most two decimals and drops trailing zeros: 59.70 gives "59.7" and 50.0 gives
     * "50".
     */
    private val priceFormat = DecimalFormat("#.##")

    //记录商品更新 的价格
    private val priceMap = ArrayMap<Int, Double>()

    //记录商品更新次数 的 所有商品数量
    private val countMap = ArrayMap<Int, Int>()

    //是否已加载了运费 , 价格初始值
    private var shippingFee = 0.0
    /**
     * Set only by the shipping callbacks; createOrder refuses to submit while it is false.
     */
    private var shippingLoaded = false

    //是否所有商品都已加载完价格
    private var allPricesReady = false

    //标记是否是首次报名
    private var isFirstActivityOrder = true

    /**
     * Opens the address edit screen; a result code of 1 makes onAddressEditResult reload the
     * addresses.
     */
    private lateinit var addressEditLauncher: ActivityResultLauncher<Intent>

    /**
     * Compared with the address tag in showEmptyCart to choose the tag icon; a tag matching none
     * of the three hides the icon.
     */
    private val companyTag = AppEt.getString(R.string.company)

    private val homeTag = AppEt.getString(R.string.home)

    private val schoolTag = AppEt.getString(R.string.school)

    private var addressObserver: Observer? = null
    /**
     * Slot last picked in the time list; confirmDatePanel passes its milliseconds, or 0 when
     * nothing is picked.
     */
    private var selectedDate: Date? = null

    /**
     * Null until initView binds the content view; methods reached before that either return early
     * or use !!.
     */
    private var binding:ActivityConfirmProductPromptBinding?=null


    /**
     * Computes one row's amount as discounted units times finalPrice plus the remaining units
     * times originPrice. For example, with number 3, a discount allowance of 1, finalPrice 9.9 and
     * originPrice 19.9, the amount is 9.9 + 2 × 19.9 = 49.7, shown as "￥49.7".
     */
    private fun bindProductItem(position: Int, infoBinding: ItemProductConfirmActivityLayoutBinding) {
        binding ?: return
        // Rebuilt from the whole list on every bind because getDiscountCount looks up quantities
        // by position in this map.
        countMap.clear()
        productList.forEachIndexed { index, fullOrderInfo ->
            countMap[index] = fullOrderInfo.number
        }
        val item = productList[position]
        //折扣数量
        val discountCount = getDiscountCount(position, item.disCountNumber)
        //正常价格的数量
        var normalPriceCount = item.number - discountCount
        // If getDiscountCount ever returned more than the quantity, this clamp keeps the
        // full-price count from going negative.
        if (normalPriceCount < 0) {
            normalPriceCount = 0
        }
        //正常订单的价格
        val normalPrice = item.originPrice

        //折扣价格
        val discountPrice = item.finalPrice
        //更新 每个商品的项目金额
        val priceValue = discountCount * discountPrice + normalPriceCount * normalPrice
        // Keyed by adapter position, so rebinding a row replaces its amount instead of adding a
        // second entry that would inflate the count and the total.
        priceMap[position] = priceValue
        //检查是否 所有商品价格都准备好，这样就能计算出订单总额
        checkAllPricesReady()
        //设置总额
        setHighlightedPriceText("￥${priceFormat.format(priceValue)}", infoBinding.priceTv)
    }

    /**
     * @see getDiscountCount
     */
    private fun checkPreIsAddOrder() {
        // The intent value applies first so that rows bind with it before the server answers. Once
        // the server answers, the extra is removed, so later onResume calls no longer override the
        // server's value.
        if (intent.hasExtra("isFirstActivityOrder")) {
            this.isFirstActivityOrder = intent.getBooleanExtra("isFirstActivityOrder", isFirstActivityOrder)
        }
        // Runs from both initView and onResume. The failure handler is empty, so on failure the
        // flag keeps its last value.
        NewActivityHttpModel.checkActivityFirstOrder(this, success = {
            preCheckDone.compareAndSet(false, true)
            if (it?.isJsonObject == true) {
                val json = it.asJsonObject
                if (json.has("firstOrder")) {
                    // A firstOrder of 1 enables the discount; any other value disables it through
                    // getDiscountCount.
                    val firstOrder = json["firstOrder"].asInt
                    this.isFirstActivityOrder = (firstOrder == 1)
                    intent.removeExtra("isFirstActivityOrder")
                    // Rebinds every row so that the amounts, priceMap and the total are recomputed
                    // with the new flag.
                    binding?.shoppingCartList?.adapter?.notifyDataSetChanged()
                }
            }

        }) {

        }
    }
    /**
     * Validates, prices and submits the order. The button was disabled in onConfirmClick, so each
     * exit path re-enables it.
     */
    private fun createOrder() {
        val rootBind = binding ?: return
        if (!this.shippingLoaded) {
            ToastUtils.showShort(AppEt.getStringOf(R.string.not_obtain_shipping_data))
            rootBind.activityConfirmProductBtn.isEnabled = true
            return
        }

        val data = CreateOrderParam().apply {
            this.addressId = orderAddress?.id ?: 0
            this.videoOrderInfos = productList
            // delivery is 1 when the fee is zero or below, and 0 when there is a fee to pay.
            this.delivery = if (shippingFee > 0) 0 else 1
        }

        var totalPrice = 0.0
        val countMap = ArrayMap<Int, Int>()

        var productCount = 0
        // productCount is the sum of all quantities; it is used only to reject an order that has
        // no units.
        productList.forEachIndexed { index, fullOrderInfo ->
            countMap[index] = fullOrderInfo.number
            productCount += fullOrderInfo.number
        }

        // Uses the same discount split as bindProductItem. getDiscountCount reads the countMap
        // field, which holds the quantities as of the last row bind, not the local map built
        // above.
        productList.forEachIndexed { index, fullOrderInfo ->
            //折扣数量
            val discountCount = getDiscountCount(index, fullOrderInfo.disCountNumber)

            //正常价格的数量
            var normalPriceCount = fullOrderInfo.number - discountCount
            if (normalPriceCount < 0) {
                normalPriceCount = 0
            }

            //项目原价
            val normalPrice = fullOrderInfo.originPrice

            //折扣价格
            val discountPrice = fullOrderInfo.finalPrice

            totalPrice += discountCount * discountPrice + normalPriceCount * normalPrice
        }

        // The price sent to PayActivity is the sum of the item amounts plus shipping, for example
        // 49.7 + 10.0 = 59.7.
        totalPrice += shippingFee

        // Reached, for example, when every item has a quantity of zero.
        if (productCount <= 0) {
            ToastUtils.showShort(R.string.product_item_empty)
            rootBind.activityConfirmProductBtn.isEnabled = true
            return
        }

        NewActivityHttpModel.createActivityOrder(this, data, success = {
            rootBind.activityConfirmProductBtn.isEnabled = true
            if (it?.isJsonObject == true) {
                val id = it.asJsonObject.let {
                    if (it.has("id")) {
                        it.get("id").asInt
                    } else {
                        0
                    }
                }
                // A response without "id" gives 0, so the button is re-enabled but no payment
                // screen opens.
                if (id > 0) {
                    val intent = Intent(this, PayActivity::class.java)
                    intent.putExtra("orderId", id)
                    intent.putExtra("isPromote", true)
                    intent.putExtra("price", totalPrice)
                    startActivity(intent)
                }
            }

        }) {
            rootBind.activityConfirmProductBtn.isEnabled = true
            ToastUtils.showShort(it)
        }
    }

    /**
     * Returns how many units of the item at pos get the discount price: the allowance capped at
     * the quantity, or 0 when this is not a first activity order or the quantity is 0. With
     * quantity 3, an allowance of 2 gives 2 and an allowance of 5 gives 3; if isFirstActivityOrder
     * is false, the result is 0.
     */
    fun getDiscountCount(pos: Int, maxExceedCount: Int): Int {
        val count = countMap[pos] ?: 0
        var temp = maxExceedCount
        if (!isFirstActivityOrder) {
            temp = 0
        }
        return if (temp > count) {
            count
        } else {
            (if (count > 0) temp else 0).coerceAtLeast(0)
        }
    }

    /**
     * Fetches the shipping fee for currentAddress and hands it to blocking on success. blocking
     * runs only when the response holds "money"; otherwise the fee stays unset and shippingLoaded
     * is unchanged.
     */
    private fun getOrderShipInfo(blocking: (Double) -> Unit) {
        val getOrderShipWithCityFunc: (Int) -> Unit = {
            RxDisposeHelper.disposeQuietly(disposable)
            disposable = NewActivityHttpModel.fetchOrderShipInfo(this, it, success = {
                if (it?.isJsonObject == true) {
                    val json = it.asJsonObject
                    if (json.has("money")) {
                        val price = json.get("money").asDouble
                        blocking(price)
                    }
                }
            }) {
                ToastUtils.showShort(R.string.get_shipping_error)
            }
        }
        val fetchCityFromAddress: (Int) -> Unit = {
            getOrderShipWithCityFunc(it)
        }
        // With no address selected, the request goes out with id 0.
        fetchCityFromAddress(currentAddress?.id ?: 0)
    }

    @SuppressLint("SetTextI18n")
    private fun initAddedProductAdapter() {
        binding ?: return
        val adapter = ListSimpleAdapter<CreateOrderParam.FullOrderInfo>(
            this,
            arrayListOf(),
            R.layout.item_product_confirm_activity_layout
        )
        binding?.shoppingCartList?.adapter = adapter
        // Cleared so that the readiness check counts only amounts bound by this new adapter.
        priceMap.clear()
        adapter.bindCallback = setBindCallback@{ holder, item, position ->
            if (holder != null && item != null) {
                // bind returns null if the row view has no data-binding layout; that row is then
                // skipped and never reaches priceMap.
                val infoBinding = DataBindingUtil.bind<ItemProductConfirmActivityLayoutBinding>(holder.itemView)
                    ?: return@setBindCallback
                ImageLoader2.load(infoBinding.imageView, item.img)
                infoBinding.titleTv.text = item.title
                infoBinding.countTv.text = AppEt.getFormattedString(
                    R.string.product_count_format2,
                    item.number.toString()
                )

                bindProductItem(position, infoBinding)
            }
        }

        if (productList.isNotEmpty())
            adapter.addData(productList)
        // Inset 15 on each side with a 0.5 thickness, drawn between rows.
        val drawable = ViewUtil.createDividerDrawable(15f, 15f, 0.5f, Color.parseColor("#FFEEEEEE"))
        binding?.shoppingCartList?.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(drawable)
            })
    }

    /**
     * Formats the text with its first character (the currency symbol) at 12sp and the rest at
     * 20sp, all bold in the highlight color. The text must be at least one character long, since
     * the first span covers index 0 to 1.
     */
    private fun setHighlightedPriceText(text: String, textView: TextView) {
        val symbolSize = com.blankj.utilcode.util.ConvertUtils.sp2px(12.0f)
        val numberSize = com.blankj.utilcode.util.ConvertUtils.sp2px(20.0f)
        val builder = SpannableStringBuilder(text)
        val highlightColor = AppEt.getColor(R.color.color_highlight_red)
        //货币符号
        builder.setSpan(AbsoluteSizeSpan(symbolSize, false), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(highlightColor), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        //金额数字
        val length = builder.length
        // With INCLUSIVE_INCLUSIVE, anything appended later would take the number style.
        builder.setSpan(AbsoluteSizeSpan(numberSize, false), 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(ForegroundColorSpan(highlightColor), 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 1, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.text = builder
    }

    /**
     * Binds the layout, creates the presenter, loads the item list from the intent and sets up the
     * three popup lists. A missing or empty "orderInfos" extra leaves productList as it was.
     */
    override fun initView() {
        binding = ActivityConfirmProductPromptBinding.bind(ActivityEt.getContentRootView(this))
        presenter = CartPresenter(this)
        val title = findViewById<TextView>(R.id.commonTitle)!!
        @Suppress("DEPRECATION") val intentProductList = intent.getParcelableArrayListExtra<CreateOrderParam.FullOrderInfo>("orderInfos")
        if (!intentProductList.isNullOrEmpty()) {
            productList.clear()
            productList.addAll(intentProductList)
        }
        title.text = getString(R.string.confirm_product)
        ViewUtil.acceptView(this, R.id.toolbarIn) {
            it.setBackgroundColor(getColorCompat(R.color.color_FF2B6D))
        }


        //地址列表
        binding!!.showAddress.activityConfirmProductAddressPopRv.layoutManager = LinearLayoutManager(getContext())

        //时间日期列表
        binding!!.showTime.activityConfirmProductSubscribePopDateRv.layoutManager = LinearLayoutManager(getContext())

        //时间列表
        binding!!.showTime.activityConfirmProductSubscribePopTimeRv.layoutManager = LinearLayoutManager(getContext())

        //链接新增商品的 View
        checkPreIsAddOrder()
        // Built after the first-order flag is read from the intent, so the first binds use that
        // flag.
        initAddedProductAdapter()

    }

    /**
     * Makes the status bar transparent and, when insets arrive, moves the toolbar down by the
     * status bar height. The scroll content moves down by 48dp plus that height, for example 144px
     * + 72px = 216px at 3x density with a 72px bar.
     */
    override fun setupStatusBar() {
        super.setupStatusBar()
        StatusBarUtil.setStatusBarTransparent(window)
        this.window.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
            .setOnApplyWindowInsetsListener { _, insets ->
                val statusBarHeight = insets.systemWindowInsetTop
                val toolbar = this.findViewById<View>(R.id.toolbarIn)!!
                toolbar.setBackgroundColor(Color.TRANSPARENT)
                ViewUtil.setTopMargin(toolbar, statusBarHeight)
                val totalHeight = DensityUtils.dp2px(48f) + statusBarHeight

                ViewUtil.setTopMargin(binding!!.productAllScroll, totalHeight)
                // Consuming the insets stops child views from applying the same top offset a
                // second time.
                insets.consumeSystemWindowInsets()
            }
    }

    override fun setContentLayout() {
        setContentView(R.layout.activity_confirm_product_prompt)
    }

    /**
     * Wires the toolbar, confirm button and both popups, and registers the address observer.
     */
    override fun bindListeners() {
        binding!!.toolbarIn.backBtn.setOnClickListener { closeActivity(it) }
        ViewUtilKt.run { binding!!.activityConfirmProductBtn.addRippleForView(Color.BLACK, 0f) }
        binding!!.activityConfirmProductBtn.setOnClickListener { onConfirmClick(it) }
        binding!!.addressLayout.setOnClickListener { showAddressPanel(it) }
        binding!!.showAddress.popupLayout.setOnClickListener { onAddressPanelClose(it) }
        binding!!.showAddress.activityConfirmProductAddressPopConfirm.setOnClickListener { setDefaultAddress(it) }
        binding!!.showAddress.activityConfirmProductAddressPopCancel.setOnClickListener { hideAddressPanel(it) }
        // registerForActivityResult has to be called before the activity reaches STARTED, so this
        // call must stay in setup that runs during creation.
        addressEditLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onAddressEditResult(result)
        }
        binding!!.showAddress.activityConfirmProductAddressPopAdd.setOnClickListener { openAddressAdd(it) }
        binding!!.showTime.popupLayout.setOnClickListener { hideDatePanel(it) }
        binding!!.showTime.activityConfirmProductSubscribePopConfirm.setOnClickListener { confirmDatePanel(it) }
        binding!!.showTime.activityConfirmProductSubscribePopCancel.setOnClickListener { hideTimePanel(it) }
        // The observer detaches itself after its first update; onDestroy removes it again for the
        // case where no update arrived.
        val addressModel = AddressModel.getInstance()
        val observer = AddressUpdateObserver(addressModel, this)
        this.addressObserver = observer
        addressModel.addObserver(observer)
    }

    /**
     * Repeats the first-order check each time the screen returns, for example after coming back
     * from payment.
     */
    override fun onResume() {
        super.onResume()
        checkPreIsAddOrder()
    }

    /**
     * Re-enables the confirm button and opens ShopPriceActivity, passing orderAddress as
     * "selectAddress" when one is set.
     */
    override fun showError() {
        binding!!.activityConfirmProductBtn.isEnabled = true
        val intent = Intent(this, ShopPriceActivity::class.java)
        orderAddress?.let {
            intent.putExtra("selectAddress", it)
        }
        startActivity(intent)
    }

    /**
     * Requests the address list; showAddresses is the view callback that renders it.
     */
    override fun loadData() {
        presenter!!.loadAddresses()
    }

    /**
     * Opens the editor in "update" mode with the address; the result is handled by
     * onAddressEditResult.
     */
    override fun onEdit(address: AddressListResult) {
        val intent = Intent(this, AddressEditActivity::class.java)
        intent.putExtra("type", "update")
        intent.putExtra("data", address)
        addressEditLauncher.launch(intent)
    }

    private fun closeActivity(ignored: View) {
        finish()
    }

    /**
     * Checks the address first and then the items, showing a prompt dialog for whichever is
     * missing. Only when both pass does it disable the button and submit.
     */
    private fun onConfirmClick(ignored: View) {
        if (orderAddress == null) {
            val dialog = DialogBuilder(getContext())
            dialog.setCancelable(true).setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getString(R.string.prompt))
                .setText(R.id.dialog_base_content, "请选择收货地址！")
                .setText(R.id.dialog_base_confirm, AppEt.getString(R.string.ok)).build()
                .setOnClickListener(R.id.dialog_base_confirm) { dialog.dismiss() }
                .setOnClickListener(R.id.dialog_base_close) { dialog.dismiss() }.show()
            return
        }
        if (productList.isEmpty()) {
            val dialog = DialogBuilder(getContext())
            dialog.setCancelable(true).setLayout(R.layout.dialog_base)
                .setText(R.id.dialog_base_title, AppEt.getString(R.string.prompt))
                .setText(R.id.dialog_base_content, getString(R.string.please_add_product))
                .setText(R.id.dialog_base_confirm, AppEt.getString(R.string.ok)).build()
                .setOnClickListener(R.id.dialog_base_confirm) { dialog.dismiss() }
                .setOnClickListener(R.id.dialog_base_close) { dialog.dismiss() }.show()
            return
        }
        // Disabled to block repeat taps while the order request is pending; createOrder re-enables
        // it on every path.
        binding!!.activityConfirmProductBtn.isEnabled = false
        createOrder()
    }

    private fun showAddressPanel(ignored: View) {
        binding!!.showAddress.popupLayout.visibility = View.VISIBLE
    }

    private fun onAddressPanelClose(ignored: View) {
        binding!!.showAddress.popupLayout.visibility = View.GONE
    }

    /**
     * Hides the popup and passes the highlighted address id to the presenter's removeCartItem;
     * nothing is sent when no address is highlighted.
     */
    private fun setDefaultAddress(ignored: View) {
        binding!!.showAddress.popupLayout.visibility = View.GONE
        currentAddress?.let { presenter!!.removeCartItem(it.id) }
    }

    private fun hideAddressPanel(ignored: View) {
        binding!!.showAddress.popupLayout.visibility = View.GONE
    }

    private fun onAddressEditResult(result: ActivityResult) {
        // 1：地址需要刷新
        if (result.resultCode == 1) {
            presenter!!.loadAddresses()
        }
    }

    private fun openAddressAdd(ignored: View) {
        val intent = Intent(this, AddressEditActivity::class.java)
        intent.putExtra("type", "add")
        addressEditLauncher.launch(intent)
    }

    private fun hideDatePanel(ignored: View) {
        binding!!.showTime.popupLayout.visibility = View.GONE
    }

    /**
     * Hides the popup and passes the selected slot's milliseconds to the presenter's
     * deleteCartEntry, or 0 when no slot was picked.
     */
    private fun confirmDatePanel(ignored: View) {
        presenter!!.deleteCartEntry(selectedDate?.time ?: 0L)
        binding!!.showTime.popupLayout.visibility = View.GONE
    }

    private fun hideTimePanel(ignored: View) {
        binding!!.showTime.popupLayout.visibility = View.GONE
    }

    override fun showRefreshComplete() {
        binding!!.activityConfirmProductBtn.isEnabled = true
    }

    /**
     * Renders currentAddress into the summary and makes it the order address. With no address, it
     * shows the empty layout and clears orderAddress. Both paths then refetch shipping.
     */
    override fun showEmptyCart() {
        currentAddress?.let {
            binding!!.addressNoneLayout.visibility = View.GONE
            binding!!.addressFullLayout.visibility = View.VISIBLE
            binding!!.addressFullTag.visibility = View.VISIBLE

            //处理tag
            if (it.tag == companyTag) {
                binding!!.addressFullTag.setImageResource(R.mipmap.address_tag_company)
            } else if (it.tag == homeTag) {
                binding!!.addressFullTag.setImageResource(R.mipmap.address_tag_home)
            } else if (it.tag == schoolTag) {
                binding!!.addressFullTag.setImageResource(R.mipmap.address_tag_school)
            } else {
                binding!!.addressFullTag.visibility = View.GONE
            }

            //地址
            binding!!.addressFullDetail.text = it.address + it.addressDetail

            //人名
            binding!!.addressFullName.text = it.receiver

            //电话
            binding!!.addressFullTel.text = it.tel

            // orderAddress is assigned only here and in the empty branch below, so the order uses
            // the address last confirmed through this callback.
            orderAddress = currentAddress

        } ?: run {
            binding!!.addressNoneLayout.visibility = View.VISIBLE
            binding!!.addressFullLayout.visibility = View.GONE
            binding!!.addressFullTag.visibility = View.GONE
            orderAddress = null
        }

        //分析价格
        getOrderShipInfo {
            // The fee is shown raw, for example "10.0", while the total uses priceFormat.
            shippingFee = it
            shippingLoaded = true
            binding?.shipPriceTv?.text = "$it"

            //更新总额控件
            updateTotalPrice()
        }
    }

    /**
     * Shows the item amounts plus shipping, but only after both the shipping fee and every row's
     * amount are known; until then the total text is left unchanged.
     */
    private fun updateTotalPrice() {
        if (shippingLoaded && allPricesReady) {
            val totalProductPrice = priceMap.entries.sumOf { it.value }

            val totalPrice = totalProductPrice + shippingFee
            binding?.totalPriceTv?.text = priceFormat.format(totalPrice)
        }
    }

    /**
     * Marks prices ready once priceMap holds one entry per adapter item. With 3 items, binding
     * rows 0 and 1 gives 2 entries, which is not ready; binding row 2 makes it ready.
     */
    fun checkAllPricesReady() {
        binding?.let {
            val adapter = it.shoppingCartList.adapter ?: return
            if (priceMap.size == adapter.itemCount) {
                allPricesReady = true
                if (shippingLoaded) {
                    updateTotalPrice()
                }
            }
        }

    }

    /**
     * Marks only the first address as checked, installs the address adapter and fetches shipping
     * for the current selection.
     */
    override fun showAddresses(list: List<AddressListResult>) {
        //选中第一个
        var isFirst = true
        if (ListUtils.isNotEmpty(list)) {
            list.forEach {
                // isFirst is true only on the first pass, so exactly one address starts checked.
                it.isChecked = isFirst
                isFirst = false
            }
        }

        val adapter = ConfirmProductAddressAdapter(binding!!.showAddress.activityConfirmProductAddressPopRv, getContext(), list).apply {
            this.setListener(this@ConfirmProductActivityEt)
        }
        binding!!.showAddress.activityConfirmProductAddressPopRv.adapter = adapter

        //分析价格
        getOrderShipInfo {
            shippingFee = it
            shippingLoaded = true
            binding?.shipPriceTv?.text = "$it"

            //更新总额控件
            updateTotalPrice()
        }
    }

    override fun showCartItems(shoppingCartList: List<ShoppingCartResult>) {
        //我们不需要处理购物车项目
    }

    /**
     * Passes the row position and the change amount to the presenter; onSubtract does the same.
     */
    override fun onAdd(position: Int, add: Int) {
        presenter!!.updateCartNumber(position, add)
    }

    override fun onSubtract(position: Int, subtract: Int) {
        presenter!!.updateCartNumber(position, subtract)
    }

    /**
     * Opens the login screen.
     */
    override fun dismissLoading() {
        LoginActivity.launch(this)
    }

    /**
     * Records the selected slot as the confirmed date.
     */
    override fun hideLoading() {
        confirmedDate = selectedDate
    }

    /**
     * Stores the highlight and enables the popup's confirm button only when an address is given,
     * greying it out for null.
     */
    override fun onSelected(address: AddressListResult?) {
        currentAddress = address
        if (address == null) {
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.setTextColor(getColorValue(R.color.gray_99))
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.isEnabled = false
        } else {
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.setTextColor(getColorValue(R.color.colorAccent))
            binding!!.showAddress.activityConfirmProductAddressPopConfirm.isEnabled = true
        }
    }

    override fun onTimeSelected(date: Date) {
        selectedDate = date
    }

    /**
     * Builds the time slots for the chosen date. For today, an "immediately" entry comes first
     * (checked), then 5-minute slots from a start time rounded up to the next ten minutes after
     * now plus 10, through 23:55. For any other date, it lists 00:00 to 23:55 in 5-minute steps
     * (288 slots) with the first one checked.
     */
    override fun onDateSelected(date: Date) {
        // 根据选择的日期更新时间列表
        val timeList = mutableListOf<ConfirmProductDate>()
        val today = Calendar.getInstance()
        val selectedCal = Calendar.getInstance()
        selectedCal.time = date

        if (selectedCal.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            selectedCal.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            selectedCal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
        ) {
            // 今天：当前分钟加10后取到下一个整10分钟，显示今天剩余时间
            val currentCal = today.apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // 添加"立即"选项
            timeList.add(ConfirmProductDate().apply { this.isChecked = true })

            val currentMinutes = currentCal.get(Calendar.MINUTE)
            val startMinutes: Int
            // 为 true 时今天已没有可选时间
            var nextHour22: Boolean
            // Before minute 50, adding 10 stays in this hour: at 14:07 the start is 17, which
            // rounds to 14:20.
            if (currentMinutes < 50) {
                startMinutes = currentMinutes + 10
                nextHour22 = false
            } else {
                val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
                nextHour22 = currentHour == 23
                // From minute 50 on, the hour moves forward and the minute wraps: at 14:52 the
                // start is (52+10)%60 = 2, which rounds to 15:10. At 23:50 or later no slot
                // remains today.
                startMinutes = (currentMinutes + 10) % 60
                currentCal.set(Calendar.HOUR_OF_DAY, currentHour + 1)
            }

            if (!nextHour22) {
                when {
                    // Rounds up to the next multiple of ten; a start of exactly 10 becomes 20.
                    startMinutes < 10 -> currentCal.set(Calendar.MINUTE, 10)
                    startMinutes < 20 -> currentCal.set(Calendar.MINUTE, 20)
                    startMinutes < 30 -> currentCal.set(Calendar.MINUTE, 30)
                    startMinutes < 40 -> currentCal.set(Calendar.MINUTE, 40)
                    startMinutes < 50 -> currentCal.set(Calendar.MINUTE, 50)
                    else -> {
                        // Reached for starts 50 to 59, that is, current minutes 40 to 49: 14:45
                        // gives 15:00. At hour 23 no slots are generated.
                        currentCal.set(Calendar.MINUTE, 0)
                        // 进位到下一个小时
                        if (currentCal.get(Calendar.HOUR_OF_DAY) == 23) {
                            nextHour22 = true
                        }
                        currentCal.set(Calendar.HOUR_OF_DAY, currentCal.get(Calendar.HOUR_OF_DAY) + 1)
                    }
                }

                // 生成到今天结束的时间，每隔五分钟
                var hasReachedEnd = nextHour22
                // Start minutes are multiples of ten, so 5-minute steps always land on 23:55 and
                // the loop ends there.
                while (!hasReachedEnd) {
                    timeList.add(ConfirmProductDate().apply {
                        this.date = currentCal.time
                    })

                    // 检查是否到达晚上23:55
                    hasReachedEnd = currentCal.get(Calendar.HOUR_OF_DAY) == 23 &&
                            currentCal.get(Calendar.MINUTE) == 55

                    if (!hasReachedEnd) {
                        // Calendar is lenient by default, so minute 60 rolls over into the next
                        // hour.
                        currentCal.set(Calendar.MINUTE, currentCal.get(Calendar.MINUTE) + 5)
                    }
                }
            }
        } else {
            // 其他日期：从00:00到23:55，每隔五分钟
            val endCal = selectedCal.apply {
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
            }

            // The loop begins at midnight of the selected day and stops at 23:55.
            var hasReachedEnd = false
            while (!hasReachedEnd) {
                timeList.add(ConfirmProductDate().apply {
                    this.date = endCal.time
                })

                // 检查是否到达晚上23:55
                hasReachedEnd = endCal.get(Calendar.HOUR_OF_DAY) == 23 &&
                        endCal.get(Calendar.MINUTE) == 55

                if (!hasReachedEnd) {
                    endCal.set(Calendar.MINUTE, endCal.get(Calendar.MINUTE) + 5)
                }
            }

            // 默认选中第一个时间
            timeList[0].isChecked = true
        }

        // Replaces the time list adapter, so an earlier slot choice is dropped.
        val adapter = ConfirmProductTimeAdapter(getContext(), timeList).apply {
            this.setOnTimeSelectedListener(this@ConfirmProductActivityEt)
        }
        binding!!.showTime.activityConfirmProductSubscribePopTimeRv.adapter = adapter

        // 更新当前选择的时间
        if(timeList.size > 0) {
            // The first entry (the "immediately" entry for today) becomes selectedDate.
            onTimeSelected(timeList[0].date)
        }
    }

    /**
     * Listens for AddressModel changes. When the default address is checked, it selects that
     * address on the UI thread and passes its id to removeCartItem, the same step as the popup's
     * confirm button.
     */
    inner class AddressUpdateObserver(private val addressModel: AddressModel, private val activity: ConfirmProductActivityEt) :
        Observer {

        override fun update(o: Observable, arg: Any) {
            val address = addressModel.getDefaultAddress()
            if (address != null && address.isChecked) {
                ThreadUtils2.runOnUi {
                    handleAddressUpdate(this.activity, address)
                }
            }
            // Unregisters after the first notification, so later address changes are ignored by
            // this screen.
            o.deleteObserver(this)
        }

        private fun handleAddressUpdate(activity: ConfirmProductActivityEt, address: AddressListResult) {
            activity.onSelected(address)
            activity.currentAddress?.let {
                activity.presenter!!.removeCartItem(it.id)
            }
        }
    }

    /**
     * Removes the observer if it is still attached, so the model stops referring to this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        addressObserver?.let {
            AddressModel.getInstance().removeObserver(it)
        }
    }
}
