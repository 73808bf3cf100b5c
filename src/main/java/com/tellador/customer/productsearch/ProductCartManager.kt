/*
 * Keeps the list of products in step with the shopping cart: it loads the cart, caches each
 * product's cart quantity, writes those quantities onto product results and submits the cart.
 * loadCartList fetches the list, stores it on the cart model, rebuilds the shared
 * productId-to-quantity map, then runs the listener on the UI thread. getCartCount and
 * applyCartCounts read only that map, so they give 0 until a load has succeeded. The map sits in
 * the companion object, so every instance sees the most recent load.
 */
package com.tellador.customer.productsearch

import android.content.Context
import android.os.Build
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import com.aoaojao.app.global.R
import com.tellador.customer.model.RequestUtils
import com.tellador.customer.model.ShoppingCartManager
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.model.entity.res.ShoppingCartListResult
import com.tellador.customer.shoppingcart.LoginAwareCallback
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.view.activity.ConfirmProductActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * 选购车管理器：封装商品列表场景下的购物车数量加载、数量绑定、加入购物车与提交。
 */
class ProductCartManager {
    private val cartModel = ShoppingCartManager.getInstance()
    /**
     * Read only when a cart load succeeds, so a listener set after the response has arrived does
     * not run for that load.
     */
    var callback: Runnable? = null
        private set

    /**
     * 将商品加入购物车，完成后执行回调。
     */
    fun addToCart(productResult: ProductResult, act: Context, runnable: Runnable?) {
        // The completion block runs whatever runnable the caller passed; a null runnable means
        // nothing runs after the add.
        cartModel.addToCart(act, productResult.productId, productResult.goodId) {
            runnable?.run()
        }
    }

    /**
     * 拉取购物车列表，完成后填充数量缓存并回调。
     */
    fun loadCartList(activity: AppCompatActivity) {
        cartModel.fetchCartList(object : LoginAwareCallback<List<ShoppingCartListResult?>>(activity) {
            override fun onSuccess(s: String?, t: List<ShoppingCartListResult?>) {
                super.onSuccess(s, t)
                // Stores the fetched list on the cart model before the count map is rebuilt from
                // the model's cartItems.
                cartModel.setCartLists(t)
                fillCartCounts()
                // The listener usually updates views, so it is posted to the UI thread rather than
                // run on the callback's thread.
                ThreadUtils2.runOnUiThread {
                    callback?.run()
                }
            }
        }, RequestUtils.getLifeCycleSubject(activity))
    }

    /**
     * 设置购物车列表加载完成后的回调。
     */
    fun setListener(callback: Runnable?) {
        this.callback = callback
    }

    /**
     * 获取指定商品在购物车中的数量。
     */
    fun getCartCount(productId: Int): Int {
        // Same result as the lookup below, which also returns 0 for a missing key; for example,
        // productId 42 with no cart entry gives 0.
        if (cartCountMap.isEmpty()) return 0
        return cartCountMap[productId] ?: 0
    }

    /**
     * 获取购物车中的商品数量。
     */
    fun getCartItemCount(): Int {
        return cartModel.cartSize
    }

    /**
     * 绑定“下一步”按钮点击事件，根据购物车是否有商品决定提交或提示。
     */
    fun bindNextStepButton(nextStepTv: TextView, act: BaseLifeCycleActivity) {
        // setBackgroundTintList exists only from API 21 (Lollipop), so older devices keep the
        // default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            nextStepTv.setBackgroundTintList(
                DrawableFactory.createColorStateList(
                    DensityUtils.getColor(R.color.gray),
                    DensityUtils.getColor(R.color.color_FF2B6D)
                )
            )
        }
        nextStepTv.setOnClickListener {
            // A non-empty cart submits straight away; an empty one shows a prompt whose confirm
            // and close buttons both just dismiss it.
            if (this.getCartItemCount() > 0) {
                submitCart(act)
            } else {
                val dialogBuilder = DialogBuilder(nextStepTv.context)
                dialogBuilder.setCancelable(true).setLayout(
                    R.layout.dialog_base
                )
                    .setText(R.id.dialog_base_title, AppEt.getString(R.string.prompt))
                    .setText(
                        R.id.dialog_base_content,
                        AppEt.getStringOf(R.string.please_add_product_to_shopcart)
                    )
                    .setText(R.id.dialog_base_confirm, AppEt.getStringOf(R.string.ok))
                    .setDefaults().setClickListener(
                        R.id.dialog_base_confirm
                    ) { dialogBuilder.dismiss() }
                    .setClickListener(R.id.dialog_base_close) { dialogBuilder.dismiss() }.show()
            }
        }
    }

    /**
     * 提交购物车结算；成功后跳转至确认处理页面。
     */
    fun submitCart(act: BaseLifeCycleActivity) {
        // itemIds and numberList are parallel lists: index i of each belongs to the same cart
        // item.
        val itemIds: MutableList<Int> = ArrayList()
        val numberList: MutableList<Int> = ArrayList()
        for (result in cartModel.cartItems) {
            itemIds.add(result.id)
            numberList.add(1)
        }
        cartModel.updateCartStatus(
            itemIds,
            numberList,
            object : LoginAwareCallback<EmptyResult>(act) {
                override fun onSuccess(s: String?, t: EmptyResult) {
                    super.onSuccess(s, t)
                    // Opens the confirm page only after the status update succeeds; when it fails,
                    // the user stays on this screen.
                    ActivityNavigator.start(
                        act,
                        ConfirmProductActivity::class.java
                    )
                }
            }, act.lifeCycleSubject
        )
    }

    /**
     * 在商品列表结果中填充购物车数量。
     */
    fun applyCartCounts(data: List<ProductResult>) {
        if (data.isEmpty()) {
            return
        }
        for (result in data) {
            // Overwrites every cartCount, so products not in the cart are reset to 0 rather than
            // keeping an older value.
            result.cartCount = getCartCount(result.productId)
        }
    }

    companion object {
        private val sharedCartModel = ShoppingCartManager.getInstance()

        /**
         * Shared by every instance; fillCartCounts rebuilds it with entries keyed by productId.
         */
        @Deprecated("")
        private val cartCountMap = ArrayMap<Int, Int>()

        /**
         * 将购物车中各商品的 id 与数量写入静态缓存。
         */
        private fun fillCartCounts() {
            // Cleared first so products removed from the cart do not keep old counts; if two items
            // share a productId, the later item's number wins.
            cartCountMap.clear()
            for (result in sharedCartModel.cartItems) {
                cartCountMap[result.productId] = result.number
            }
        }
    }
}
