/*
 * Makes the status bar transparent and republishes window insets through LiveData. onCreate pushes
 * each update from listenCompatInsets into insetsLiveData. observeInsets registers observers tied
 * to this activity's lifecycle, and dispose removes them all.
 */
package com.tellador.customer.view.activity.base

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import com.tellador.customer.util.StatusBarUtil
import com.tellador.customer.util.ViewUtil
import com.tellador.customer.view.WindowInsetsHost

open class BaseWindowInsetActivity(contentLayoutId: Int = 0) : BaseLifeCycleActivity(contentLayoutId), WindowInsetsHost {
    private var insetsLiveData = MutableLiveData<WindowInsetsCompat>()

    override fun dispose() {
        insetsLiveData.removeObservers(this)
    }

    override fun observeInsets(observer: androidx.lifecycle.Observer<WindowInsetsCompat>) {
        // LiveData hands an active observer the latest insets as soon as it attaches.
        insetsLiveData.observe(this, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarTransparent(window)
        ViewUtil.listenCompatInsets(this) {
            insetsLiveData.value = it }
    }
}
