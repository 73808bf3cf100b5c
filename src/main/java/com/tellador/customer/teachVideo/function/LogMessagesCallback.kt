/*
 * Debug callback for message fetches: serializes whichever of the message list and error code is
 * non-null to JSON and prints it, so both, one or neither line can appear.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.model.GsonModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

object LogMessagesCallback :
    (List<Message>?, RongIMClient.ErrorCode?) -> Unit {
    override fun invoke(list: List<Message>?, code: RongIMClient.ErrorCode?) {
        if (list != null) {
            println("xxxx messagesList = ${GsonModel.instance.toJson(list)}")
        }
        if (code != null) {
            println("xxxx errorCode = ${GsonModel.instance.toJson(code)}")
        }
    }
}
