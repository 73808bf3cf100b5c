/*
 * Shows the given text as a short toast.
 */
package com.tellador.customer.teachVideo.function

internal object CancelAddFriendToast : (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        com.blankj.utilcode.util.ToastUtils.showShort(p1)
    }
}
