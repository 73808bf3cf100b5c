/*
 * Sends an SMS verification code through SmsModel and runs a 60-second countdown on a TextView,
 * which stays disabled until the countdown ends. sendCode wraps the caller's success and failure
 * lambdas in SmsCodeCallback; on failure, that callback stops any running countdown before passing
 * on the message. The countdown's Disposable is kept in one shared field, so cancelCountdown,
 * onCleared and the callback can each stop it. Ticks are produced on the computation scheduler and
 * applied to the view on the main thread.
 */
package com.ixsatix.bclient.stores.viewmodel

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.aoaojao.app.global.R
import com.tellador.customer.model.SmsModel
import com.tellador.customer.shoppingcart.LoginAwareCallback
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SendCodeViewModel : ViewModel() {
    private var disposable: Disposable? = null

    fun sendCode(
        act: BaseLifeCycleActivity,
        tel: String,
        channel: Int,
        onSuccess: (() -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        val callback = SmsCodeCallback(onSuccess, this, onFailure, act)
        SmsModel.sendVerifyCode(tel, channel, callback, act.lifeCycleSubject)
    }

    fun startCountdown(ctx: Context, sendSmsTv: TextView): Disposable {
        sendSmsTv.isEnabled = false
        // intervalRange(0, 60, 1, 1s) emits 0 through 59, one per second, after a one-second
        // delay; each call replaces the stored reference.
        disposable = Flowable.intervalRange((0).toLong(), (60).toLong(), 1, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ aLong: Long ->
                updateCountdown(sendSmsTv, ctx, aLong)
            }, { throwable ->
                onCountdownError(sendSmsTv, throwable)
            })
        return disposable!!
    }

    /**
     * The field is cleared only when the stored disposable was still live; an already disposed one
     * stays referenced.
     */
    fun cancelCountdown() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    private fun updateCountdown(smsTv: TextView, ctx: Context, aLong: Long) {
        // Tick 59 is the last, so it restores the button. Any other tick shows 59 minus the tick,
        // e.g. tick 0 shows 59 and tick 58 shows 1.
        if (aLong.toInt() == (60 - 1)) {
            smsTv.isEnabled = true
            smsTv.setText(R.string.str_get_sms_code)
        } else {
            smsTv.text =
                ctx.getString(
                    R.string.str_reget_sms_code,
                    60 - 1 - aLong
                )
        }
    }

    /**
     * The text keeps the last countdown value; only the enabled state is restored.
     */
    private fun onCountdownError(smsTv: TextView, throwable: Throwable) {
        throwable.printStackTrace()
        smsTv.isEnabled = true
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.takeUnless {
            it.isDisposed
        }?.apply {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Reads and clears the outer view model's private disposable, which Kotlin allows for a nested
     * class.
     */
    class SmsCodeCallback(private val successCallback: (()->Unit)?, private val model: SendCodeViewModel, private val failureCallback: ((String)->Unit)? ,context: BaseLifeCycleActivity) : LoginAwareCallback<String>(context) {
        override fun onSuccess(t: String?, suc: String) {
            super.onSuccess(t, suc)
            successCallback?.invoke()
        }

        override fun onFailure(code: Int?, msg: String?) {
            super.onFailure(code, msg)
            model.disposable?.takeUnless {
                it.isDisposed
            }?.apply {
                model.disposable?.dispose()
                model.disposable = null
            }
            // A null message reaches the caller as an empty string.
            failureCallback?.invoke(msg ?: "")
        }
    }
}
