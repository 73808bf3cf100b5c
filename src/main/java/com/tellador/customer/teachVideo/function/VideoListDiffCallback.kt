/*
 * Gives DiffUtil its rules for lesson lists: the same id means the same item, and equals over the
 * whole model decides unchanged contents.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.DiffUtil

import com.tellador.customer.model.entity.res.LessonContentModel

class VideoListDiffCallback : DiffUtil.ItemCallback<LessonContentModel>() {
    override fun areContentsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: LessonContentModel, newItem: LessonContentModel): Boolean = oldItem.id == newItem.id
}
