/*
 * Posts a FlushFriendListEvent carrying the current user id each time it is invoked, ignoring the
 * EmptyResult it receives.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.entity.eventbus.FlushFriendListEvent
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.EventBusUtils

object FlushFriendListCallback : (EmptyResult) -> Unit {

    override fun invoke(p1: EmptyResult) {
        val currentUid = PersistKeys.getUserId()
        EventBusUtils.post(FlushFriendListEvent(currentUid))
    }
}
