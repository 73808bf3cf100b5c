package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * 显示课程详情
 *
 * */
class ShowLessonDetailEvent(var lessonContentModel: LessonContentModel? = null)
