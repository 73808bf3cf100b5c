/*
 * Declares three events in the order PAUSE, STOP, DESTROY; ordinal() and values() follow that
 * order.
 */
package com.tellador.customer.model.net;

/**
 * The screen lifecycle events that screens send on their lifeCycleSubject; a request subscribed
 * with HttpClientManager.subscribeWithLifecycle stops at the first one it waits for.
 */
public enum LifeCycleEvent {
    PAUSE,
    STOP,
    DESTROY
}
