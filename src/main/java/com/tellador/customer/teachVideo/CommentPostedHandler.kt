/*
 * Success callback for posting a comment, where the posted result itself is not used.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.view.dialog.VideoInputCommentDialogNew

fun onCommentPosted(
    style: VideoFullFullPageFragmentNewStyle,
    inputCommentDialog: VideoInputCommentDialogNew,
    result: EmptyResult
) {
    // The list is reloaded first so the new comment appears, and then the input dialog is closed.
    style.loadCommentList()
    inputCommentDialog.dismiss()
}
