/*
 * Styles a may-know row: hides the delete button, widens the agree button's gone-end margin by 12
 * dp, and on API 23 or later adds a gray ripple foreground with 5 dp corners.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppEt
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object MayKnowItemBinder : (ViewHolder, Int) -> Unit {
    override fun invoke(holder: ViewHolder, position: Int) {
        val binding = RecyclerviewItemLayoutFriendWillKnowBinding.bind(holder.itemView)
        binding.knDeleteReqBtn.visibility = View.GONE
        (binding.knAgreeBtn.layoutParams as ConstraintLayout.LayoutParams).let {
            // The += adds to the current value, so calling this binder twice on the same view
            // grows the margin twice.
            it.goneEndMargin += AppEt.dpToPx(12f)
            // Reassigning the params makes the view request a new layout with the changed margin.
            binding.knAgreeBtn.layoutParams = it
        }
        // The View foreground setter only exists from API 23, so older devices get no ripple.
        if (ViewUtil.isMarshmallowOrLater()) {
            binding.knAgreeBtn.foreground = DensityUtils.let {
                DrawableFactory.createRipple(
                    it.colorOf(R.color.gray_33),
                    ColorDrawable(Color.TRANSPARENT),
                    MayKnowItemBgDr
                )
            }
        }

    }
}
