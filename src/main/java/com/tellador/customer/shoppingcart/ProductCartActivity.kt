/*
 * Shows the shopping cart as a two-level list: a parent RecyclerView of groups
 * (ShoppingCartListResult, identified by goodId), where each group row hosts its own nested list
 * of cart items. Selection is tracked in three places: checkedItems holds each group row's
 * checkbox state by position, selectedFlags holds selected product ids, and selectedIds holds
 * selected cart item ids. Child checkbox listeners feed selectProduct and deselectProduct, and
 * both end in refreshBottomUi to keep the select-all box and the ensure button in step. Delete,
 * clear, collect, quantity and submit actions go through cartManager or CollectModel requests tied
 * to lifeCycleSubject, and on success they patch parentAdapter.dataList in place and notify the
 * adapter. onCreate must build parentAdapter and its differ before setEmptyLayout and initData,
 * because both read the lateinit adapter.
 */
package com.tellador.customer.shoppingcart

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonElement
import com.tellador.customer.databinding.LayoutItemProductCartBinding
import com.tellador.customer.databinding.RvCartProductListItemBinding
import com.tellador.customer.helper.AppUtils2
import com.tellador.customer.model.CollectModel
import com.tellador.customer.model.ShoppingCartManager
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.ShoppingCartListResult
import com.tellador.customer.model.entity.res.ShoppingCartResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.util.ListUtils
import com.tellador.customer.util.ThreadUtils2
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.activity.ConfirmProductActivity
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.activity.base.LoadingHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.util.ActivityNavigator
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.ixsatix.bclient.stores.widget.RoundTextView
import imageloader.ImageLoader2
import java.util.ArrayList

class ProductCartActivity : BaseLifeCycleActivity() {
    private var recyclerView: RecyclerView? = null
    private lateinit var parentAdapter: ListSimpleAdapter<ShoppingCartListResult>
    private var bottomCheckBox: CheckBox? = null
    private var ensureButton: RoundTextView? = null
    private var editButton: TextView? = null
    /**
     * Set after a successful delete; onDestroy reloads the cart silently when it is true and then
     * resets it.
     */
    private var needsRefresh = false
    private var loadingHelper: LoadingHelper? = null
    private var contentContainer: FrameLayout? = null

    /**
     * Keyed by parent adapter position, not by group id. parentBinder reads it to restore a
     * group's checkbox, the group listener writes it, and setItemsChecked fills it for every
     * position.
     */
    private val checkedItems: SparseBooleanArray =
        SparseBooleanArray()

    /**
     * 所有商品选中状态
     */
    private val selectedFlags: SparseBooleanArray =
        SparseBooleanArray()

    // 选中的购物车条目 ID 列表
    private val selectedIds: MutableList<Int> = mutableListOf()

    /**
     * Shared singleton used for every cart request here; UpdateNumberCallback also reaches it
     * through its activity reference.
     */
    private val cartManager = ShoppingCartManager.getInstance()

    /**
     * Must run after editButton has been found in onCreate, otherwise the edit listener is never
     * attached. Delete, collect and the checkbox label are non-null asserted, so the layout must
     * contain them.
     */
    private fun bindBottomOperations() {
        ensureButton = findViewById(R.id.ensureBtn)
        val delBtn = findViewById<TextView>(R.id.delBtn)!!
        val addCollectBtn = findViewById<TextView>(R.id.addCollectBtn)!!
        val bottomCheckboxText = findViewById<View>(R.id.bottomCheckboxText)!!
        bottomCheckBox = findViewById(R.id.bottomCheckbox)
        // One listener serves three views; onBottomOperationClick tells them apart by view
        // identity.
        val bottomActionClickListener = View.OnClickListener {
            onBottomOperationClick(delBtn, addCollectBtn, bottomCheckboxText, it)
        }
        bottomCheckBox?.isChecked = false
        delBtn.setOnClickListener(bottomActionClickListener)
        addCollectBtn.setOnClickListener(bottomActionClickListener)
        bottomCheckboxText.setOnClickListener(bottomActionClickListener)
        ensureButton?.setOnClickListener(this::onEnsureClick)
        editButton?.setOnClickListener {
            onEditClick(addCollectBtn, delBtn, it)
        }
        // Ensure stays disabled with the grey background until refreshBottomUi sees at least one
        // selected id.
        ensureButton?.isEnabled = false
        // The ARGB literal is a Long in Kotlin, so toInt is needed to pass it as a color int.
        ensureButton?.setDisableBackGround(0xFFDCDEE4.toInt())
        bottomCheckBox?.setOnClickListener(this::onSelectAllClick)
        // Created here, after loadCartList has been started; submitCartStatus uses it through safe
        // calls.
        loadingHelper = LoadingHelper(this)
    }

