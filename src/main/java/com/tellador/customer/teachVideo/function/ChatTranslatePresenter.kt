/*
 * Configures a PopWindowViewModel taken from the activity under a fixed key. Every presenter in
 * the same activity therefore shares one menu. The last presenter constructed sets the layout, row
 * binding and click handler that all of them use.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutPopwindowIndustryManagerBinding
import com.tellador.customer.model.entity.EditIndustryOprEntity
import com.ixsatix.bclient.stores.viewmodel.PopWindowViewModel

/**
 * 聊天页的翻译语言菜单
 *
 * A popup anchored on the chat's translate button that lists the target languages. Picking one
 * closes the popup and passes its position and text to [onItemSelected].
 */
class ChatTranslatePresenter(
    activity: FragmentActivity,
    private val onItemSelected: (Int, String) -> Unit
) {
    /**
     * The provider returns the raw class, so the element type is asserted with an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val menuViewModel = ViewModelProvider(activity)
        .get("chatTranslateMenu", PopWindowViewModel::class.java) as PopWindowViewModel<EditIndustryOprEntity>

    init {
        menuViewModel.setLayoutRes(R.layout.layout_popwindow_industry_manager)
        menuViewModel.setItemBindListener { holder, item ->
            val binding = LayoutPopwindowIndustryManagerBinding.bind(holder.itemView)
            binding.iconIv.visibility = View.GONE
            binding.contentTv.text = item.content
        }
        menuViewModel.setItemClickListener { position, item ->
            menuViewModel.dismiss()
            onItemSelected(position, item.content)
        }
    }

    fun setItems(items: Array<String>) {
        // Each string becomes one row whose content is its text. Its index in the array is the
        // position reported on click.
        menuViewModel.setItems(items.map { EditIndustryOprEntity(0, it) })
    }

    /**
     * Shows the menu under [anchor], or closes it when it is already showing.
     */
    fun show(anchor: View) {
        menuViewModel.setAnchorView(anchor)
        menuViewModel.show()
    }
}
