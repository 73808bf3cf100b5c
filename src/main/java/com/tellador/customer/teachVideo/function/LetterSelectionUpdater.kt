/*
 * Refreshes only a letter cell's selected state on a rebind, reading the adapter's checked flag
 * for the holder's current position; item and payloads are ignored.
 */
package com.tellador.customer.teachVideo.function

import androidx.databinding.DataBindingUtil
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

internal class LetterSelectionUpdater(
    private val listAdapter: ListSimpleAdapter<String>
) : (ViewHolder?, String?, Int, List<Any>) -> Unit {
    override fun invoke(
        vh: ViewHolder?,
        item: String?,
        position: Int,
        payloads: List<Any>
    ) {
        // A null holder means there is no cell to update.
        if (vh == null) return
        val binding = DataBindingUtil.bind<LayoutLetterSearchBinding>(vh.itemView)!!
        binding.letterText.isSelected = listAdapter.isChecked(vh.bindingAdapterPosition)
    }
}
