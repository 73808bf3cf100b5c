package com.tellador.customer.model.entity.eventbus

/**
 * 刷新行业/自定义/微瑕疵视频列表。
 */
class RefreshIndustryVideoListEvent
