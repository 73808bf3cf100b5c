/*
 * Serves a list to a RecyclerView with several item layouts: itemViewTypeGet maps a position to a
 * view type, and layoutIdWithViewTypeUnit maps that type to the layout inflated for new holders.
 * Items come from the AsyncListDiffer's current list when one is held, or else from the
 * constructor list. Binding and clicks are forwarded to optional callbacks.
 */
package com.ixsatix.bclient.stores.adapter

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.base.ViewHolder

class ViewTypesBaseAdapter<T>(
    private val data: ArrayList<T>,
    private var layoutIdWithViewTypeUnit: (viewType: Int) -> Int,
    private var itemViewTypeGet: (position: Int) -> Int
) : RecyclerView.Adapter<ViewHolder>() {
    
    private val selectedItems = SparseBooleanArray(5)
    private var itemClickListener: ((Int, T) -> Unit)? = null
    private var bindCallback: ((ViewHolder, T) -> Unit)? = null
    private var createCallback: ((ViewHolder, viewType: Int) -> Unit)? = null
    private var attachCallback: ((ViewHolder, attach: Boolean) -> Unit)? = null
    private var listDiffer : AsyncListDiffer<T>? = null
    fun getCurrentData(): List<T> {
        return listDiffer?.currentList ?: data
    }

    /** 适配器自己的数据列表，改动后由调用方通知刷新 */
    val dataList: ArrayList<T>
        get() = data

    fun getItemClickListener(): ((Int, T) -> Unit)? {
        return itemClickListener
    }

    /**
     * The click listener captures position and item as bound here, so it reports them even if the
     * item moves without being rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        bindCallback?.invoke(holder, item)
        holder.itemView.setOnClickListener {
            getItemClickListener()?.invoke(position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutIdWithViewTypeUnit(viewType), parent, false)
        // Anything thrown by createCallback is printed and swallowed, so the holder is still
        // returned.
        return ViewHolder(itemView).also {
            try {
                createCallback?.invoke(it, viewType)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachCallback?.invoke(holder, true)
    }

    fun getItem(position: Int): T {
        return getCurrentData()[position]
    }

    override fun getItemCount(): Int = getCurrentData().size

    /**
     * The returned type must be one that layoutIdWithViewTypeUnit can map to a layout, since
     * onCreateViewHolder inflates whatever ID it returns.
     */
    override fun getItemViewType(position: Int): Int {
        return itemViewTypeGet(position)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        attachCallback?.invoke(holder, false)
    }

    /**
     * Empties only the constructor list; while a differ is held, getCurrentData ignores that list
     * and the item count does not change.
     */
    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ((Int, T) -> Unit)?) {
        itemClickListener = listener
    }

    fun setBindCallback(callback: ((ViewHolder, T) -> Unit)?) {
        bindCallback = callback
    }

    fun setCreateCallback(callback: ((ViewHolder, viewType: Int) -> Unit)?) {
        createCallback = callback
    }
}
