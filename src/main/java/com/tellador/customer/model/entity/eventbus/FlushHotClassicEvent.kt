package com.tellador.customer.model.entity.eventbus

/**
 * 刷新热门分类：购物车已变，分类商品列表重新读取购物车数量。
 */
class FlushHotClassicEvent {
    /** The sub-category whose page reloads; 0 reloads the page shown. */
    @JvmField
    var subCategoryId: Int = 0
}
