package com.tellador.customer.view.fragment.base

import androidx.fragment.app.Fragment

import com.tellador.customer.model.net.LifeCycleEvent

import io.reactivex.subjects.PublishSubject

open class BaseLifeCycleFragment : Fragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val lifeCycleSubject = PublishSubject.create<LifeCycleEvent>()

    /**
     * PAUSE, STOP and DESTROY of this fragment; a function, so Kotlin subclasses implement the
     * contract views' getLifeCycleSubject() with it.
     */
    open fun getLifeCycleSubject(): PublishSubject<LifeCycleEvent> = lifeCycleSubject

    override fun onPause() {
        lifeCycleSubject.onNext(LifeCycleEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifeCycleSubject.onNext(LifeCycleEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifeCycleSubject.onNext(LifeCycleEvent.DESTROY)
        lifeCycleSubject.onComplete()
    }
}
