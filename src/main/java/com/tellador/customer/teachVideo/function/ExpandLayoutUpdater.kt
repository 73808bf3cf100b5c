/*
 * Shows the row's expand-description layout when the Boolean argument is true or the ellipsized
 * lesson name has hidden lines, and otherwise sets it to GONE so it takes no space.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding
import com.tellador.customer.view.widget.EllipsizeEndTextView

internal class ExpandLayoutUpdater(
    private val binding: RecyclerviewItemSlightFlowsBinding,
    private val lessonNameTvExt: EllipsizeEndTextView
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        binding.expandDescLayout.visibility =
            if (p1 || lessonNameTvExt.hasHiddenLines()) View.VISIBLE else View.GONE
    }

}
