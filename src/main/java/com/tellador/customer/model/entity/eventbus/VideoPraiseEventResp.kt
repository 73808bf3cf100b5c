/*
 * Mutable reply filled field by field. Its default seq of 0 never matches a request, because
 * requests start at 1.
 */
package com.tellador.customer.model.entity.eventbus

/**
 * 对 [VideoPraiseEventRequest] 的回答：hasObtain 为 false 表示列表中没有该视频。
 */
class VideoPraiseEventResp {
    var seq = 0L
    var vid = 0
    var hasObtain = false
    var hasPraise = false
}
