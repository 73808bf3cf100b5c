/*
 * Runs the message text through messageAutoSetHelper.findMatches, using an empty string when the
 * text is null.
 */
package com.tellador.customer.teachVideo.upload

import com.tellador.customer.websocket.WebSocketEcho.WebSocketMessage

internal fun IndustryVideoUploadActivity.matchData(ret: WebSocketMessage) =
    messageAutoSetHelper.findMatches(ret.text.orEmpty())
