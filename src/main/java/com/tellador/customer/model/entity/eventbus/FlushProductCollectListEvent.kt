package com.tellador.customer.model.entity.eventbus

/**
 * 刷新商品收藏列表。
 */
class FlushProductCollectListEvent
