/*
 * Shows the given text as a short toast for comment-list errors.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.ToastUtils

fun showToast(errorTxt: String) {
    ToastUtils.showShort(errorTxt)
}
