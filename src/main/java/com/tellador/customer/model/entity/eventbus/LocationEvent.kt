package com.tellador.customer.model.entity.eventbus

/**
 * 定位完成：MyApplication.location 已更新。
 */
class LocationEvent
