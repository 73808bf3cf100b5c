package com.tellador.customer.teachVideo.function

import com.tellador.customer.databinding.IndustryTranslateResultLayoutBinding

/**
 * Stores a translation result in the helper and rebinds the result layout.
 */
internal class TranslationFourthCallback(private val fragment: IndustryVideoListFragment, private val childBind: IndustryTranslateResultLayoutBinding) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Stores the fourth slot, then rebinds the whole layout, which also redraws the other
        // three slots.
        fragment.translateHelper.setCurrent(p1)
        fragment.translateHelper.bindValues(childBind)
    }
}
