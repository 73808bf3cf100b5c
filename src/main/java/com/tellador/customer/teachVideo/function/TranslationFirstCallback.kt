package com.tellador.customer.teachVideo.function

import com.tellador.customer.databinding.IndustryTranslateResultLayoutBinding

/**
 * Stores a translation result in the helper and rebinds the result layout.
 */
internal class TranslationFirstCallback(private val fragment: IndustryVideoListFragment, private val childBind: IndustryTranslateResultLayoutBinding) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Stores the first slot, then rebinds the whole layout so each result appears as it
        // arrives.
        fragment.translateHelper.setPrice(p1)
        fragment.translateHelper.bindValues(childBind)
    }
}