    private fun onBottomOperationClick(
        delBtn: TextView,
        addCollectBtn: TextView,
        bottomCheckboxText: View,
        it: View
    ) {
        when {
            //删除所有购物车信息
            it == delBtn -> {
                // While select-all is checked, delete clears the whole cart instead of deleting
                // ids. On success it reloads silently, shows a toast and closes the screen.
                // needsRefresh is reset because the reload has already been issued.
                if (bottomCheckBox?.isChecked == true) {
                    cartManager.clearCart(object :
                        LoginAwareCallback<EmptyResult>(this) {
                        override fun onSuccess(code: String?, result: EmptyResult) {
                            super.onSuccess(code, result)
                            needsRefresh = false
                            loadCartList(true)
                            ToastUtils.showShort("购物车清空成功！")
                            finish()
                        }
                    }, lifeCycleSubject)
                    return
                }
                // Going through ArraySet drops duplicate ids; for example, selectedIds [5, 7, 5]
                // yields two ids. idList is a separate copy, so clearing idSet afterwards leaves
                // it intact.
                val idSet = ArraySet<Int>(selectedIds)
                val idList = ArrayList<Int>(idSet)
                idSet.clear()
                if (idList.isEmpty()) {
                    ToastUtils.showShort(R.string.please_select_product)
                } else {
                    // idList is captured so onDeleteSuccess prunes exactly the ids that were sent.
                    cartManager.deleteCartItems(this, idList, {
                        onDeleteSuccess(idList, it)
                    }, lifeCycleSubject)
                }
            }
            //收藏到商品库
            it == addCollectBtn -> {
                // Builds parallel lists with one entry per product whose flag is true, each paired
                // with an amount of 1; for example, flags {12: true} give productIds [12] and
                // amounts [1].
                val productIds = arrayListOf<Int>()
                val amounts = arrayListOf<Int>()
                run {
                    var index = 0
                    val len = selectedFlags.size()
                    while (index < len) {
                        val key = selectedFlags.keyAt(index)
                        val value = selectedFlags.valueAt(index)
                        if (value) {
                            productIds.add(key)
                            amounts.add(1)
                        }
                        index++
                    }
                }
                CollectModel.getInstance().removeCollects(this, productIds, amounts, {
                    onCollectSuccess(it)
                }, null)
            }
            it == bottomCheckboxText -> {
                // notifyDataSetChanged is not allowed while RecyclerView computes a layout, and
                // the click path ends in onSelectAllClick calling it, so the forwarded click is
                // skipped at that moment.
                if (recyclerView?.isComputingLayout == false) {
                    bottomCheckBox?.performClick()
                }
            }
        }
    }

    private fun onCollectSuccess(element: JsonElement?) {
        ToastUtils.showShort(R.string.collect_success)
    }

