/*
 * A dialog callback that does nothing with the DialogInterface it receives.
 */
package com.tellador.customer.view.fragment

import android.content.DialogInterface

/**
 * 忽略对话框回调
 */
internal object IgnoreDialog : Function1<DialogInterface, Unit> {
    override fun invoke(dialog: DialogInterface) {
    }
}
