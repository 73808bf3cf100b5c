/*
 * Lets DiffUtil treat two comments as the same item when their ids match, and as unchanged only
 * when the whole objects are equal.
 */
package com.tellador.customer.teachVideo.function

import androidx.recyclerview.widget.DiffUtil

import com.tellador.customer.model.entity.res.VideoCommentResult

class CommentDiffCallback : DiffUtil.ItemCallback<VideoCommentResult>() {
    override fun areContentsTheSame(oldItem: VideoCommentResult, newItem: VideoCommentResult): Boolean = oldItem == newItem

    override fun areItemsTheSame(oldItem: VideoCommentResult, newItem: VideoCommentResult): Boolean = oldItem.id == newItem.id
}
