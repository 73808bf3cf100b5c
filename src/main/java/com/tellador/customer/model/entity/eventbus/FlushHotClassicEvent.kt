package com.tellador.customer.model.entity.eventbus

/**
 * 刷新热门分类：购物车已变，分类商品列表重新读取购物车数量。
 */
class FlushHotClassicEvent
