/*
 * A stateless singleton callback that turns a failure message into a short toast, passing a null
 * message through as is.
 */
package com.tellador.customer.teachVideo

import com.blankj.utilcode.util.ToastUtils

internal object GradeListFailureToast : Function1<CharSequence?, Unit> {
    override fun invoke(message: CharSequence?) {
        // Shows the grade-list failure message unchanged as a short toast.
        ToastUtils.showShort(message)
    }

}
