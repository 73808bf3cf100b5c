/*
 * Adapter for the single-choice text lists in the picker dialogs. It keeps selectedPosition
 * itself, rebinds every row when that changes, and reports the tapped position to onItemClick.
 * Header rows never get a click listener.
 */
package com.tellador.customer.view.dialog

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aoaojao.app.global.R
import com.tellador.customer.databinding.LayoutItemSelectCourseContentTextBinding
import com.tellador.customer.view.adapter.base.RecyclerBaseAdapter
import com.tellador.customer.view.adapter.base.ViewHolder

/**
 * 选择对话框里的文字列表：一行一项，点击回报位置；标题行(分组名)加粗且不能点击
 */
internal class SelectTextListAdapter(private val onItemClick: (Int) -> Unit) :
    RecyclerBaseAdapter<SelectTextListAdapter.Row>(null, null) {

    /** 一行：文字，和它是否是分组标题 */
    class Row(val text: String, val isHeader: Boolean = false)

    /** 选中的位置，-1 为没有选中 */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_item_select_course_content_text, parent, false)
    )

    override fun bindItem(holder: ViewHolder, item: Row?, position: Int) {
        val row = item ?: return
        val binding = LayoutItemSelectCourseContentTextBinding.bind(holder.itemView)
        binding.subTitleTv.text = row.text
        binding.subTitleTv.setTypeface(null, if (row.isHeader) Typeface.BOLD else Typeface.NORMAL)
        val selected = position == selectedPosition
        binding.subTitleTv.isSelected = selected
        // INVISIBLE keeps the check's space, so selected and unselected rows line up.
        binding.checkImgV.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.checkImgV.setImageResource(R.mipmap.ic_single_checked)
        if (row.isHeader) {
            // Holders are reused, so a header row must drop any listener a normal row left on it.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener {
                // The position is read at click time rather than at bind time, because rows may
                // have moved; -1 means the holder has no adapter position. Example: with row 1
                // selected, tapping row 3 sets selectedPosition to 3, rebinds all rows so the
                // check moves, then reports 3.
                val clicked = holder.bindingAdapterPosition
                if (clicked == NO_POSITION) return@setOnClickListener
                selectedPosition = clicked
                notifyDataSetChanged()
                onItemClick(clicked)
            }
        }
    }

    private companion object {
        const val NO_POSITION = -1
    }
}
