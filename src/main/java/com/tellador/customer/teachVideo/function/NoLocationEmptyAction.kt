/*
 * When invoked, hides the fragment's empty view, switches the empty layout to its generic no-data
 * image and text, hides the settings button and reloads the fragment; as a Function0 it can be
 * passed as a callback.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutEmptyIndustryLikeBinding
import com.ixsatix.bclient.stores.enhance.AppEt

/**
 * 没有找到位置
 * @property fragment IndustryVideoListFragment
 * @property bind LayoutEmptyIndustryLikeBinding
 */
internal class NoLocationEmptyAction(private val fragment: IndustryVideoListFragment,private  val bind: LayoutEmptyIndustryLikeBinding) : Function0<Unit> {
    override fun invoke() {
        fragment.emptyLayoutHelper.hideEmptyView()
        bind.emptyImageView.setImageResource(R.mipmap.ic_empty_has_no_data)
        bind.emptyTextView.text = AppEt.getString(R.string.has_no_data)
        bind.toSettingBtn.visibility = View.GONE
        fragment.reload()
    }
}
