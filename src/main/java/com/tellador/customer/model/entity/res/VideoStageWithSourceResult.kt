package com.tellador.customer.model.entity.res

/**
 * 课程阶段和视频
 */
class VideoStageWithSourceResult(

    /**
     * 列表
     */
    var list: List< StageImgResult >? = null,

    var photos: String? = ""

)
