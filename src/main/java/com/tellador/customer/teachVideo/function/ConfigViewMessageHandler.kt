/*
 * Receives each WebSocket message, prints it to standard output, then passes it unchanged to the
 * activity's handleRecognizedText.
 */
package com.tellador.customer.teachVideo.function

import com.tellador.customer.websocket.WebSocketEcho

class ConfigViewMessageHandler(val activity: ChatWithFriendActivity) :
    (WebSocketEcho.WebSocketMessage) -> Unit {
    override fun invoke(ret: WebSocketEcho.WebSocketMessage) {
        println("xxxx success onMessage arrived $ret")
        activity.handleRecognizedText(ret)
    }
}
