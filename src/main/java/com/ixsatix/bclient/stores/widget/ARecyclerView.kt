/*
 * A vertical RecyclerView that lists strings through ListSimpleAdapter, with optional
 * single-choice check marks. The constructor resolves two row layouts by resource name.
 * setupAdapter must run before clearItems, which uses cAdapter unchecked. addItems and
 * setSingleSelected skip notifications until the adapter exists. Row clicks report the text and
 * index to onTextSelectedUnit. singleSelectedIndex and oldSelectedIndex track the choice, so only
 * the rows whose state changed are redrawn.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aoaojao.app.global.R
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.ViewDataBinder
import com.ixsatix.bclient.stores.enhance.ActivityEt
import com.tellador.customer.helper.appResources
import com.ixsatix.bclient.stores.util.DrawableFactory

class ARecyclerView : RecyclerView {

    private val items = ArrayList<String>()
    private lateinit var cAdapter: ListSimpleAdapter<String>

    /**
     * Read only by setupAdapter, so changing it afterwards does not affect an adapter that already
     * exists.
     */
    @LayoutRes
    public var itemLayoutId: Int

    /**
     * When itemLayoutId equals this layout, each created row gets a selector image on checkImgV.
     */
    public val simpleListItemSelectd: Int

    /**
     * When true, each bound row's checkImgV gets a selected tag that is true only at
     * singleSelectedIndex.
     */
    public var sinlgeCheckEnable = false
    public var singleSelectedIndex = -1
    public var oldSelectedIndex = -1

    public var onTextSelectedUnit: ((item: String, index: Int) -> Unit)? = null

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    ) {

    }

    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(
        context,
        attributeSet,
        style
    ) {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        itemLayoutId = ActivityEt.getLayoutId(appResources, "simple_list_item_text")
        simpleListItemSelectd = ActivityEt.getLayoutId(appResources, "simple_list_item_selectd")
        singleSelectedIndex = -1
        oldSelectedIndex = -1
    }

    /**
     * An empty list returns at once. Items added before setupAdapter trigger no notification,
     * because cAdapter is not yet initialized.
     */
    fun addItems(lists: List<String>) {
        if (lists.isEmpty()) {
            return
        }
        this.items.addAll(lists)
        if (this::cAdapter.isInitialized) {
            cAdapter.notifyDataSetChanged()
        }
    }

    fun clearItems() {
        items.clear()
        cAdapter.notifyDataSetChanged()
    }

    fun setupAdapter() {
        // The adapter is given this view's items list, so addItems and clearItems change what it
        // shows.
        adapter = ListSimpleAdapter(context, items, itemLayoutId)
        cAdapter = adapter as ListSimpleAdapter<String>

        if (itemLayoutId == simpleListItemSelectd) {
            cAdapter.createCallback = { viewHolder, itemType -> setImageBgForView(viewHolder) }
        }
        cAdapter.bindCallback = { viewHolder, t, index ->
            t?.let {
                ViewDataBinder.bindHolder(viewHolder, android.R.id.text1, it)
                if (sinlgeCheckEnable) {
                    ViewDataBinder.bindHolder(viewHolder, R.id.checkImgV, ViewDataBinder.createSelectedTag(index == singleSelectedIndex))
                }
                // The click reports the index captured at bind time.
                viewHolder?.itemView?.setOnClickListener { onTextSelectedUnit?.invoke(t, index) }
            }
        }
    }

    /**
     * Selecting 2 and then 5 first refreshes row 2, then refreshes rows 2 and 5 and leaves
     * oldSelectedIndex at 5. oldSelectedIndex is updated even before an adapter exists.
     */
    fun setSingleSelected(selected: Int) {
        if (singleSelectedIndex == selected) {
            return
        }
        singleSelectedIndex = selected
        if (this::cAdapter.isInitialized) {
            if (oldSelectedIndex != -1 && oldSelectedIndex != selected) {
                cAdapter.notifyItemChanged(oldSelectedIndex)
            }
            cAdapter.notifyItemChanged(singleSelectedIndex)
        }

        oldSelectedIndex = singleSelectedIndex
    }

    /**
     * Builds a selector from a transparent drawable and the subscribe_checked drawable, then binds
     * it to checkImgV.
     */
    private fun setImageBgForView(viewHolder: com.tellador.customer.view.adapter.base.ViewHolder) {
        val selector = DrawableFactory.createSelectorDrawable(
            ColorDrawable(Color.TRANSPARENT),
            ContextCompat.getDrawable(context, R.drawable.subscribe_checked)!!
        )
        ViewDataBinder.bindHolder(viewHolder, R.id.checkImgV, selector)
    }
}
