/*
 * Wires a RecyclerView to a ListSimpleAdapter with a LinearLayoutManager and forwards the
 * adapter's bind, payload-bind and create callbacks to listener properties that the caller may set
 * at any time. Configuration has an order: setOrientation and setShowDivider are read only once,
 * inside attachRecyclerView. setDiffCallback must run after attach, because submitList and
 * removeItem do nothing until the adapter holds a list differ. The adapter is tracked in a field,
 * and when that field is null it is found again through recyclerView. The add*Divider methods
 * build drawables, with padding applied per API level, and add them as item decorations.
 */
package com.ixsatix.bclient.stores.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.widget.DensityUtils
import com.aoaojao.app.global.R

class RecyclerViewAdapterHelper<T> {
    var tag: Any? = null
    private var adapter: ListSimpleAdapter<T>? = null
    var recyclerView: RecyclerView? = null
        private set
    /**
     * Receives bindingAdapterPosition read at click time, so the position reflects moves made
     * after binding, while the item is the one captured when the row was bound.
     */
    var onItemClickListener: ((Int, T?) -> Unit)? = null
    var itemBindListener: ((ViewHolder, T?) -> Unit)? = null
    var itemPayloadListener: ((ViewHolder, T?, Int, MutableList<Any>) -> Unit)? = null
    var viewHolderPositionListener: ((ViewHolder, Int) -> Unit)? = null
    private var orientation = LinearLayoutManager.VERTICAL

    private var showDivider = true

    private fun createAdapter(context: Context, @LayoutRes layoutId: Int): ListSimpleAdapter<T> {
        return ListSimpleAdapter<T>(context, ArrayList(), layoutId).also { tmpAdapter ->
            adapter = tmpAdapter
            // A null holder or item skips both the click wiring and itemBindListener. The
            // listeners are read when invoked, so setting them after attach still takes effect.
            tmpAdapter.bindCallback = { h, t, _ ->
                if (h != null && t != null) {
                    h.itemView.setOnClickListener {
                        onItemClickListener?.invoke(
                            h.bindingAdapterPosition,
                            t
                        )
                    }
                    itemBindListener?.invoke(h, t)
                }
            }
            tmpAdapter.createCallback = { h, position ->
                viewHolderPositionListener?.invoke(h!!, position)
            }
            // Gets the position and payload list from the adapter unchanged, and only fires when
            // both holder and item are non-null.
            tmpAdapter.payloadBindCallback = { h, t, position, payLoads ->
                if (h != null && t != null) {
                    itemPayloadListener?.invoke(h, t, position, payLoads)
                }
            }
        }
    }

    private fun setupRecyclerView(context: Context, @LayoutRes layoutId: Int) {
        // Runs only after attachRecyclerView has assigned the view. With no view it neither
        // creates an adapter nor adds a divider.
        recyclerView?.let {
            val layoutManager = LinearLayoutManager(context, orientation, false)
            it.layoutManager = layoutManager
            val tmpAdapter = createAdapter(context, layoutId)
            it.adapter = tmpAdapter
            if (showDivider) {
                // The default divider is 1 thick with 15 dp side padding, which
                // createDividerDrawable converts to pixels.
                addColoredDivider(1, 15, DensityUtils.getColor(R.color.color_window_bg))
            }
        }
    }

    /**
     * Clears the adapter field, but getAdapter then falls back to the adapter still set on
     * recyclerView, so calls routed through getAdapter keep reaching it.
     */
    fun release() {
        onItemClickListener = null
        viewHolderPositionListener = null
        itemBindListener = null
        adapter = null
    }

