/*
 * Request event stamped with a process-wide sequence number, so the reply can be matched to the
 * request that caused it.
 */
package com.tellador.customer.model.entity.eventbus

import java.util.concurrent.atomic.AtomicLong

/**
 * 询问列表中 vid 对应视频的点赞状态；列表以带相同 seq 的 [VideoPraiseEventResp] 回答。
 */
class VideoPraiseEventRequest(val vid: Int) {
    /**
     * Numbering starts at 1 and is unique across threads.
     */
    val seq: Long = nextSeq.incrementAndGet()

    private companion object {
        val nextSeq = AtomicLong()
    }
}
