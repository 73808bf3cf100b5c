package com.tellador.customer.teachVideo.function

import com.tellador.customer.databinding.IndustryTranslateResultLayoutBinding

/**
 * Stores a translation result in the helper and rebinds the result layout.
 */
internal class TranslationSecondCallback(private val fragment: IndustryVideoListFragment, private val childBind: IndustryTranslateResultLayoutBinding) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Stores the second slot, then rebinds the whole layout, so the other slots are redrawn
        // too.
        fragment.translateHelper.setWeek(p1)
        fragment.translateHelper.bindValues(childBind)
    }
}
