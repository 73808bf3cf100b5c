package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.model.entity.res.LessonContentModel

/**
 * 全屏播放页切换到了另一个视频
 */
class OnSelectLessonModelEvent(val lessonContentModel: LessonContentModel?)
