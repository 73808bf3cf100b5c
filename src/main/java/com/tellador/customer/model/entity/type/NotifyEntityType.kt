package com.tellador.customer.model.entity.type

object NotifyEntityType {
    const val typeFriend=   1 // 好友请求
    const val typeOrder=   2 // 订单系列
    const val typeVideo=   3 //  直播预约
    const val typeOrderActShip=  4 //  激活订单提醒

    /**
     * -99 lies outside the real types 1 to 4, so it cannot be mistaken for one.
     */
    const val typeEmpty=-99 //空类型
}
