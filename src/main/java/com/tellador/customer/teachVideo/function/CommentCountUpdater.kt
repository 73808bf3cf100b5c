/*
 * Stores a parsed comment count on the model and shows it in the fragment's label, but only when
 * the model's vid matches videoId.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.res.LessonContentModel

internal class CommentCountUpdater(
    private val model: LessonContentModel,
    private val videoId: Int,
    private val fragment: IndustryDetailInfoFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Non-numeric text throws here, before the model or label changes.
        val commentCount = value.toInt()
        if (model.vid == videoId) {
            model.commentCount = commentCount
            // The label updates only with the model of this video.
            fragment.rootBinding.allCommentCountTv.text = commentCount.toString()
        }
    }
}
