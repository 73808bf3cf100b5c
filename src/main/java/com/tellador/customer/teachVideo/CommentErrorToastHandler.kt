/*
 * Shows an error message for a comment request as a short toast.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.ToastUtils

fun showCommentError(error: String) {
    ToastUtils.showShort(error)
}
