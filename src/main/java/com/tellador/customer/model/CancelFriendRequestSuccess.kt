/*
 * Adapter passing both the message and the EmptyResult through to the supplied consumer in the
 * same order.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult

/**
 * 撤销好友请求成功
 */
internal class CancelFriendRequestSuccess(val consumer: (msg: String, value: EmptyResult) -> Unit) :
    Function2<String, EmptyResult, Unit> {
    override fun invoke(
        p1: String,
        p2: EmptyResult
    ) {
        consumer(p1, p2)
    }
}
