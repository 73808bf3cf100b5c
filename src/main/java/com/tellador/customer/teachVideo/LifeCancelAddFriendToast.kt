/*
 * A stateless singleton passed wherever a failure callback that takes a nullable message is
 * needed.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.ToastUtils

internal object LifeCancelAddFriendToast : Function1<CharSequence?, Unit> {
    /**
     * Shows the failure message unchanged as a short toast.
     */
    override fun invoke(message: CharSequence?) {
        ToastUtils.showShort(message)
    }

}
