/*
 * Binds one letter string into its cell and sets the cell's selected state from the adapter's
 * checked flag at the holder's current adapter position.
 */
package com.tellador.customer.teachVideo.function

import androidx.databinding.DataBindingUtil
import com.tellador.customer.databinding.LayoutLetterSearchBinding
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter

internal class LetterItemBinder(
    private val listAdapter: ListSimpleAdapter<String>
) : (ViewHolder, String) -> Unit {
    override fun invoke(holder: ViewHolder, item: String) {
        // The !! throws if the item view was not inflated from the letter search layout.
        val binding = DataBindingUtil.bind<LayoutLetterSearchBinding>(holder.itemView)!!
        binding.letterText.text = item
        binding.letterText.isSelected =
            listAdapter.isChecked(holder.bindingAdapterPosition)
    }
}
