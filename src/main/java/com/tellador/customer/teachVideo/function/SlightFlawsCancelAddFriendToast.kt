/*
 * A stateless singleton, so the same function object can be passed wherever a text callback is
 * expected.
 */
package com.tellador.customer.teachVideo.function

import com.blankj.utilcode.util.ToastUtils

/**
 * Shows whatever text it receives as a short toast, unfiltered.
 */
internal object SlightFlawsCancelAddFriendToast :
    (CharSequence) -> Unit {
    override fun invoke(sequence: CharSequence) {
        ToastUtils.showShort(sequence)
    }

}
