/*
 * Shows any given text as a short ToastUtils toast, for use as a (CharSequence) -> Unit.
 */
package com.tellador.customer.view.fragment

import com.blankj.utilcode.util.ToastUtils

/**
 * 短时显示
 */
internal object ShowShortToast : Function1<CharSequence, Unit>{
    override fun invoke(msg: CharSequence) {
        ToastUtils.showShort(msg)
    }
}
