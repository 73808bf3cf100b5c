package com.tellador.customer.teachVideo.upload

import com.tellador.customer.websocket.WebSocketEcho.WebSocketMessage

private fun IndustryVideoUploadActivity.matchData(ret: WebSocketMessage) =
    messageAutoSetHelper.findMatches(ret.content().orEmpty())
