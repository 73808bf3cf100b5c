/*
 * Adds gray ripple foregrounds to the agree and delete buttons of a friend request row, each
 * shaped by its own 5 dp rounded drawable callback.
 */
package com.tellador.customer.teachVideo.function

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendRequestBinding
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.util.DrawableFactory
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object RequestItemBinder : (ViewHolder, Int) -> Unit {
    override fun invoke(holder: ViewHolder, position: Int) {
        val binding = RecyclerviewItemLayoutFriendRequestBinding.bind(holder.itemView)
        // Before API 23 both buttons keep no foreground, since the View foreground setter only
        // exists from that level.
        if (ViewUtil.isMarshmallowOrLater()) {
            binding.agreeBtn.foreground = DensityUtils.let {
                DrawableFactory.createRipple(
                    it.colorOf(R.color.gray_33),
                    ColorDrawable(Color.TRANSPARENT),
                    RequestItemBgDr
                )
            }
            // The delete button gets its own ripple built by a separate call, so the two buttons
            // do not share one drawable and its pressed state.
            binding.deleteReqBtn.foreground = DensityUtils.let {
                DrawableFactory.createRipple(
                    it.colorOf(R.color.gray_33),
                    ColorDrawable(Color.TRANSPARENT),
                    RequestDeleteBtnBg
                )
            }
        }
    }
}