    /**
     * Removes the deleted items from their groups in place and drops their product flags. It then
     * drops groups left empty, prunes selectedIds, marks needsRefresh and refreshes the bottom
     * bar.
     */
    private fun onDeleteSuccess(
        idList: ArrayList<Int>,
        result: EmptyResult
    ) {
        val dataList: List<ShoppingCartListResult> = parentAdapter.dataList
        val goodIdForRemove = mutableListOf<Int>()
        dataList.forEach { listParentResult: ShoppingCartListResult ->
            val tmpList =
                listParentResult.shoppingCarts.iterator().asSequence().mapNotNull {
                    if (idList.contains(it.id)) it else null
                }.toMutableList()
            if (tmpList.isNotEmpty()) {
                listParentResult.shoppingCarts.removeAll(tmpList)
                // Uses the same product-id fallback as the child binder, so the flag keys match
                // the ones selectProduct wrote.
                tmpList.forEach { selectedFlags.delete(it.product?.id ?: it.productId) }
            }
            if (listParentResult.shoppingCarts.size == 0) {
                goodIdForRemove.add(listParentResult.goodId)
            }
        }
        if (goodIdForRemove.isNotEmpty()) {
            // Works on a copy so the differ receives a new list instance rather than the one it
            // already holds.
            parentAdapter.dataList.toMutableList().apply {
                if (removeAll { goodIdForRemove.contains(it.goodId) }) {
                    parentAdapter.getListDiffer()?.submitList(this)
                }
            }
        }
        // Groups that keep some items were mutated in place, so the differ compares the same
        // objects and sees no change; the full notify rebinds them.
        parentAdapter.notifyDataSetChanged()
        needsRefresh = true
        selectedIds.removeAll(idList)
        refreshBottomUi()
    }

    private fun onEnsureClick(it: View) {
        // The submit runs through ThreadUtils2.runAsync rather than directly inside the click
        // handler.
        ThreadUtils2.runAsync {
            submitCartStatus()
        }
    }

    private fun onEditClick(
        addCollectBtn: TextView,
        delBtn: TextView,
        it: View
    ) {
        // Edit mode is stored as a Boolean tag on editButton. A missing tag counts as false, so
        // the first tap enters edit mode.
        val editModeTag = editButton!!.getTag(R.id.editMode)
        val oldShow = editModeTag is Boolean && editModeTag
        val show: (Boolean) -> Unit = {
            if (it) {
                addCollectBtn.visibility = View.VISIBLE
                delBtn.visibility = View.VISIBLE
                // INVISIBLE keeps the ensure button's space in the bar while delete and collect
                // take its place.
                ensureButton!!.visibility = View.INVISIBLE
                editButton?.text = DensityUtils.getStringRes(R.string.complete)
            } else {
                addCollectBtn.visibility = View.INVISIBLE
                delBtn.visibility = View.INVISIBLE
                ensureButton!!.visibility = View.VISIBLE
                editButton?.text = DensityUtils.getStringRes(R.string.edit)
            }
            editButton?.setTag(R.id.editMode, it)
        }
        show.invoke(!oldShow)
    }

    /**
     * 全选按钮的点击事件
     */
    private fun onSelectAllClick(it: View) {
        val bottomCheckbox = it as CheckBox
        // A CheckBox has already toggled when its click listener runs, so this is the new state.
        val selectAll = bottomCheckbox.isChecked
        if (!selectAll) {
            selectedIds.clear()
        } else {
            // 更新选中 ID 列表
            if (!isAllSelected()) {//判断是否全部选中
                val tmpList = parentAdapter.dataList
                if (tmpList.isNotEmpty()) {
                    tmpList.forEach {
                        it.shoppingCarts.forEach { cart ->
                            val childCheckId = cart.id
                            if (!selectedIds.contains(childCheckId)) {
                                selectedIds.add(childCheckId)
                            }
                        }
                    }
                }
            }
        }
        // Marks every group position and rebinds, so each group's checkbox shows the new state.
        setItemsChecked(selectAll)
    }

    private fun isAllSelected(): Boolean {
        // Counts only; for example, groups of 3 and 2 items with 5 selected ids give true. An
        // empty cart with no selection gives 0 == 0, so the select-all box shows checked.
        return countCartItems() == selectedIds.size
    }

    private fun countCartItems(): Int {
        var count = 0
        parentAdapter.dataList.forEach {
            count += it.shoppingCarts.size
        }
        return count
    }

