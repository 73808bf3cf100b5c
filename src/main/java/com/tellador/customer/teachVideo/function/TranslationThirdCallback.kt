package com.tellador.customer.teachVideo.function

import com.tellador.customer.databinding.IndustryTranslateResultLayoutBinding

/**
 * Stores a translation result in the helper and rebinds the result layout.
 */
internal class TranslationThirdCallback(private val fragment: IndustryVideoListFragment, private val childBind: IndustryTranslateResultLayoutBinding) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Stores the third slot; bindResult redraws every slot, so callback order does not matter.
        fragment.translateHelper.setDay(p1)
        fragment.translateHelper.bindValues(childBind)
    }
}
