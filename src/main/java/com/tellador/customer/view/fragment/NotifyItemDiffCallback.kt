/*
 * Tells DiffUtil how to compare notifications: the same id means the same row, and equals decides
 * whether it must be redrawn. Two items whose ids are both null count as the same row.
 */
package com.tellador.customer.view.fragment

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.BaseNotifyEntity

/**
 * 通知列表项差异比较：相同 id 视为同一项，内容相同即未变化
 */
class NotifyItemDiffCallback : DiffUtil.ItemCallback<BaseNotifyEntity>() {
    override fun areContentsTheSame(oldItem: BaseNotifyEntity, newItem: BaseNotifyEntity): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: BaseNotifyEntity, newItem: BaseNotifyEntity): Boolean =
        oldItem.id == newItem.id
}
