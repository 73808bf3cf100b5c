/*
 * An HTTP result observer that does nothing on success and shows a short toast with the message on
 * failure. On an invalid token it opens LoginActivity through a weakly held activity, so the
 * callback does not keep that activity alive. If no activity was given, or it has been collected,
 * nothing happens.
 */
package com.tellador.customer.shoppingcart

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.util.ActivityNavigator

import java.lang.ref.WeakReference

open class LoginAwareCallback<T>(activity: AppCompatActivity? = null) :
    HttpResultObserver<T>() {

    override fun onSuccess(tag: String?, responseBody: T) {
    }

    override fun onFailure(code: Int?, msg: String?) {
        ToastUtils.showShort(msg.orEmpty())
    }

    override fun onTokenInvalid(code: Int?, msg: String?) {
        if (activityRef != null && activityRef?.get() != null) {
            ActivityNavigator.start(activityRef!!.get()!!, LoginActivity::class.java, null, true)
        }
    }

    /**
     * The field is declared before the init block, so its null initializer runs first and the init
     * assignment is not overwritten.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null
    init {
        if (activity != null) {
            activityRef = WeakReference(activity)
        }
    }
}
