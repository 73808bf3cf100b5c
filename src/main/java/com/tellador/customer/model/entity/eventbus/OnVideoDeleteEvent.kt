package com.tellador.customer.model.entity.eventbus

/**
 * 视频已删除：列表移除 id 与 vid 相同的条目
 */
class OnVideoDeleteEvent(val videoId: Int, val videoVid: Int)
