/*
 * On an agree result, relabels the bound request row's agree button to the agreed string and
 * reloads the fragment's data.
 */
package com.tellador.customer.teachVideo.function

import com.aoaojao.app.global.R
import com.tellador.customer.databinding.RecyclerviewItemLayoutFriendRequestBinding
import com.tellador.customer.model.entity.res.EmptyResult
import com.ixsatix.bclient.stores.widget.DensityUtils

/**
 * Holds the binding of one row, so only that row's button text changes.
 */
internal class AgreeResultHandler(
    private val binding: RecyclerviewItemLayoutFriendRequestBinding,
    private val fragment: MineFriendFragment
) : (EmptyResult) -> Unit {
    override fun invoke(it: EmptyResult) {
        binding.agreeBtn.text = DensityUtils.getString(R.string.has_agree)
        fragment.loadHttpData()
    }
}
