/*
 * Forwards the string and EmptyResult, unchanged and in order, to the consumer callback it wraps.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult

class AddFriendSuccess(val consumer:(String, EmptyResult)->Unit):Function2<String, EmptyResult, Unit> {
    override fun invoke(p1: String, p2: EmptyResult) {
        consumer(p1, p2)
    }
}
