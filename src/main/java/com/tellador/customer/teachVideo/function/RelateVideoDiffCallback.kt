/*
 * Lets DiffUtil match lesson models by id, and treat them as unchanged only when equals reports
 * the whole objects equal.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.DiffUtil

import com.tellador.customer.model.entity.res.LessonContentModel

class RelateVideoDiffCallback : DiffUtil.ItemCallback<LessonContentModel>() {
    override fun areContentsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean = oldItem.id == newItem.id
}