    fun unregisterDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        getAdapter()?.unregisterAdapterDataObserver(adapterDataObserver)
    }

    /**
     * Copies the differ's current list, drops the first element equal to t, and submits the copy
     * so the differ computes the change and animates it. Nothing happens for a null t, an empty
     * list or a missing adapter. An absent item just resubmits the same contents.
     */
    fun removeItem(t: T?) {
        if (t == null) return
        getAdapter()?.let {
            val list = it.getCurrentList()
            if (!list.isNullOrEmpty()) {
                val tmpList: MutableList<T> = list.toMutableList()

                try {
                    //直接改集合不会处理 添加动画等操作
                    tmpList.remove(t)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                submitList(tmpList)
            }
        }
    }

    fun setListDiffer(listDiffer: AsyncListDiffer<T>) {
        getAdapter()?.setListDiffer(listDiffer)
    }

    /**
     * Each ListUpdateCallback event looks up the adapter again and sends the matching range
     * notification, so diff results reach whichever adapter is current.
     */
    fun setDiffCallback(itemCallback: DiffUtil.ItemCallback<T>) {
        setListDiffer(
            AsyncListDiffer(
                object : ListUpdateCallback {
                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        getAdapter()?.notifyItemRangeChanged(position, count, payload)
                    }

                    override fun onInserted(position: Int, count: Int) {
                        getAdapter()?.notifyItemRangeInserted(position, count)
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        getAdapter()?.notifyItemMoved(fromPosition, toPosition)
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        getAdapter()?.notifyItemRangeRemoved(position, count)
                    }
                },
                AsyncDifferConfig.Builder(itemCallback).build()
            )
        )
    }

    /**
     * This and setLayoutOrientation write the same field, and it only matters before
     * attachRecyclerView builds the layout manager.
     */
    fun setOrientation(d: Int) {
        orientation = d
    }

    fun setLayoutOrientation(d: Int) {
        orientation = d
    }

    fun setShowDivider(i: Boolean) {
        showDivider = i
    }

    /**
     * Does nothing until setDiffCallback or setListDiffer has given the adapter a differ.
     * AsyncListDiffer runs the runnable once the new list is committed.
     */
    fun submitList(data: List<T>, runnable: Runnable? = null) {
        getAdapter()?.getListDiffer()?.submitList(data, runnable)
    }

    fun getAdapter(): ListSimpleAdapter<T>? = adapter ?: run {
        @Suppress("UNCHECKED_CAST") (recyclerView?.adapter as? ListSimpleAdapter<T>)
    }

    fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver) {
        getAdapter()?.registerAdapterDataObserver(adapterDataObserver)
    }

    /**
     * The factory lambda receives the divider's GradientDrawable, and setDividerColor tints it and
     * hands it back.
     */
    fun addLinearDivider(size: Int = 8, color: Int = Color.TRANSPARENT) {
        val recycler: RecyclerView = recyclerView ?: return
        ViewUtil.createVerticalDivider(recycler.context, size) {
            setDividerColor(color, it)
        }.also {
            recyclerView?.addItemDecoration(it)
        }
    }

    fun addPaddedFlexibleDivider(
        height: Float,
        leftPadding: Float,
        rightPadding: Float,
        @ColorInt color: Int,
        includeLast: Boolean
    ) {
        val recycler: RecyclerView = recyclerView ?: return
        val gradientDrawable = GradientDrawable()
        var drawable: Drawable = gradientDrawable
        gradientDrawable.apply {
            // A width of -1 leaves the width unset, while the height is height dp converted to
            // pixels.
            setSize(-1, AppEt.dpToPx(height))
            setColor(color)
            val leftPaddingPx = DensityUtils.dpToPx(leftPadding)
            val rightPaddingPx = DensityUtils.dpToPx(rightPadding)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setPadding(leftPaddingPx, 0, rightPaddingPx, 0)
            } else {
                // On API 28 and below, drawable is reassigned to the inset wrapper, and that
                // wrapper is what the decoration receives.
                drawable = InsetDrawable(this, leftPaddingPx, 0, rightPaddingPx, 0)
            }
        }

        FlexibleItemItemDecoration(
            recycler.context, 1
        ).also {
            it.setIncludeLastDivider(includeLast)
            it.setDrawable(drawable)
            recycler.addItemDecoration(it)
        }
    }

    /**
     * Same construction as addPaddedFlexibleDivider, with padding applied equally to left and
     * right.
     */
    fun addFlexibleDivider(height: Float, padding: Float, @ColorInt color: Int, includeLast: Boolean) {
        val recycler: RecyclerView = recyclerView ?: return
        val gradientDrawable = GradientDrawable()
        var drawable: Drawable = gradientDrawable
        gradientDrawable.apply {
            setSize(-1, AppEt.dpToPx(height))
            setColor(color)
            val paddingPx = DensityUtils.dpToPx(padding)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setPadding(paddingPx, 0, paddingPx, 0)
            } else {
                drawable = InsetDrawable(this, paddingPx, 0, paddingPx, 0)
            }
        }

        FlexibleItemItemDecoration(
            recycler.context, 1
        ).also {
            it.setIncludeLastDivider(includeLast)
            it.setDrawable(drawable)
            recycler.addItemDecoration(it)
        }
    }

    fun addColoredDivider(size: Int, padding: Int, color: Int) {
        val recycler: RecyclerView = recyclerView ?: return
        ViewUtil.createHorizontalDivider(recycler.context, size) {
            createDividerDrawable(color, padding, it)
        }.also {
            recyclerView?.addItemDecoration(it)
        }
    }

    /**
     * Clears whatever list getDataList returns, then redraws everything with notifyDataSetChanged
     * rather than going through the differ.
     */
    fun clearItems() {
        getDataList()?.clear()
        getAdapter()?.notifyDataSetChanged()
    }

    fun attachRecyclerView(ctx: Context, @LayoutRes layoutId: Int, myRecyclerView: RecyclerView) {
        recyclerView = myRecyclerView
        setupRecyclerView(ctx, layoutId)
    }

    /**
     * When the adapter's list is already an ArrayList, the same instance is returned, so changes
     * reach the adapter. Otherwise the result is a new ArrayList from toMutableList, so changes
     * stay in the copy. Any exception is printed and yields null.
     */
    fun getDataList(): ArrayList<T>? = try {
        when (val temp: List<T>? = getAdapter()?.getDataList()) {
            is ArrayList<T> -> temp
            else -> temp?.toMutableList() as? ArrayList<T>
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    /**
     * This is the differ's list, which can differ from getDataList if items were changed without
     * submitList.
     */
    fun getCurrentList(): List<T>? = getAdapter()?.getListDiffer()?.currentList

    /**
     * Returns -1 when the view is missing or its adapterPosition tag is absent or not an Int.
     */
    fun getAdapterPosition(): Int = (recyclerView?.getTag(R.id.adapterPosition) as? Int) ?: -1

    fun hasData(): Boolean {
        return getItemCount() > 0
    }

    /**
     * Reports 0 when no adapter can be found, so hasData is false before attach.
     */
    fun getItemCount() = getAdapter()?.getItemCount() ?: 0

    companion object {
        /**
         * Mutates and returns the drawable it is given, with no wrapping.
         */
        private fun setDividerColor(color: Int, drawable: GradientDrawable): Drawable {
            drawable.setColor(color)
            return drawable
        }

        /**
         * For example, with padding 15 on API 29+ the same GradientDrawable is returned with 15 dp
         * in pixels as left and right padding. On API 28 an InsetDrawable with those insets is
         * returned instead.
         */
        private fun createDividerDrawable(
            color: Int,
            padding: Int,
            drawable: GradientDrawable,
        ): Drawable {
            var result: Drawable = drawable
            drawable.setColor(color)
            val paddingPx = DensityUtils.dpToPx(padding)
            // GradientDrawable padding is only honoured from API 29; older versions get an inset instead
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setPadding(paddingPx, 0, paddingPx, 0)
            } else {
                result = InsetDrawable(result, paddingPx, 0, paddingPx, 0)
            }
            return result
        }
    }
}
