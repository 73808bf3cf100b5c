/*
 * Collects RxJava disposables tied to a LifecycleOwner and disposes them all when the owner is
 * destroyed, then drops the container and unregisters its observer.
 */
package com.ixsatix.bclient.stores.enhance

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AutoDisposable constructor(owner: LifecycleOwner) {
    private var disposables: CompositeDisposable? = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables?.dispose()
                disposables = null
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    fun addDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    fun disposeAll() {
        // A disposed CompositeDisposable disposes anything added to it later right away.
        disposables?.dispose()
    }
}
