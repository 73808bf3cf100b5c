/*
 * After a notification is marked read, posts a new LoadNotifyEvent on the event bus so that
 * subscribers to that event can react. The result itself is not read.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.model.entity.eventbus.LoadNotifyEvent
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.util.EventBusUtils

/**
 * 标记已读成功：发送 [LoadNotifyEvent]
 */
internal object ReadSuccessCallback : Function1<EmptyResult, Unit> {
    override fun invoke(p1: EmptyResult) {
        onReadSuccess(p1)
    }

    fun onReadSuccess(it: EmptyResult) {
        EventBusUtils.post(LoadNotifyEvent())
    }
}
