package com.tellador.customer.model.entity.type

/**
 * 职以下场景业相关数据
 */
object IndustryVideoTypeConstants {

    /**
     * The groups below reuse the same small numbers, so a value only has meaning within its own
     * group and must be compared against that group's constants.
     */
    const val type_ticketScalper = 0//   黄牛
    const val type_supplier = 1//   供货商
    const val type_purchaser = 2//   采购商

    const val indexSearchTypeLift = 1//   升职加薪
    const val indexSearchTypeEdu = 2//   教育
    const val indexSearchTypeSameIndustry = 3//   同行交流
    const val indexSearchTypeMyFriend = 4//   我的好友
    const val indexSearchTypeSlightFlows = 5//   灵活就业

    const val friendMsgTypeMine = 1// 标记消息是我的
    const val friendMsgTypeOther = 2// 标记消息是别人的
    /**
     * The two keys must stay different strings so a listener can tell a delete from an update.
     */
    const val fragKeyFriendUpdate = "friendUpdate"// 更新好友列表
    const val fragKeyFriendDelete = "friendDelete"// 更新好友列表
    const val isAddStateNo = 0// 是否添加好友-未添加
    const val isAddStateHasRequest= 1 // 是否添加好友-已添加待确认
    const val isAddStateAlready = 2// 是否添加好友-已添加
    const val friendReviewStatusRequest = 1// 好友审核标-等待通过
    const val friendReviewStatusFriend = 2
    const val friendReviewStatusStopFocus = 3// 好友详情相关标志-已停止关注
    const val friendReviewStatusBlackFriend = 4// 好友状态-拉黑
    const val friendReviewStatusDelete = 5// 好友状态-已删除

    const val reviewStatusUnReviewed = 1  // 未审核
    const val reviewStatusReviewed = 2    // 已审核
    const val reviewStatusFailed = 3     // 审核失败
    const val reviewStatusFreeze=4//  冻结

    /**
     * Follow status starts at 0, while the review and friend statuses above start at 1.
     */
    const val collectStatusNoFocus = 0   // 0未关注
    const val collectStatusHasFocus = 1  // 1已关注

}
