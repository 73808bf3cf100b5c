/*
 * A contract for objects that expose a PublishSubject emitting their lifecycle events.
 */
package com.tellador.customer;

import com.tellador.customer.model.net.LifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

public interface LifecycleProvider {

    PublishSubject<LifeCycleEvent> lifecycleSubject();
}
