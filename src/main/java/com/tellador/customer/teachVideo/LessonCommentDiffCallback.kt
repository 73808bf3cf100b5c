/*
 * DiffUtil callback for comment lists that matches entries by id and compares only their text.
 */
package com.tellador.customer.teachVideo

import androidx.recyclerview.widget.DiffUtil
import com.tellador.customer.model.entity.res.VideoCommentResult

class LessonCommentDiffCallback : DiffUtil.ItemCallback<VideoCommentResult>() {
    override fun areItemsTheSame(
        oldItem: VideoCommentResult,
        newItem: VideoCommentResult
    ): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only content is compared, so a comment with the same id and text but a new avatarUrl counts
     * as unchanged and is not rebound.
     */
    override fun areContentsTheSame(
        oldItem: VideoCommentResult,
        newItem: VideoCommentResult
    ): Boolean {
        return oldItem.content == newItem.content
    }
}
