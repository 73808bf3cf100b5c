/*
 * Sets the add button of a may-know friend row from the item's add state, as a rebind callback
 * that ignores position and payloads.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendWillKnowBinding
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.entity.type.IndustryVideoTypeConstants
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.widget.DensityUtils

internal object MayKnowButtonBinder : (ViewHolder?, MineFriendListResult.FriendContent, Int, List<Any>) -> Unit {
    override fun invoke(
        vh: ViewHolder?,
        item: MineFriendListResult.FriendContent,
        position: Int,
        payloads: List<Any>
    ) {
        vh ?: return
        val binding = RecyclerviewItemLayoutFriendWillKnowBinding.bind(vh.itemView)
        // Only the has-request state shows the cancel text with selected set; every other state
        // shows add friend and clears selected, so a recycled row never keeps a previous item's
        // look.
        if (item.hasAdd == IndustryVideoTypeConstants.isAddStateHasRequest) {
            binding.knAgreeBtn.text = DensityUtils.getString(R.string.cancel_add_request)
            binding.knAgreeBtn.isSelected = true
        } else {
            binding.knAgreeBtn.text = DensityUtils.getString(R.string.add_friend)
            binding.knAgreeBtn.isSelected = false
        }
    }
}
