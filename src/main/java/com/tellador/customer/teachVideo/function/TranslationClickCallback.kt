/*
 * Shows a translated text inside one list row. It hides the row's translate button, then gets or
 * inflates the result view in the row's root layout and fills it with the source text and the
 * translation. Tapping the result closes it and brings the button back. When the supply/demand
 * block is visible, each visible field of it is then translated one after another, each with its
 * own callback, and the helper's timeout check runs after the last request.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tellador.customer.databinding.RecyclerviewItemSameIndustryBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TranslationClickCallback(
    private val fragment: IndustryVideoListFragment,
    private val pendingSourceText: String,
    private val parentBinding: RecyclerviewItemSameIndustryBinding
) : (String) -> Unit {

    override fun invoke(text: String) {
        val translateRootLayout = parentBinding.rootViewLayout
        // Stays hidden only while a result is showing; the tap handler below restores it.
        parentBinding.viewTranslation.visibility = View.GONE

        fragment.translateHelper.bindOrInflateResult(
            fragment.requireContext(),
            parentBinding.rootViewLayout
        ) { childBind ->
            childBind.root.setOnClickListener {
                it.visibility = View.GONE
                parentBinding.viewTranslation.visibility = View.VISIBLE
            }

            childBind.root.visibility = View.VISIBLE
            // The helper's values are cleared first. Then the source text, layout and content are
            // set, and only then does bindValues apply them to childBind.
            fragment.translateHelper.clearValues()
            fragment.translateHelper.setChildSourceText(childBind, pendingSourceText)
            fragment.translateHelper.layoutAddedView(
                translateRootLayout, childBind.root,
                parentBinding.supplyDemandInfoLayout,
                parentBinding.viewTranslation
            )
            fragment.translateHelper.setContent(text)
            fragment.translateHelper.bindValues(childBind)

            if (parentBinding.supplyDemandInfoLayout.visibility == View.VISIBLE) {
                // Translate each visible supply/demand field, spacing the requests slightly apart
                fragment.lifecycleScope.launch {
                    // Hidden fields are skipped. Each request is followed by a 33 ms delay, so
                    // with all four fields visible about 132 ms pass before checkTimeout. The work
                    // runs in the fragment's lifecycleScope, so it is cancelled when the
                    // fragment's lifecycle is destroyed.
                    if (parentBinding.priceText.visibility == View.VISIBLE) {
                        fragment.translateHelper.translate(
                            parentBinding.priceText.text.toString(),
                            TranslationFirstCallback(fragment, childBind)
                        )
                        delay(33)
                    }
                    if (parentBinding.weekSupplyText.visibility == View.VISIBLE) {
                        fragment.translateHelper.translate(
                            parentBinding.weekSupplyText.text.toString(),
                            TranslationSecondCallback(fragment, childBind)
                        )
                        delay(33)
                    }
                    if (parentBinding.daySupplyText.visibility == View.VISIBLE) {
                        fragment.translateHelper.translate(
                            parentBinding.daySupplyText.text.toString(),
                            TranslationThirdCallback(fragment, childBind)
                        )
                        delay(33)
                    }
                    if (parentBinding.currentCountText.visibility == View.VISIBLE) {
                        fragment.translateHelper.translate(
                            parentBinding.currentCountText.text.toString(),
                            TranslationFourthCallback(fragment, childBind)
                        )
                        delay(33)
                    }
                    // Receives this coroutine's scope and runs only after every request for the
                    // visible fields has been sent.
                    fragment.translateHelper.checkTimeout(this)
                }
            }
        }
    }
}
