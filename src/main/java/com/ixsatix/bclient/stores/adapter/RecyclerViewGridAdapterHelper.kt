/*
 * Sets up a RecyclerView with a GridLayoutManager and a ListSimpleAdapter for one item layout,
 * then offers data, selection, decoration and diffing operations on that adapter. Span count,
 * orientation and swipe mode are read only in setupRecyclerView, so they must be set before it.
 * The three callbacks are read each time a holder is created, bound or clicked, so they can be set
 * or cleared at any time. Every adapter operation goes through getAdapter, and all of them do
 * nothing or return null, 0 or false before setupRecyclerView has run.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.core.util.keyIterator
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.GridDividerItemDecoration
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class RecyclerViewGridAdapterHelper<T> {
    private var recyclerView: RecyclerView? = null
    private var itemClickListener: ((Int, T) -> Unit)? = null
    private var bindDataCallback: ((ViewHolder, T) -> Unit)? = null
    /**
     * Despite its parameter name, this receives the view type, because it is called from the
     * adapter's createCallback when a holder is created.
     */
    private var bindCallback: ((ViewHolder, position: Int) -> Unit)? = null
    /**
     * Stays true only if enableSwipeMode was called and the RecyclerView given to
     * setupRecyclerView is a SwipeRecyclerView.
     */
    private var swipeEnabled = false
    private var orientation: Int = LinearLayoutManager.VERTICAL
    private var spanCount = 2
    
    private fun createAdapter(context: Context, @LayoutRes layoutId: Int): ListSimpleAdapter<T> {
        return ListSimpleAdapter(context, arrayListOf<T>(), layoutId).apply {
            createCallback = { vh, viewType ->
                vh?.let { this@RecyclerViewGridAdapterHelper.bindCallback?.invoke(it, viewType) }
            }
            // A null holder or null item skips both the click listener and bindDataCallback for
            // that position.
            bindCallback = { vh, item, position ->
                vh?.let { viewHolder ->
                    item?.let { data ->
                        viewHolder.itemView.setOnClickListener {
                            // bindingAdapterPosition is read at click time, so the index follows
                            // moves and insertions made after this holder was bound.
                            itemClickListener?.invoke(viewHolder.bindingAdapterPosition, data)
                        }
                        bindDataCallback?.invoke(viewHolder, data)
                    }
                }
            }
        }
    }
    
    // 侧滑模式下 SwipeRecyclerView 会包装原始 adapter
    fun getAdapter(): ListSimpleAdapter<T>? {
        return if (swipeEnabled) {
            (recyclerView as? SwipeRecyclerView)?.getOriginAdapter() as ListSimpleAdapter<T>?
        } else {
            recyclerView?.adapter as? ListSimpleAdapter<T>
        }
    }
    
    fun addDefaultGridDecoration(dpSize: Float) {
        addGridDecoration(dpSize, 0, false)
    }

    /**
     * dpSize is converted to pixels first; each call appends another decoration to the view, and
     * before setupRecyclerView nothing is added.
     */
    fun addGridDecoration(dpSize: Float, orientation: Int, includeEdge: Boolean = false) {
        val pxSize = DensityUtils.dpToPx(dpSize)
        recyclerView?.addItemDecoration(
            GridDividerItemDecoration(AppEt.context, pxSize, 0, includeEdge, true, orientation)
        )
    }
    
    fun clearData() {
        // a differ's list is read-only (no ArrayList): the adapter clears it by submitting an empty list
        if (getListDiffer() != null) getAdapter()?.clear() else getData()?.apply { clear() }
        getAdapter()?.notifyDataSetChanged()
    }
    
    /**
     * Overwrites the value of every stored key except excludePosition with false; keys stay in the
     * sparse array and excludePosition itself is left as it was. For states {1: true, 4: true} and
     * excludePosition 4, the result is {1: false, 4: true}.
     */
    fun clearSelectionExcept(excludePosition: Int) {
        getAdapter()?.checkedStates?.apply {
            keyIterator().forEach { position ->
                if (position != excludePosition) put(position, false)
            }
        }
    }
    
    fun setupRecyclerView(
        ctx: Context,
        @LayoutRes layoutId: Int,
        myRecyclerView: RecyclerView
    ) {
        // Swipe mode is dropped here when the view is not a SwipeRecyclerView, so getAdapter and
        // getData then read the adapter directly.
        swipeEnabled = swipeEnabled && myRecyclerView is SwipeRecyclerView
        myRecyclerView.layoutManager = GridLayoutManager(ctx, spanCount, orientation, false)
        myRecyclerView.adapter = createAdapter(ctx, layoutId)
        recyclerView = myRecyclerView
    }
    
    /**
     * Any Throwable, such as a ClassCastException when the adapter's list is not an ArrayList, is
     * printed and null is returned.
     */
    fun getData() : ArrayList<T>? {
        try {
            return if (swipeEnabled) {
                getAdapter()?.getDataList() as java.util.ArrayList<T>?
            } else {
                (recyclerView?.adapter as? ListSimpleAdapter<T>)?.getDataList() as java.util.ArrayList<T>?
            }
        }catch (t : Throwable){
            t.printStackTrace()
        }
        return null
    }
    
    fun getItemClickListener(): ((Int, T) -> Unit)? {
        return itemClickListener
    }
    
    fun getBindCallback(): ((ViewHolder, position: Int) -> Unit)? {
        return bindCallback
    }

    fun getListDiffer(): AsyncListDiffer<T>? {
        return getAdapter()?.getListDiffer()
    }

    fun getBindDataCallback(): ((ViewHolder, T) -> Unit)? {
        return bindDataCallback
    }

    fun isItemSelected(viewHolder: ViewHolder): Boolean =
        getAdapter()?.isChecked(viewHolder.bindingAdapterPosition) ?: false

    fun getItemCount(): Int = getAdapter()?.itemCount ?: 0
    
    /**
     * Listeners already set on item views read these fields when clicked, so clearing them stops
     * further callbacks without rebinding.
     */
    fun clearCallbacks() {
        itemClickListener = null
        bindDataCallback = null
        bindCallback = null
    }

    /**
     * Checks the position, unchecks every other stored position, then redraws all items so rows
     * that lost their check update too.
     */
    fun selectItem(position: Int) {
        getAdapter()?.setItemChecked(position, true)
        clearSelectionExcept(position)
        getAdapter()?.notifyDataSetChanged()
    }

    fun setListDiffer(listDiffer: AsyncListDiffer<T>) {
        getAdapter()?.setListDiffer(listDiffer)
    }

    /**
     * Must run after setupRecyclerView, since setListDiffer drops the differ when no adapter
     * exists. Each update callback looks the adapter up again through getAdapter instead of
     * keeping a reference. AsyncListDiffer computes diffs on a background executor and delivers
     * these callbacks on the main thread.
     */
    fun initListDiffer(itemCallback: DiffUtil.ItemCallback<T>) {
        setListDiffer(
            AsyncListDiffer(
                object : ListUpdateCallback {
                    override fun onInserted(position: Int, count: Int) {
                        getAdapter()?.notifyItemRangeInserted(position, count)
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        getAdapter()?.notifyItemRangeRemoved(position, count)
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        getAdapter()?.notifyItemMoved(fromPosition, toPosition)
                    }

                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        getAdapter()?.notifyItemRangeChanged(position, count, payload)
                    }

                },
                AsyncDifferConfig.Builder<T>(itemCallback).build()
            )
        )
    }
    
    fun setItemClickListener(listener: ((Int, T) -> Unit)?) {
        itemClickListener = listener
    }
    
    fun setBindCallback(callback: ((ViewHolder, position: Int) -> Unit)?) {
        bindCallback = callback
    }
    
    fun setBindDataCallback(callback: ((ViewHolder, T) -> Unit)?) {
        bindDataCallback = callback
    }
    
    fun setOrientation(@RecyclerView.Orientation orientation: Int){
        this.orientation = orientation
    }
    
    fun setSpanCount(count: Int){
        this.spanCount = count
    }
    
    fun enableSwipeMode() {
        swipeEnabled = true
    }
}