    /**
     * 绑定子项数据
     */
    private val childItemBinder = fun(holder: ViewHolder?, item: ShoppingCartResult?, position: Int) {
        // Checked state comes from the adapter stored in the row's refAdapter tag. If that tag
        // isn't a ListSimpleAdapter, the row shows unchecked and checkbox changes don't reach the
        // selection sets.
        if (holder == null || item == null) return
        val binding = RvCartProductListItemBinding.bind(holder.itemView)
        val parentAdapter = holder.itemView.getTag(R.id.refAdapter)
        val checked = if (parentAdapter is ListSimpleAdapter<*>) parentAdapter.isChecked(position) else false
        holder.getView<View>(R.id.checkBoxOverlay)?.setOnClickListener {
            binding.checkBox.performClick()
        }
        // Captured at bind time and used later by the checked-change listener.
        val listPosition = holder.bindingAdapterPosition
        binding.checkBox.setOnCheckedChangeListener(null)
        // CompoundButton toggles and fires the checked-change listener before the click listener.
        // selectedIds therefore already reflects the new state when updateParentCheck counts it.
        binding.checkBox.setOnClickListener {
            updateParentCheck(item.id, holder)
        }
        binding.checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (parentAdapter is ListSimpleAdapter<*>) {
                parentAdapter.setItemChecked(listPosition, isChecked)
                // A null product or a product id of -1 falls back to productId; for example,
                // product null and productId 42 give 42.
                var goodId = item.product?.id ?: -1
                if (goodId == -1) {
                    goodId = item.productId
                }
                if (isChecked) {
                    selectProduct(goodId, item.id)
                } else {
                    deselectProduct(goodId, item.id)
                }
            }
        }
        // Runs after the new listener is attached, so a state change here goes through select or
        // deselect for this item.
        binding.checkBox.setChecked(checked)
        // Re-registers rows that bind as checked, keeping selectedIds and selectedFlags in step
        // after a rebind.
        if (checked) {
            var goodId = item.product?.id ?: -1
            if (goodId == -1) {
                goodId = item.productId
            }
            selectProduct(goodId, item.id)
        }
        val onClickListener = View.OnClickListener {
            when (it.id) {
                R.id.imgAddIv -> {
                    //增加数量
                    increaseNumber(item)
                }
                R.id.imgSubIv -> {
                    //减少数量
                    decreaseNumber(it, item)
                }
            }
        }
        binding.imgSubIv.setOnClickListener(onClickListener)
        binding.imgAddIv.setOnClickListener(onClickListener)
        // Minus is disabled at 1; decreaseNumber also refuses to go below 1.
        binding.imgSubIv.isEnabled = item.number > 1
        val product = item.product
        if (product != null) {
            if (product.img?.isNotEmpty() == true) {
                ImageLoader2.display(binding.productImg, product.img)
            }
            binding.productNameTv.text = product.name
            val parameter = product.parameter ?: ""
            binding.productParamTv.text = parameter
            // INVISIBLE rather than GONE keeps the row layout the same whether or not there is a
            // parameter.
            binding.productParamTv.visibility = if (parameter.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        binding.numberTv.text = item.number.toString()
    }

    private fun setItemsChecked(checked: Boolean) {
        // Does nothing when the RecyclerView or its adapter is missing.
        val adapter = recyclerView?.adapter ?: return
        val count = adapter.itemCount
        for (index in 0 until count) {
            // Writes the same flag for positions 0 to itemCount - 1, which parentBinder reads on
            // the rebind that follows.
            checkedItems.put(index, checked)
        }
        adapter.notifyDataSetChanged()
    }

    private fun updateCartList(list: List<ShoppingCartListResult>?) {
        // A null or empty result submits an empty list, which lets the empty layout's check see
        // zero items. Nothing happens if the adapter has no differ.
        if (list.isNullOrEmpty()) {
            parentAdapter.getListDiffer()?.submitList(emptyList())
        } else {
            parentAdapter.getListDiffer()?.submitList(list)
        }
    }

    private fun increaseNumber(item: ShoppingCartResult) {
        // Sends the current number + 1 and, on success, writes the same value locally through
        // updateCartNumber. No upper bound is applied here.
        cartManager.updateCartNumber(item.id, item.number + 1, object :
            LoginAwareCallback<EmptyResult>(this) {
            override fun onSuccess(code: String?, result: EmptyResult) {
                super.onSuccess(code, result)
                updateCartNumber(item.id, item.number + 1)
            }
        }, lifeCycleSubject)
    }

    /**
     * Called with the cart item id. It finds the group holding that item, counts the group's
     * selected items, and syncs the group checkbox: all selected checks it, none selected unchecks
     * it, and a partial selection leaves it as is; for example, a group of 3 with 2 selected stays
     * unchanged.
     */
    private fun updateParentCheck(goodId: Int, holder: ViewHolder) {
        val childList = parentAdapter.dataList
        childList.forEach {
            if (it.shoppingCarts.any { child -> child.id == goodId }) {
                //该子项的所有父项
                var selectedNumber = 0
                it.shoppingCarts.forEach { child ->
                    if (selectedIds.contains(child.id)) {
                        selectedNumber++
                    }
                }
                // The group checkbox is found by searching the group layout two levels above the
                // row, which is the nested RecyclerView's parent.
                var parent = holder.itemView.parent?.parent as? ViewGroup
                parent?.run {
                    val categoryAllChecked: CheckBox? =
                        findViewById<CheckBox>(R.id.categoryAllChecked)
                    categoryAllChecked?.run {
                        if (selectedNumber == it.shoppingCarts.size) {
                            // Setting processCheckChange to false before the change tells the
                            // group listener to record the new state without cascading to
                            // select-all or deselect-all.
                            categoryAllChecked.setTag(R.id.processCheckChange, false)
                            categoryAllChecked.isChecked = true
                        } else if (selectedNumber == 0 && categoryAllChecked.isChecked) {
                            categoryAllChecked.setTag(R.id.processCheckChange, false)
                            categoryAllChecked.isChecked = false
                        }
                    }
                }
            }
        }
    }

    /**
     * The select-all box follows isAllSelected. Ensure is re-enabled and its background refreshed
     * only when it moves from disabled to enabled.
     */
    private fun refreshBottomUi() {
        setBottomChecked(isAllSelected())
        if (selectedIds.isEmpty()) {
            ensureButton?.isEnabled = false
            ensureButton?.setDisableBackGround(0xFFDCDEE4.toInt())
        } else {
            if (ensureButton != null && !ensureButton!!.isEnabled) {
                ensureButton!!.isEnabled = true
                ensureButton!!.refreshBackground()
            }
        }
    }

    /**
     * 选中该商品
     */
    private fun selectProduct(productId: Int, id: Int) {
        // -1 means no product id could be resolved, so neither the flags nor the ids are touched.
        if (productId == -1) return
        selectedFlags.put(productId, true)
        if (!selectedIds.contains(id)) {
            selectedIds.add(id)
        }
        refreshBottomUi()
    }

    /**
     * 取消选择该商品
     */
    private fun deselectProduct(productId: Int, id: Int) {
        if (productId == -1) return
        selectedFlags.delete(productId)
        selectedIds.remove(id)
        refreshBottomUi()
    }

    /**
     * 更新购物车中商品数量
     */
    class UpdateNumberCallback(
        private val cartItem: ShoppingCartResult,
        private val number: Int,
        private val activity: ProductCartActivity,
        private val view: View
    ) : LoginAwareCallback<EmptyResult>(activity) {
        /**
         * Applies the new number to the item. For 0, the item is removed from the list and from
         * the manager cache. Otherwise the list row and the manager's cached entry are updated and
         * listeners are notified.
         */
        override fun onSuccess(code: String?, result: EmptyResult) {
            super.onSuccess(code, result)
            cartItem.number = this.number
            if (this.number == 0) {
                activity.removeCartItem(cartItem.id)
                activity.cartManager.removeCartItemById(cartItem.id)
            } else {
                activity.updateCartNumber(cartItem.id, number)
                activity.cartManager.cartItems?.firstOrNull { it.id == cartItem.id }?.apply {
                    this.number = this@UpdateNumberCallback.number
                }
                activity.cartManager.notifyCartChanged()
            }
            // view is the minus button, which stays enabled only while the number is above 1.
            view.isEnabled = number > 1
        }
    }

    private fun submitCartStatus() {
        // Nothing is sent when nothing is selected, matching the disabled ensure button.
        if (selectedIds.isEmpty()) {
            return
        }
        val newParentDataList = parentAdapter.dataList
        if (newParentDataList.isNotEmpty()) {
            loadingHelper?.showLoading()
            // Loading is shown and also asked to dismiss after 5000 ms, so it ends even if no
            // success arrives.
            loadingHelper?.dismissAfter(5000)
            val uncheckedList = mutableListOf<Int>()
            val ids = mutableListOf<Int>()
            val tmpStatuses = mutableListOf<Int>()
            // Builds parallel lists: every selected id with status 1 first, then every unselected
            // item with status 0. For example, selected [4] and items [4, 6, 9] give ids [4, 6, 9]
            // and statuses [1, 0, 0].
            repeat(selectedIds.size) {
                tmpStatuses.add(1)
            }
            ids.addAll(selectedIds)
            uncheckedList.addAll(tmpStatuses)
            newParentDataList.forEach { parentData ->
                parentData.shoppingCarts.filter { !selectedIds.contains(it.id) }.run {
                    if (isNotEmpty()) {
                        forEach {
                            ids.add(it.id)
                            uncheckedList.add(0)
                        }
                    }
                }
            }
            if (uncheckedList.size == ids.size) {
                cartManager.updateCartStatus(
                    ids,
                    uncheckedList,
                    object : LoginAwareCallback<EmptyResult>(this) {
                        override fun onSuccess(code: String?, result: EmptyResult) {
                            super.onSuccess(code, result)
                            // On success the confirm screen is opened and the loading view is
                            // dismissed.
                            ThreadUtils2.runAsync {
                                ActivityNavigator.start(
                                    this@ProductCartActivity,
                                    ConfirmProductActivity::class.java,
                                    null,
                                    true,
                                    null
                                )
                            }
                            loadingHelper?.dismissLoading()
                        }
                    },
                    lifeCycleSubject
                )
            }
        }
    }

    /**
     * 被点击数量操作已经变为0时，移除该条目
     */
    private fun removeCartItem(id: Int) {
        // Finds the first group containing the id and removes the matching items in place, then
        // stops searching. The group index is handed to notifyAfterRemove.
        val newParentDataList = parentAdapter.dataList
        if (newParentDataList.isNotEmpty()) {
            var removeIndex = -1
            for (index in newParentDataList.indices) {
                val parentDataUse = newParentDataList[index]
                val removeIdList = mutableListOf<Int>()
                val removeChildren = parentDataUse.shoppingCarts?.filter { shopChildItem: ShoppingCartResult ->
                    val matched = shopChildItem.id == id
                    if (matched) {
                        removeIdList.add(shopChildItem.id)
                    }
                    matched
                }
                // A null shoppingCarts maps to -1 and counts as no match.
                if ((removeChildren?.size ?: -1) > 0) {
                    removeIndex = index
                    // removeIf is a Java 8 default method that is only available from API 24, so
                    // older versions remove through the iterator.
                    if (Build.VERSION.SDK_INT >= 24) {
                        parentDataUse.shoppingCarts.removeIf { removeIdList.contains(it.id) }
                    } else {
                        val iterator = parentDataUse.shoppingCarts.iterator()
                        while (iterator.hasNext()) {
                            if (removeIdList.contains(iterator.next().id)) {
                                iterator.remove()
                            }
                        }
                    }
                    break
                }
            }
            if (removeIndex >= 0) {
                val tmpIndex = removeIndex
                ThreadUtils2.runAsync {
                    notifyAfterRemove(newParentDataList, tmpIndex)
                }
            }
        }
    }

    /**
     * A group emptied by the removal is dropped from dataList with notifyItemRemoved. Otherwise
     * only that row is rebound. Both change the list directly, not through the differ.
     */
    private fun notifyAfterRemove(newParentDataList: MutableList<ShoppingCartListResult>, removeIndex: Int) {
        val shoppingCarts = newParentDataList[removeIndex].shoppingCarts
        if (shoppingCarts.isNullOrEmpty()) {
            //删除该父条目
            newParentDataList.removeAt(removeIndex)
            parentAdapter.notifyItemRemoved(removeIndex)
        } else {
            parentAdapter.notifyItemChanged(removeIndex)
        }
    }

    private fun setBottomChecked(check: Boolean) {
        this.bottomCheckBox?.isChecked = check
    }

    private fun setEmptyLayout() {
        // The container is looked up once and reused. The empty view shows when parentAdapter
        // reports zero items, so parentAdapter must already be initialized.
        contentContainer = contentContainer ?: findViewById(R.id.contentFrameContainer)
        EmptyLayoutHelper.Builder()
            .setContext(this)
            .setEmptyIconRes(R.mipmap.ic_empty_shop_cart)
            .setEmptyText("购物车空空如也～")
            .inflateEmptyView(contentContainer)
            .setIsEmptyFunc { parentAdapter.getItemCount() == 0}
            .setAdapter(parentAdapter)
            .attachTo(contentContainer!!)
    }

    private fun matchId(id: Int, result: ShoppingCartResult): Boolean {
        return result.id == id
    }

    /**
     * Sets the number on the first matching item and rebinds only that group.
     * cartManager.notifyCartChanged runs even when no item matched.
     */
    private fun updateCartNumber(id: Int, number: Int) {
        for ((parentIndex, parentData) in parentAdapter.dataList.withIndex()) {
            val listIndex = ListUtils.findIndex(parentData.shoppingCarts) { matchId(id, it) }
            if (listIndex == -1) {
                continue
            }
            parentData.shoppingCarts[listIndex].number = number
            parentAdapter.notifyItemChanged(parentIndex)
            break
        }
        cartManager.notifyCartChanged()
    }

    private fun decreaseNumber(view: View, result: ShoppingCartResult) {
        // No request is sent at 1 or below. For example, 3 sends 2, and the callback then applies
        // 2 and keeps minus enabled.
        if (result.number <= 1) {
            return
        }
        val number = result.number - 1
        cartManager.updateCartNumber(
            result.id, number,
            UpdateNumberCallback(result, number, this, view),
            lifeCycleSubject
        )
    }

    /**
     * silence suppresses the failure toast and the login redirect. On success the list updates
     * only while the activity isn't finishing, but the result, even null, is always handed to
     * cartManager.setCartLists.
     */
    private fun loadCartList(silence: Boolean = false) {
        cartManager.fetchCartList(
            object : HttpResultObserver<List<ShoppingCartListResult>>() {
                override fun onFailure(code: Int?, msg: String?) {
                    if (!silence) {
                        ToastUtils.showShort(msg)
                    }
                }

                override fun onTokenInvalid(code: Int?, msg: String?) {
                    if (!silence) {
                        LoginActivity.launch(this@ProductCartActivity)
                    }
                }

                override fun onSuccess(code: String?, result: List<ShoppingCartListResult>?) {
                    if (!isFinishing) {
                        updateCartList(result)
                    }
                    cartManager.setCartLists(result)
                }
            }, lifeCycleSubject
        )
    }

    fun initData() {
        // The request is started before the bottom bar is wired up, so its listeners are ready
        // before a response can update the list.
        loadCartList(false)
        bindBottomOperations()
    }

    /**
     * Binds a group row: its label, a nested item list whose adapter is created once per row view
     * and reused afterwards, and the group checkbox.
     */
    private var parentBinder =
        fun(holder: ViewHolder?, item: ShoppingCartListResult?, position: Int) {
            if (holder == null || item == null) return
            val binding = LayoutItemProductCartBinding.bind(holder.itemView)
            val childShoppingCartResultList: MutableList<ShoppingCartResult>? =
                item.shoppingCarts
            binding.labelTv.text = item.goodName ?: ""
            when (val adapter = binding.productListRv.adapter) {
                null -> {
                    // On the first bind of this view, the child adapter gets its own copy of the
                    // group's items, so later changes to the group list aren't shared with it.
                    val tmpDataList = mutableListOf<ShoppingCartResult>()
                    if (!childShoppingCartResultList.isNullOrEmpty()) {
                        tmpDataList.addAll(childShoppingCartResultList)
                    }
                    val context = AppUtils2.getAppContext()
                    val childAdapter = ListSimpleAdapter(
                        context, tmpDataList,
                        R.layout.rv_cart_product_list_item
                    )
                    childAdapter.bindCallback = childItemBinder
                    childAdapter.emptyText = item.goodName ?: ""
                    val layoutManager =
                        LinearLayoutManager(context)
                    binding.productListRv.layoutManager = layoutManager
                    binding.productListRv.adapter = childAdapter
                    binding.productListRv.isNestedScrollingEnabled = false
                    val childDividerDrawable = ViewUtil.createDividerDrawable(
                        41.5f,
                        0f,
                        1f,
                        Color.parseColor("#ffeeeeee")
                    )
                    val childItemDecoration = FlexibleItemItemDecoration(this, LinearLayoutManager.VERTICAL)
                    childItemDecoration.setDrawable(childDividerDrawable)
                    childItemDecoration.setIncludeLastDivider(false)
                    binding.productListRv.addItemDecoration(childItemDecoration)
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val cast = adapter as ListSimpleAdapter<ShoppingCartResult>
                    // A reused row swaps in the new group's items on a post to the nested list,
                    // after the current pass. It clears, notifies, then refills and notifies
                    // again.
                    binding.productListRv.post {
                        cast.dataList.clear()
                        adapter.notifyDataSetChanged()
                        if (!childShoppingCartResultList.isNullOrEmpty()) {
                            cast.dataList.addAll(childShoppingCartResultList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Restores the group checkbox from checkedItems by position, defaulting to false.
            val checked = checkedItems[position, false]
            binding.categoryAllChecked.setChecked(checked)
            binding.categoryAllChecked.setOnCheckedChangeListener(null)
            binding.categoryAllChecked.setOnCheckedChangeListener { buttonView, isChecked ->
                val processCheckChange = buttonView.getTag(R.id.processCheckChange)
                val check = if (processCheckChange is Boolean) {
                    buttonView.setTag(R.id.processCheckChange, null)
                    processCheckChange
                } else {
                    true
                }
                if (check) {
                    if (isChecked) {
                        val adapter = (binding.productListRv.adapter as ListSimpleAdapter<*>)
                        adapter.selectAll()
                    } else {
                        (binding.productListRv.adapter as ListSimpleAdapter<*>).deselectAll()
                    }
                }
                // Recorded in both cases so a later rebind shows the same state.
                checkedItems.put(position, isChecked)
            }
            binding.labelItemContainerLL.setOnClickListener(null)
            binding.labelItemContainerLL.setOnClickListener {
                // Tapping the group label toggles the checkbox, which runs the listener above.
                val checked = !binding.categoryAllChecked.isChecked
                binding.categoryAllChecked.setChecked(checked)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_cart)
        ViewUtil.setTitle(this, getString(R.string.shoppingcart))
        recyclerView = findViewById(R.id.myRecyclerView)
        editButton = findViewById(R.id.editTv)
        val childList: MutableList<ShoppingCartListResult> = ArrayList()
        parentAdapter = ListSimpleAdapter(
            this, childList,
            R.layout.layout_item_product_cart
        )
        parentAdapter.bindCallback = parentBinder
        // Groups count as the same item when goodId matches; their contents are compared with
        // equals.
        parentAdapter.createListDiffer(object : DiffUtil.ItemCallback<ShoppingCartListResult>() {
            override fun areItemsTheSame(
                oldItem: ShoppingCartListResult,
                newItem: ShoppingCartListResult
            ): Boolean {
                return oldItem.goodId == newItem.goodId
            }

            override fun areContentsTheSame(
                oldItem: ShoppingCartListResult,
                newItem: ShoppingCartListResult
            ): Boolean {
                return oldItem == newItem
            }
        })
        val parentItemDividerDrawable =
            ViewUtil.createDividerDrawable(0f, 0f, 12f, Color.parseColor("#FFF6F6F8"))
        val parentItemDecoration = FlexibleItemItemDecoration(this, LinearLayoutManager.VERTICAL)
        parentItemDecoration.setDrawable(parentItemDividerDrawable)
        parentItemDecoration.setIncludeLastDivider(false)
        parentItemDecoration.setExcludeLastDivider(true)
        recyclerView?.run {
            addItemDecoration(parentItemDecoration)
            layoutManager = LinearLayoutManager(AppUtils2.getAppContext())
            adapter = parentAdapter
        }
        setEmptyLayout()
        initData()
    }

    /**
     * Clears the group states and, if items were deleted, reloads the cart silently. The result
     * still reaches cartManager.setCartLists, since only updateCartList is skipped while
     * isFinishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkedItems.clear()
        if (needsRefresh) {
            loadCartList(true)
            needsRefresh = false
        }
    }
}
