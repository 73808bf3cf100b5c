/*
 * Forwards every RecyclerView adapter change notification to one optional no-argument callback,
 * after the base handling runs. The callback gets no positions or counts, so it suits work that
 * only needs to know the data changed, such as refreshing an empty-state view. A null callback
 * makes every notification a no-op.
 */
package com.ixsatix.bclient.stores.adapter

import androidx.recyclerview.widget.RecyclerView

class CustomAdapterDataObserver(private var callback: (() -> Unit)? = null) :
    RecyclerView.AdapterDataObserver() {

    private fun notifyCallback() {
        callback?.invoke()
    }

    override fun onChanged() {
        super.onChanged()
        notifyCallback()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        notifyCallback()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        notifyCallback()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        notifyCallback()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        notifyCallback()
    }

    /**
     * The payload variant also reports, so partial rebinds, such as deselectOthers' payload 1,
     * trigger the callback too.
     */
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        notifyCallback()
    }
}
