/*
 * Shows the given message string to the user as a long toast.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

internal object LoadMoreToastHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.showLong(it)
    }

}
