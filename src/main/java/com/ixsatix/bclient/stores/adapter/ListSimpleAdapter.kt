/*
 * A RecyclerView adapter that inflates one layout for every item and hands creation, binding,
 * recycling and attach events to lambdas that callers assign. Items come from the base list until
 * a differ is set or created. After that, the AsyncListDiffer's current list drives itemCount,
 * getItem and getDataList. A SparseBooleanArray keyed by position holds checked state for the
 * select and deselect helpers. During each bind the item view carries this adapter under the
 * refAdapter tag. reset() drops all callbacks, checks and the differ.
 */
package com.ixsatix.bclient.stores.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.aoaojao.app.global.R

open class ListSimpleAdapter<T> constructor(
    ctx: Context,
    data: List<T>,
    @LayoutRes private val layoutId: Int
) : RecyclerBaseAdapter<T>(ctx, data) {

    var createCallback: ((ViewHolder, Int) -> Unit)? = null
    var recycleCallback: ((ViewHolder) -> Unit)? = null
    var bindCallback: ((ViewHolder?, T, Int) -> Unit)? = null
    var payloadBindCallback: ((ViewHolder, T, Int, MutableList<Any>) -> Unit)? = null
    var emptyText: String = ""
    private var recyclerView: RecyclerView? = null

    /**
     * Keys are adapter positions. selectAll fills keys 0 to itemCount-1, and keys set to false
     * stay stored, which is why counting goes by value.
     */
    val checkedStates = SparseBooleanArray(5)
    var attachCallback: ((ViewHolder, Boolean) -> Unit)? = null
    private var differ: AsyncListDiffer<T>? = null
    /** 条目的id，未设置时为RecyclerView.NO_ID */
    var itemIdProvider: ((T) -> Long)? = null

    constructor(fragment: androidx.fragment.app.Fragment, @LayoutRes layoutId: Int) : this(
        fragment.requireContext(),
        arrayListOf(),
        layoutId
    )

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        attachCallback?.invoke(holder, false)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        recycleCallback?.invoke(holder)
    }

    fun setItemChecked(pos: Int, checked: Boolean) {
        checkedStates.put(pos, checked)
    }

    fun setListDiffer(listDiffer: AsyncListDiffer<T>) {
        differ = listDiffer
    }

    /**
     * AdapterListUpdateCallback turns each computed diff into notifyItem* calls on this adapter,
     * so a committed submitList animates only the changed rows.
     */
    fun createListDiffer(itemCallback: DiffUtil.ItemCallback<T>) {
        differ = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(itemCallback).build()
        )
    }

    override fun bindItem(holder: ViewHolder?, item: T, pos: Int) {
        // the adapter is reachable from the item view while it is being bound
        holder?.itemView?.setTag(R.id.refAdapter, this)
        bindCallback?.invoke(holder, item, pos)
        holder?.itemView?.setTag(R.id.refAdapter, null)
    }

    /**
     * The differ's list replaces the base list entirely once a differ exists, so items added to
     * the base list afterwards are not shown.
     */
    override fun getDataList(): MutableList<T> {
        val differ = differ
        return if (differ != null) {
            differ.currentList as MutableList<T>
        } else {
            super.getDataList()
        }
    }

    /**
     * This only empties the differ. Without a differ it does nothing.
     */
    fun clear() {
        differ?.submitList(listOf())
    }

    /**
     * With a differ, positions below itemCount read from dataList. Any other position goes to the
     * base implementation.
     */
    override fun getItem(position: Int): T {
        return if (differ != null && position < itemCount) {
            dataList[position]
        } else super.getItem(position)
    }

    /**
     * The provider is consulted only for positions 0 to itemCount-1. For example, with 3 items,
     * position 5 falls back to the base id.
     */
    override fun getItemId(position: Int): Long {
        val provider = itemIdProvider
        return if (provider != null && position in 0 until itemCount) provider(getItem(position)) else super.getItemId(position)
    }

    /**
     * For example, once a submitted list of 3 items is committed, this returns 3 even if the base
     * list holds more.
     */
    override fun getItemCount(): Int {
        return differ?.currentList?.size ?: super.getItemCount()
    }

    /**
     * Clearing the differ after the base reset makes itemCount and getItem fall back to the base
     * list.
     */
    override fun resetDiffer() {
        super.resetDiffer()
        differ = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        // The early return on an empty list also skips the full refresh.
        if (this.itemCount <= 0) {
            return
        }
        for (i in 0 until itemCount) {
            this.checkedStates.put(i, true)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() {
        if (this.itemCount <= 0) {
            return
        }
        for (i in 0 until itemCount) {
            this.checkedStates.put(i, false)
        }
        notifyDataSetChanged()
    }

    /**
     * put on a key that is already present keeps the array's size and order, so the index loop
     * stays aligned while entries are switched off.
     */
    fun deselectOthers(pos: Int) {
        if (checkedStates.size() == 0) {
            return
        }
        // Only entries currently true are changed and rebound. For example, with keys {0:true,
        // 1:true, 2:false} and pos 1, only key 0 becomes false and is refreshed.
        for (i in 0 until checkedStates.size()) {
            val key = checkedStates.keyAt(i)
            if (key == pos) {
                continue
            }
            if (checkedStates.valueAt(i)) {
                checkedStates.put(key, false)
                // payload 1 requests a partial rebind of the item
                notifyItemChanged(key, 1)
            }
        }
    }

    fun applyTextColor(
        view: TextView?,
        @ColorRes selectedColor: Int,
        @ColorRes normalColor: Int
    ) {
        if (view == null) {
            return
        }
        view.setTextColor(DrawableFactory.createColorStateList(AppEt.getColor(normalColor), AppEt.getColor(selectedColor)))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Dropping bindCallback here means that if the adapter is attached again, it binds nothing
     * until a new callback is assigned.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        bindCallback = null
        this.recyclerView = null
    }

    /**
     * For example, after selectAll on 3 items and deselectOthers(1), this returns 1.
     */
    fun getSelectedCount(): Int {
        var count = 0
        for (i in 0 until checkedStates.size()) {
            if (checkedStates.valueAt(i)) {
                count++
            }
        }
        return count
    }

    /**
     * Returns the first matching item in list order, or null if none matches.
     */
    fun findItem(predicate: (T) -> Boolean): T? {
        if (this.itemCount <= 0) {
            return null
        }
        for (item in this.getDataList()) {
            if (predicate(item)) {
                return item
            }
        }
        return null
    }

    /**
     * Calling this without setListDiffer or createListDiffer first throws
     * IllegalArgumentException.
     */
    fun submitList(mutableList: List<T>) {
        if (differ == null) {
            throw IllegalArgumentException("getListDiffer was null please use method insertItem() or insertItems().")
        }
        differ?.submitList(mutableList)
    }

    fun getListDiffer(): AsyncListDiffer<T>? {
        return differ
    }

    fun getCurrentList(): List<T>? {
        return differ?.currentList
    }

    fun isChecked(pos: Int): Boolean {
        return checkedStates.get(pos, false)
    }

    /**
     * Empty payloads mean a full bind. With payloads, payloadBindCallback is used when set;
     * otherwise the call falls back to a full bind through bindCallback. The tag is cleared
     * afterwards so that it is present only during the callback.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        holder.itemView.setTag(R.id.refAdapter, this)
        if (payloads.isNullOrEmpty()) {
            bindCallback?.invoke(holder, item, position)
        } else {
            if (payloadBindCallback == null) {
                bindCallback?.invoke(holder, item, position)
            } else {
                payloadBindCallback?.invoke(holder, item, position, payloads)
            }
        }
        holder.itemView.setTag(R.id.refAdapter, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            ViewUtil.inflateLayout(
                parent.context,
                layoutId,
                parent
            )
        )
        createCallback?.invoke(viewHolder, viewType)
        return viewHolder
    }

    open fun reset() {
        createCallback = null
        bindCallback = null
        checkedStates.clear()
        payloadBindCallback = null
        attachCallback = null
        recycleCallback = null
        this.resetDiffer()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachCallback?.invoke(holder, true)
    }

    /**
     * Same precondition as the single-argument submitList. The runnable runs once the differ
     * commits the new list.
     */
    fun submitList(mutableList: List<T>, commitCallback: Runnable) {
        if (differ == null) {
            throw IllegalArgumentException("getListDiffer was null please use method insertItem() or insertItems().")
        }
        differ?.submitList(mutableList, commitCallback)
    }
}
