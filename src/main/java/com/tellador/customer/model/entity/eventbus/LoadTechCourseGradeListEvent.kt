package com.tellador.customer.model.entity.eventbus

/**
 * 刷新技术等级列表
 * */
class LoadTechCourseGradeListEvent(var source: Int = -1)
