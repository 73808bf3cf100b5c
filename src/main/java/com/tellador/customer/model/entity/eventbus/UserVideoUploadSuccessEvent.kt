/*
 * Carries upload details: stage, course type, industry flag, local record id, local path and HTTP
 * URL.
 */
package com.tellador.customer.model.entity.eventbus

class UserVideoUploadSuccessEvent {
    var stage = 0
    var courseType = 0
    /**
     * 是否上传行业/行内视频
     */
    var isUploadIndustryVideo = false
    var localRecordId = 0
    var localPath = ""
    var httpUrlPath = ""
}
