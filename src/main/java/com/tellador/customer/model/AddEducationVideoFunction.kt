package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * 功能描述：添加教育视频数据
 */
object AddEducationVideoFunction :
    (ApiService, UploadVideoParam) -> Observable<HttpResult<EmptyResult>>
    by ApiService::addEducationVideo
