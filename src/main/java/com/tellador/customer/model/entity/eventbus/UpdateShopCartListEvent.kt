package com.tellador.customer.model.entity.eventbus

/**
 * 购物车已变，商品列表重新读取购物车数量。
 */
class UpdateShopCartListEvent
