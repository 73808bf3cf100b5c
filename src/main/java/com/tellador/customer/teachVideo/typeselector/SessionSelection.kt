package com.tellador.customer.teachVideo.typeselector

/**
 * 筛选一个课程的数据
 * [mainSessionId] 教学类目
 * [twoSessionId] 课程类目
 * [mainSessionName] 教学类目的名称
 * [twoSessionName] 课程类目的名称
 */
class SessionSelection(
    val mainSessionId: Int,
    val twoSessionId: Int,
    val mainSessionName: String,
    val twoSessionName: String,
)
