/*
 * Click action that opens the comment list dialog for a lesson item: local video content only gets
 * a toast, otherwise the helper's player is prepared for the holder and the dialog is shown.
 */
package com.tellador.customer.teachVideo

import com.aoaojao.app.global.R
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.view.adapter.base.ViewHolder
import com.tellador.customer.view.dialog.VideoCommentListDisplayDialog

private class CommentListDialogUnit(
    private val model: LessonContentModel,
    private val helper: LessonListPlayAdapterHelper,
    private val holder: ViewHolder
) :
    (() -> Unit) {

    override fun invoke() {
        if (model.isLocalVideoContent()) {
            ToastUtils.showShort(R.string.wait_video_upload_finished)
            return
        }
        // Without an activity fragment manager nothing happens, and preparePlayer runs only when
        // the dialog can be shown.
        helper.activity()?.supportFragmentManager?.let {
            helper.preparePlayer(holder)
            val dialog = VideoCommentListDisplayDialog.newInstance(model).apply {
                // Each comment change reported by the dialog makes the helper refresh its visible
                // players with true.
                setOnCommentsChanged {
                    helper.refreshVisiblePlayers(true)
                }
            }
            if (!dialog.isAdded) {
                // "videoCommentList" is the fragment tag used in the manager.
                dialog.show(it, "videoCommentList")
            }
        }
    }
}
