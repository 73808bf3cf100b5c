/*
 * Shows and hides a single, lazily created loading dialog for an activity or fragment. The dialog
 * is built from context on the first show or dismiss. dismissAfter schedules a delayed dismiss,
 * and any dismiss disposes that pending handle. On destroy, the dialog is dismissed and dropped.
 */
package com.tellador.customer.view.activity.base

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.tellador.customer.util.DelayHelper
import com.tellador.customer.view.widget.LoadingDialog2
import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver
import com.ixsatix.bclient.stores.enhance.RxDisposeHelper
import io.reactivex.disposables.Disposable

class LoadingHelper(lifecycleOwner: LifecycleOwner) {
    private var dialog: LoadingDialog2? = null
    lateinit var context: Context
    private var disposable: Disposable? = null

    /**
     * The owner must be a Fragment or an Activity. Otherwise context stays unset, and the first
     * show or dismiss throws.
     */
    init {
        if (lifecycleOwner is Fragment) {
            context = lifecycleOwner.requireContext()
        }
        if (lifecycleOwner is Activity) {
            context = lifecycleOwner
        }
        lifecycleOwner.lifecycle.addObserver(OnDestroyLifeObserver {
            dismissLoading()
            dialog = null
        })
    }

    fun dismissLoading() {
        if (dialog == null) dialog = LoadingDialog2(context)
        dialog?.dismiss()
        RxDisposeHelper.disposeQuietly(disposable)
    }

    fun showLoading() {
        if (dialog == null) dialog = LoadingDialog2(context)
        dialog?.show()
    }

    fun dismissAfter(timeDelay: Long) {
        // Replaces any earlier handle without disposing it.
        disposable = DelayHelper.delay(timeDelay) {
            dismissLoading()
        }
    }
}
